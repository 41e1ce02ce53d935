// Stand-in for an AdMob internal (not served): generated query info.
package com.google.android.gms.ads.nonagon.signalgeneration;

public final class zzaf {
    public final String zza;
    public final String zzb;
    public final String zzc;

    public zzaf(String queryInfo, String request, String requestId) {
        zza = queryInfo;
        zzb = request;
        zzc = requestId;
    }
}
