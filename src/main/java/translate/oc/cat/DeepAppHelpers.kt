/*
 * Small shared helpers. The extension forms forward to the plain functions, so Kotlin and Java
 * callers reach the same preferences file and toast.
 */
package translate.oc.cat

import android.content.Context
import android.content.SharedPreferences
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.widget.Toast

/** The app's own helpers: its preferences, toasts and debug log. */
fun sp(context: Context): SharedPreferences =
    context.getSharedPreferences("deep_translator", Context.MODE_PRIVATE)

/**
 * JvmName is needed because this extension would compile to the same static sp(Context) signature
 * as the function above.
 */
@JvmName("spOf")
fun Context.sp(): SharedPreferences = sp(this)

/** Shows a toast from any thread: it is posted to the main looper. */
fun toast(context: Context, text: String) {
    Handler(Looper.getMainLooper()).post { Toast.makeText(context, text, Toast.LENGTH_SHORT).show() }
}

/**
 * Same reason: without it this would clash with toast(Context, String) on the JVM.
 */
@JvmName("toastOn")
fun Context.toast(text: String) = toast(this, text)

fun debugTag(tag: String, text: String) {
    Log.d(tag, text)
}
