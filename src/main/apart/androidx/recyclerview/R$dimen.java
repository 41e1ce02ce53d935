/*
 * Reads a typed value from a Bundle with a fallback, and writes a value under the fixed key
 * "value" using a put method chosen by its runtime type.
 */
package androidx.recyclerview;

import android.os.Bundle;

public final class R$dimen {
    /**
     * A missing key and a stored null both return defaultValue. A value of the wrong class throws
     * instead of being cast.
     */
    public static <T> T zzb(Bundle bundle, String key, Class<T> cls, T defaultValue) {
        Object obj = bundle.get(key);
        if (obj == null) {
            return defaultValue;
        }
        // Subclasses pass: with cls Number a stored Long is returned, while with cls Long a stored
        // Integer throws.
        if (cls.isAssignableFrom(obj.getClass())) {
            return (T) obj;
        }
        // Names the key, the expected class and the actual class, e.g. key "count" expecting
        // java.lang.Long but holding java.lang.Integer.
        throw new IllegalStateException(String.format("Invalid conditional user property field type. '%s' expected [%s] but was [%s]", new Object[]{key, cls.getCanonicalName(), obj.getClass().getCanonicalName()}));
    }

    public static void zza(Bundle bundle, Object value) {
        if (value instanceof Double) {
            bundle.putDouble("value", ((Double) value).doubleValue());
        } else if (value instanceof Long) {
            bundle.putLong("value", ((Long) value).longValue());
        } else {
            // Anything other than a Double or Long, an Integer included, is stored as its toString
            // text. A null value throws NullPointerException here.
            bundle.putString("value", value.toString());
        }
    }
}
