// Stand-in for an AdMob internal (not served): the SDK's singletons that the held
// SimpleSQLiteQuery reads (its error reporter and its clock).
package com.google.android.gms.ads.internal;

import com.google.android.gms.common.util.Clock;
import com.google.android.gms.common.util.DefaultClock;
import com.google.android.gms.internal.ads.zzcfr;

public final class zzs {
    public static final zzs zza = new zzs();

    public final zzcfr zzh = new zzcfr();
    public final Clock zzk = DefaultClock.getInstance();
}
