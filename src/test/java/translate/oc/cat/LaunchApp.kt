/*
 * Follows the launcher intent to its activity and waits for InitActivity's progress to reach 1000
 * and for the activity it starts next. It then builds that activity and idles the main looper so
 * that posted work settles. Only after that are the activity's visible texts printed.
 */
package translate.oc.cat

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Starts the app as Android's launcher does, under Robolectric, and prints the screen it reaches
 * and that screen's texts. Not one of the tests: run it with the README's start command.
 */
@RunWith(RobolectricTestRunner::class)
class LaunchApp {
    @Test
    fun launch() {
        val app = RuntimeEnvironment.getApplication()
        // getLaunchIntentForPackage answers null when no launcher activity is declared, and the !!
        // then ends the run.
        val launcher = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        println("Launcher activity: ${launcher.component!!.className}")
        val first = start(launcher)
        // The cast expects the launcher activity to be InitActivity.
        println("Progress: ${awaitMain { (first as InitActivity).root.initProgress.progress.takeIf { it == 1000 } }} / 1000")
        val screen = start(awaitMain { shadowOf(first).nextStartedActivity })
        shadowOf(Looper.getMainLooper()).idle()
        println("Screen: ${screen.javaClass.name}")
        texts(screen.window.decorView).forEach { println("  $it") }
    }

    @Suppress("UNCHECKED_CAST")
    private fun start(intent: Intent): Activity =
        Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()

    /**
     * Walks the view tree depth first. A view that is not shown is skipped together with its
     * children, and blank texts are dropped.
     */
    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
