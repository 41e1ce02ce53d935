// Stand-in for an AdMob internal (not served): an error reporter; it logs what it is given.
package com.google.android.gms.internal.ads;

import android.util.Log;

public final class zzcag {
    private final String tag;

    private zzcag(String tag) {
        this.tag = tag;
    }

    public static zzcag zzb(String tag, String version) {
        return new zzcag(tag + version);
    }

    public void zzd(Throwable throwable, String where) {
        Log.e(tag, where, throwable);
    }
}
