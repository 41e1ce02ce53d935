// Stand-in for an AdMob internal (not served): a future's callback.
package com.google.android.gms.internal.ads;

public interface zzfqq {
    void zza(Throwable throwable);

    void zzb(Object result);
}
