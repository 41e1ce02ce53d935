/*
 * Covers InitActivity's launch and the return from the background. The first test follows the
 * progress to 1000 and the start through to MainActivity. The second stops and restarts
 * MainActivity, with App.canNotLoad set each way, to see whether InitActivity is started again.
 */
package translate.oc.cat

import android.content.Intent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import translate.oc.cat.ad.ADLoader
import translate.oc.cat.ad.DeepCacheAdManager

class StartTest : AppTest() {
    @Test
    fun launcherFillsProgressThenOpensHome() {
        val init = Robolectric.buildActivity(InitActivity::class.java).setup().get()
        val next = awaitMain { shadowOf(init).nextStartedActivity }
        // The progress is full by the time home is started.
        assertEquals(1000, init.root.initProgress.progress)
        assertEquals(MainActivity::class.java.name, next.component!!.className)
        // the start interstitial was ready, so it showed before home opened
        assertEquals(1, DeepCacheAdManager.getTagShowCount(ADLoader.startIntersAD.tag))
    }

    @Test
    fun aReturnFromTheBackgroundShowsTheStartAgainThenOnlyFinishes() {
        val app = RuntimeEnvironment.getApplication()
        val home = Robolectric.buildActivity(MainActivity::class.java).setup()
        home.pause().stop()
        // With canNotLoad true, a return starts nothing; the OCR tests show that flag set while
        // the photo picker is open.
        App.canNotLoad = true
        home.restart().resume()
        assertNull(shadowOf(app).nextStartedActivity)

        home.pause().stop()
        App.canNotLoad = false
        home.restart().resume()
        val again = shadowOf(app).nextStartedActivity
        // The relaunch carries LANC_RESU set to true. Built with that intent, InitActivity fills
        // its progress and finishes without opening home again.
        assertEquals(InitActivity::class.java.name to true, again.component!!.className to again.getBooleanExtra("LANC_RESU", false))
        val init = Robolectric.buildActivity(InitActivity::class.java, Intent(again)).setup().get()
        awaitMain { init.isFinishing.takeIf { it } }
        assertTrue(init.root.initProgress.progress == 1000)
        assertNull(shadowOf(app).nextStartedActivity)
    }
}
