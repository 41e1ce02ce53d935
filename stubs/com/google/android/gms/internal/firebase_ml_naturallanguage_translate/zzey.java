// Stand-in for a Firebase ML internal (not served): what can be had of a model, by its hash.
package com.google.android.gms.internal.firebase_ml_naturallanguage_translate;

public final class zzey {
    public final String zzaal;

    public zzey(String hash) {
        zzaal = hash;
    }
}
