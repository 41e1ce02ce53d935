package translate.oc.cat

import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

class StartTest : AppTest() {
    @Test
    fun launcherFillsProgressThenOpensHome() {
        val init = Robolectric.buildActivity(InitActivity::class.java).setup().get()
        val next = awaitMain { shadowOf(init).nextStartedActivity }
        assertEquals(1000, init.root.initProgress.progress)
        assertEquals(MainActivity::class.java.name, next.component!!.className)
    }
}
