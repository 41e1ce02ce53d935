// Stand-in for an AdMob internal (not served): the SDK's configuration.
package com.google.android.gms.internal.ads;

public final class zzbel {
    public static final zzbel zza = new zzbel();

    public final zzbjb zzd = new zzbjb();
}
