// Stand-in for the log calls that the held SimpleSQLiteQuery makes on androidx.core.R$id; the
// build adds androidx.core's generated id fields to this class (buildtools/android-res.sh).
package androidx.core;

import android.util.Log;

public final class R$id {
    public static void zzf(String message) {
        Log.e("Ads", message);
    }

    public static void zzg(String message, Throwable throwable) {
        Log.e("Ads", message, throwable);
    }

    public static void zzi(String message) {
        Log.w("Ads", message);
    }
}
