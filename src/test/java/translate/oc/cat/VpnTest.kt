/*
 * Tests the VPN screen and its result screen against the app's connection state. openVpn reaches
 * SecureActivity through the intent the home screen starts. tapConnect answers the system VPN
 * prompt by feeding its result back, and awaitState polls SecureManager until one given state
 * appears. The tests cover connecting and disconnecting with a profile synced from the remote
 * config, back presses while connecting, and connecting with no profile at all.
 */
package translate.oc.cat

import android.app.Activity
import android.content.Intent
import android.widget.TextView
import com.deep.translator.text.voice.R
import com.github.shadowsocks.bg.BaseService
import com.github.shadowsocks.database.PrivateDatabase
import com.github.shadowsocks.database.Profile
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import translate.oc.cat.secure.SecureActivity
import translate.oc.cat.secure.SecureManager
import java.io.File

class VpnTest : AppTest() {
    /** Opens the VPN screen from the home screen, which connects to the service. */
    private fun openVpn(): SecureActivity {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.root.deepNetOption.performClick()
        // The home screen's own intent is reused, so SecureActivity gets whatever extras the home
        // screen puts on it.
        return Robolectric.buildActivity(SecureActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
    }

    /** Taps the state button and answers the system's VPN permission prompt. */
    private fun SecureActivity.tapConnect(allow: Boolean = true) {
        root.stateBtn.performClick()
        // A start for result is also queued as a plain start. Reading that plain start here drops
        // it, so the tests' later nextStartedActivity calls find only the screens opened after the
        // prompt.
        val prompt = shadowOf(this).nextStartedActivityForResult
        shadowOf(this).nextStartedActivity
        shadowOf(this).receiveResult(prompt.intent, if (allow) Activity.RESULT_OK else Activity.RESULT_CANCELED, null)
    }

    /**
     * As the tests check, the state button's TextView reads "Tap to connect" when idle or stopped
     * and "Connected" when connected.
     */
    private fun SecureActivity.stateWords() = root.stateBtn.findViewById<TextView>(R.id.v_state_tv).text.toString()

    /**
     * takeIf turns any other state into null, so the wait lasts until exactly this state is
     * reached or time runs out.
     */
    private fun awaitState(state: BaseService.State) = awaitMain { SecureManager.connectionState.value?.takeIf { it == state } }

    @Test
    fun connectPicksTheSyncedProfileAndDisconnectCloses() {
        // the remote config sync of the start stores the server list as profiles
        val config = File(RuntimeEnvironment.getApplication().cacheDir, "config.json")
        // The config value deep_v_config is itself a JSON string nested inside JSON, which is why
        // its quotes are escaped. It lists one server, Tokyo.
        config.writeText("""{"deep_v_config":"[{\"sName\":\"Tokyo\",\"sHost\":\"vpn.example\",\"port\":1,\"pwd\":\"p\",\"method\":\"m\"}]"}""")
        // Points the remote config read at the written file. The property is cleared once the
        // profiles exist, so nothing read later depends on it.
        System.setProperty("remoteconfig.file", config.path)
        // InitActivity runs the start's config sync, and the profile list is polled until the
        // server appears in it.
        Robolectric.buildActivity(InitActivity::class.java).setup()
        awaitMain { PrivateDatabase.profileDao.list().ifEmpty { null } }
        System.clearProperty("remoteconfig.file")
        val vpn = openVpn()
        assertEquals("Tap to connect", vpn.stateWords())
        // A refused prompt shows a toast and leaves the state Idle.
        vpn.tapConnect(allow = false)
        assertEquals("VPN permission denied", awaitMain { ShadowToast.getTextOfLatestToast() })
        assertEquals(BaseService.State.Idle, SecureManager.connectionState.value)

        vpn.tapConnect()
        // Connecting opens the result screen with concc set to true, and the screen is awaited
        // because it is started after the callbacks arrive.
        val opened = awaitMain { shadowOf(vpn).nextStartedActivity }
        assertTrue(opened.getBooleanExtra("concc", false))
        awaitState(BaseService.State.Connected)
        assertEquals("Connected", vpn.stateWords())
        // Built from that same intent, the result screen shows the connected profile's name and
        // the open icon.
        val result = Robolectric.buildActivity(DeepResultActivity::class.java, opened).setup().get()
        assertEquals("Tokyo", result.root.cityContent.text.toString())
        assertEquals(R.mipmap.result_open, shadowOf(result.root.resultIcon.drawable).createdFromResId)

        // A second tap while connected disconnects and opens the result screen with concc set to
        // false, which hides the city bar.
        vpn.root.stateBtn.performClick()
        val closed = awaitMain { shadowOf(vpn).nextStartedActivity }
        assertFalse(closed.getBooleanExtra("concc", true))
        awaitState(BaseService.State.Stopped)
        assertEquals("Tap to connect", vpn.stateWords())
        val closedResult = Robolectric.buildActivity(DeepResultActivity::class.java, closed).setup().get()
        assertFalse(closedResult.root.cityBar.isShown)
    }

    @Test
    fun backIsHeldWhileConnecting() {
        // The profile is stored directly, with no config sync, because only its presence matters
        // here.
        PrivateDatabase.profileDao.create(Profile(name = "Tokyo", host = "vpn.example"))
        val vpn = openVpn()
        vpn.tapConnect()
        // The state is read after the main looper runs the tasks already due, without moving its
        // clock.
        ShadowLooper.idleMainLooper()
        assertEquals(BaseService.State.Connecting, SecureManager.connectionState.value)
        // Back while Connecting shows a toast and keeps the screen open. Once Connected, back
        // finishes it.
        vpn.onBackPressed()
        assertEquals("Please waite", awaitMain { ShadowToast.getTextOfLatestToast() })
        assertFalse(vpn.isFinishing)
        awaitState(BaseService.State.Connected)
        vpn.onBackPressed()
        assertTrue(vpn.isFinishing)
    }

    @Test
    fun withNoProfileItSaysSoAndStaysDisconnected() {
        val vpn = openVpn()
        // With no profile, connecting shows a toast and stays Idle. tapConnect already took the
        // start it queued, so a null next activity proves that no result screen was opened.
        vpn.tapConnect()
        assertEquals("Empty Server!", awaitMain { ShadowToast.getTextOfLatestToast() })
        awaitState(BaseService.State.Idle)
        assertEquals(null, shadowOf(vpn).nextStartedActivity)
        assertEquals("Tap to connect", vpn.stateWords())
        // a result screen whose profile is gone names no server
        val opened = Intent(vpn, DeepResultActivity::class.java).putExtra("concc", true)
        val result = Robolectric.buildActivity(DeepResultActivity::class.java, opened).setup().get()
        assertEquals("#Unknow", result.root.cityContent.text.toString())
    }
}
