package translate.oc.cat

import android.os.Looper
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * Runs the main looper, its clock a second ahead each time, until [value] answers non-null: work
 * that the app hands to other threads (coroutine delays, tools, tasks) posts back to it.
 */
fun <T> awaitMain(seconds: Int = 60, value: () -> T?): T {
    repeat(seconds * 10) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        value()?.let { return it }
        Thread.sleep(100)
    }
    throw AssertionError("nothing came within $seconds s")
}
