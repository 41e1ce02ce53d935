/*
 * Checks what InitActivity's start fetches and stores. It covers remote config values, read from a
 * JSON file that the remoteconfig.file system property points at, and the install referrer, read
 * from a bound service. startWith writes the file, points the property at it, starts InitActivity
 * and waits for ad_show in shared preferences. The tests then check DeepCacheAdManager's applied
 * ad config, the profile names in PrivateDatabase and the stored preferences.
 */
package translate.oc.cat

import android.content.ComponentName
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.ResolveInfo
import android.content.pm.ServiceInfo
import android.os.Bundle
import com.github.shadowsocks.database.PrivateDatabase
import com.google.android.finsky.externalreferrer.IGetInstallReferrerService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import translate.oc.cat.ad.DeepCacheAdManager
import java.io.File

class RemoteSyncTest : AppTest() {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * The file lives in the app's cache directory and is rewritten by every call to startWith.
     */
    private val config = File(app.cacheDir, "remote-config.json")

    @After
    fun noConfigFile() {
        // The property is cleared after each test so that later tests start without this file.
        System.clearProperty("remoteconfig.file")
    }

    /** Publishes [values] and starts the app, whose start fetches them; waits for ad_show to arrive. */
    private fun startWith(values: Map<String, String>) {
        config.writeText(org.json.JSONObject(values).toString())
        System.setProperty("remoteconfig.file", config.path)
        Robolectric.buildActivity(InitActivity::class.java).setup()
        // The wait ends on ad_show, so each call must use a distinct ad_show value; otherwise it
        // could end on the previous run's value.
        awaitMain { app.sp().getString("ad_show", null)?.takeIf { it == values["ad_show"] } }
    }

    private fun profileNames() = PrivateDatabase.profileDao.list().map { it.name }

    @Test
    fun theStartsFetchAppliesAndStoresTheConfig() {
        // The ad config carries the totals and a launch ad id. The server list has two entries,
        // one with a null icon_flag, and both are expected to be stored in order.
        startWith(mapOf(
            "deep_ad_config" to """{"totalShow":5,"totalClick":2,"launchAd":{"id":"launch","show":1,"click":1}}""",
            "deep_v_config" to """[{"sName":"Tokyo","sHost":"a.example","port":1,"pwd":"p","method":"m","icon_flag":null},
                {"sName":"Paris","sHost":"b.example","port":2,"pwd":"p","method":"m","icon_flag":"fr"}]""",
            "v_show" to "on", "show_home" to "v", "ad_show" to "refer"))
        assertEquals(5 to "launch", DeepCacheAdManager.remoteAdConfig.totalShow to DeepCacheAdManager.remoteAdConfig.launchAd!!.id)
        assertEquals(listOf("Tokyo", "Paris"), profileNames())
        assertEquals(listOf("on", "v"), listOf(app.sp().getString("v_show", ""), app.sp().getString("show_home", "")))

        // bad JSON keeps the applied ad config; an empty server list keeps the stored profiles
        startWith(mapOf("deep_ad_config" to "{bad", "deep_v_config" to "[]", "v_show" to "", "show_home" to "", "ad_show" to "all"))
        assertEquals(5, DeepCacheAdManager.remoteAdConfig.totalShow)
        assertEquals(listOf("Tokyo", "Paris"), profileNames())
        // Plain string values are overwritten even when the new value is empty, unlike the JSON
        // ones.
        assertEquals("", app.sp().getString("v_show", null))
    }

    @Test
    fun theInstallReferrerIsStoredWhenThePlayStoreServesIt() {
        val action = "com.google.android.finsky.BIND_GET_INSTALL_REFERRER_SERVICE"
        val component = ComponentName("com.android.vending", "com.google.android.finsky.externalreferrer.GetInstallReferrerService")
        // The override returns a Bundle holding install_referrer, which the start is expected to
        // store as install_refer.
        val service = object : IGetInstallReferrerService.Stub() {
            override fun c(request: Bundle) = Bundle().apply { putString("install_referrer", "utm_source=fb4a") }
        }
        val pm = shadowOf(app.packageManager)
        // The store package is installed first so that it counts as present. The ResolveInfo and
        // the bind mapping below then route the bind to the stub.
        pm.installPackage(PackageInfo().apply { packageName = component.packageName; versionCode = 80837300 })
        val store = ResolveInfo().apply { serviceInfo = ServiceInfo().apply { packageName = component.packageName; name = component.className } }
        pm.addResolveInfoForIntent(Intent(action).setComponent(component), store)
        // bindService with this intent now connects in-process to the stub above.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(Intent(action).setComponent(component), component, service)

        Robolectric.buildActivity(InitActivity::class.java).setup()
        // ifEmpty turns the empty default into null, so the wait lasts until the referrer is
        // written.
        assertEquals("utm_source=fb4a", awaitMain { app.sp().getString("install_refer", "")!!.ifEmpty { null } })
    }

    @Test
    fun withoutTheServiceNoReferrerIsStored() {
        val init = Robolectric.buildActivity(InitActivity::class.java).setup().get()
        // The preference is read only after InitActivity has started its next screen, so by then
        // the start has got that far without storing a referrer.
        awaitMain { shadowOf(init).nextStartedActivity }
        assertEquals("", app.sp().getString("install_refer", ""))
    }
}
