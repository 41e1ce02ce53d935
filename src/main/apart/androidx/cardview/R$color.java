/*
 * Argument checks that throw IllegalArgumentException when a value is null or when an impression
 * owner and type combination is not allowed.
 */
package androidx.cardview;

import com.google.android.gms.internal.ads.zzffg;
import com.google.android.gms.internal.ads.zzffi;
import com.google.android.gms.internal.ads.zzffj;

public final class R$color {
    /**
     * Throws with str as the message when obj is null and returns normally otherwise.
     */
    public static void zza(Object obj, String str) {
        if (obj == null) {
            throw new IllegalArgumentException(str);
        }
    }

    /**
     * An owner of NONE is always rejected. A NATIVE owner may not pair with a
     * DEFINED_BY_JAVASCRIPT creative or impression type. Owners other than NONE and NATIVE pass
     * whatever the types, and NATIVE with neither type DEFINED_BY_JAVASCRIPT also returns
     * normally.
     */
    public static void zzc(zzffj impressionOwner, zzffg creativeType, zzffi impressionType) {
        zzffj nativeOwner = zzffj.NATIVE;
        if (impressionOwner == zzffj.NONE) {
            throw new IllegalArgumentException("Impression owner is none");
        }
        if (creativeType == zzffg.DEFINED_BY_JAVASCRIPT && impressionOwner == nativeOwner) {
            throw new IllegalArgumentException("ImpressionType/CreativeType can only be defined as DEFINED_BY_JAVASCRIPT if Impression Owner is JavaScript");
        }
        if (impressionType == zzffi.DEFINED_BY_JAVASCRIPT && impressionOwner == nativeOwner) {
            throw new IllegalArgumentException("ImpressionType/CreativeType can only be defined as DEFINED_BY_JAVASCRIPT if Impression Owner is JavaScript");
        }
    }
}
