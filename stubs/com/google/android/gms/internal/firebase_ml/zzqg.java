// Stand-in for a Firebase ML internal (not served): the usage logger; it writes to the log.
package com.google.android.gms.internal.firebase_ml;

import android.util.Log;

import com.google.firebase.FirebaseApp;

public final class zzqg {
    private final String name;

    private zzqg(String name) {
        this.name = name;
    }

    public static zzqg zza(FirebaseApp app, int type) {
        return new zzqg(app.getName() + "/" + type);
    }

    public void zza(zzns.zzad event, zzod feature) {
        Log.d("MLKitUsage", name + " " + feature);
    }
}
