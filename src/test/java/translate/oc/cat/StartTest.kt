package translate.oc.cat

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class StartTest {
    @Test
    fun launcherFillsProgressThenOpensHome() {
        val init = Robolectric.buildActivity(InitActivity::class.java).setup().get()
        val next = awaitMain { shadowOf(init).nextStartedActivity }
        assertEquals(1000, init.root.initProgress.progress)
        assertEquals(MainActivity::class.java.name, next.component!!.className)
    }
}
