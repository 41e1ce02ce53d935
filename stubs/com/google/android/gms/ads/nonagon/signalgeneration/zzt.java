// Stand-in for an AdMob internal (not served): the signal generator; it logs its events.
package com.google.android.gms.ads.nonagon.signalgeneration;

import android.util.Log;

public final class zzt {
    public final zzb zzp = new zzb();

    public static void zzp(zzt generator, String event, String key, String value) {
        Log.i("SignalGenerator", event + " " + key + "=" + value);
    }
}
