// Stand-in for a Firebase ML internal (not served): a log event.
package com.google.android.gms.internal.firebase_ml;

public final class zzns {
    public static final class zzad {
        public static zzad zzma() {
            return new zzad();
        }
    }
}
