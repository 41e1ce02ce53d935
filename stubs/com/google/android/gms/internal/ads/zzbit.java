// Stand-in for an AdMob internal (not served): a flag and its default value.
package com.google.android.gms.internal.ads;

public final class zzbit<T> {
    final T defaultValue;

    public zzbit(T defaultValue) {
        this.defaultValue = defaultValue;
    }
}
