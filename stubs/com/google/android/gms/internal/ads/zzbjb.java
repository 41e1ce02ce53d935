// Stand-in for an AdMob internal (not served): the flags the held SimpleSQLiteQuery reads, and
// their reader (every flag answers its default value).
package com.google.android.gms.internal.ads;

public final class zzbjb {
    public static final zzbit<Boolean> zzfo = new zzbit<>(true);
    public static final zzbit<Boolean> zzfh = new zzbit<>(true);

    public <T> T zzb(zzbit<T> flag) {
        return flag.defaultValue;
    }
}
