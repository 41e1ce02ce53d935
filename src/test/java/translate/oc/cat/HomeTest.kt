/*
 * Checks the home screen, MainActivity, by clicking its buttons and reading what Robolectric
 * recorded: started activities, permission requests, toasts and dialogs. Settings are committed to
 * the app's shared preferences before the screen is built, because the tests expect MainActivity
 * to read show_home and v_show during setup. RemoteSync.showCount is shared state that the guide
 * test both seeds and reads back.
 */
package translate.oc.cat

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.content.pm.ActivityInfo
import android.net.Uri
import com.deep.translator.text.voice.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import translate.oc.cat.ad.RemoteSync
import translate.oc.cat.fav.FavActivity
import translate.oc.cat.history.HistoryActivity
import translate.oc.cat.ocr.OCRActivity
import translate.oc.cat.other.WebActivity
import translate.oc.cat.secure.SecureActivity
import translate.oc.cat.voice.VoiceActivity

class HomeTest : AppTest() {
    private val app = RuntimeEnvironment.getApplication()

    private fun openHome() = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    /**
     * nextStartedActivity removes what it returns, so each call names only the screen started
     * since the previous read, or null when none was started.
     */
    private fun MainActivity.opened() = shadowOf(this).nextStartedActivity?.component?.className

    @Test
    fun eachButtonOpensItsScreen() {
        // The camera permission is granted first so that the camera button opens OCRActivity
        // directly instead of asking for it, as the next test does.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        val home = openHome()
        val buttons = mapOf(
            home.root.deepTranslate to DeepTranslateActivity::class, home.root.deepVoice to VoiceActivity::class,
            home.root.deepCamera to OCRActivity::class, home.root.deepCollection to FavActivity::class,
            home.root.deepHistory to HistoryActivity::class, home.root.deepNetOption to SecureActivity::class,
            home.root.privacyPriv to WebActivity::class)
        for ((button, screen) in buttons) {
            button.performClick()
            assertEquals(screen.java.name, home.opened())
        }
        // The privacy button only starts WebActivity, so the page it loads is checked on a
        // WebActivity built separately.
        val privacy = Robolectric.buildActivity(WebActivity::class.java).setup().get()
        assertEquals("https://app-policy.example/Policy/", shadowOf(privacy.root.deepWeb).lastLoadedUrl)
    }

    @Test
    fun theCameraAsksForItsPermissionFirst() {
        val home = openHome()
        home.root.deepCamera.performClick()
        // Without the permission, the click only requests it under code 2031 and starts no screen.
        assertEquals(2031, shadowOf(home).lastRequestedPermission.requestCode)
        assertEquals(null, home.opened())
        // Results are delivered by calling onRequestPermissionsResult directly with the same code;
        // a denial only shows a toast.
        home.onRequestPermissionsResult(2031, arrayOf(Manifest.permission.CAMERA), intArrayOf(PackageManager.PERMISSION_DENIED))
        assertEquals("Permission request denied", ShadowToast.getTextOfLatestToast())
        // an interrupted request answers with no result, which counts as denied
        ShadowToast.reset()
        home.onRequestPermissionsResult(2031, arrayOf(), intArrayOf())
        assertEquals("Permission request denied", ShadowToast.getTextOfLatestToast())
        // Only a grant under the same request code goes on to open OCRActivity.
        home.onRequestPermissionsResult(2031, arrayOf(Manifest.permission.CAMERA), intArrayOf(PackageManager.PERMISSION_GRANTED))
        assertEquals(OCRActivity::class.java.name, home.opened())
    }

    @Test
    fun shareAndRateSendTheirIntents() {
        val home = openHome()
        home.root.shareDeep.performClick()
        // The share button starts a chooser, so the ACTION_SEND intent is read from the chooser's
        // EXTRA_INTENT.
        val share = shadowOf(home).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, share.action)
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith("id=com.deep.translator.text.voice"))

        home.root.rateUsDeep.performClick()
        // By default the rate intent is aimed straight at the Play Store package.
        assertEquals("com.android.vending", shadowOf(home).nextStartedActivity.`package`)
        // without the Play Store, any browser opens the page
        shadowOf(app.packageManager).addResolveInfoForIntent(
            Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=${app.packageName}")),
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "browser"; name = "Browser" } })
        // With checkActivities on, starting an intent that nothing resolves fails. The Play Store
        // intent now has no handler, so the code must fall back to the browser entry registered
        // above.
        shadowOf(app).checkActivities(true)
        home.root.rateUsDeep.performClick()
        val browser = shadowOf(home).nextStartedActivity
        // The fallback intent names no package, so any app that resolves ACTION_VIEW for the page
        // can take it.
        assertEquals(null to Intent.ACTION_VIEW, browser.`package` to browser.action)
    }

    @Test
    fun showHomeVOpensTheVpnScreen() {
        // commit writes synchronously, so the value is in place before MainActivity reads it
        // during setup.
        app.sp().edit().putString("show_home", "v").commit()
        assertEquals(SecureActivity::class.java.name, openHome().opened())
    }

    @Test
    fun theGuideShowsWhileShowGuideAllowsAndCounts() {
        app.sp().edit().putString("v_show", "on").commit()
        // showCount is seeded at 3, a value at which the guide still shows, and showing the guide
        // adds one.
        RemoteSync.showCount = 3
        val home = openHome()
        val guide = ShadowDialog.getLatestDialog()
        assertTrue(guide.isShowing)
        assertEquals(4, RemoteSync.showCount)
        // The guide's card_action button closes the dialog and opens SecureActivity with the auto
        // extra set to true.
        guide.findViewById<android.view.View>(R.id.card_action).performClick()
        assertFalse(guide.isShowing)
        val vpn = shadowOf(home).nextStartedActivity
        assertEquals(SecureActivity::class.java.name to true, vpn.component!!.className to vpn.getBooleanExtra("auto", false))

        // A second home screen opened with the same settings, and with showCount now at 4, is
        // expected to show no guide.
        ShadowDialog.reset()
        openHome()
        assertEquals(null, ShadowDialog.getLatestDialog())
    }
}
