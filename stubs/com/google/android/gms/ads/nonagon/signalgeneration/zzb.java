// Stand-in for an AdMob internal (not served): the cache of recent requests, by request id.
package com.google.android.gms.ads.nonagon.signalgeneration;

import android.util.Pair;

import java.util.LinkedHashMap;
import java.util.Map;

public final class zzb {
    private static final int MAX_ENTRIES = 20;

    public final Map<String, Pair<Long, String>> zzc = new LinkedHashMap<>();

    /** Drops the oldest entries past the cache's size. */
    public void zze() {
        while (zzc.size() > MAX_ENTRIES) {
            zzc.remove(zzc.keySet().iterator().next());
        }
    }
}
