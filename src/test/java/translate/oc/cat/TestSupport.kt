/*
 * Gives the app's tests a shared base class and a way to wait for asynchronous work. Subclasses of
 * AppTest call awaitAppStart in their setup before acting on the app. After every test,
 * resetProcess closes the translation database and puts back the static state that the app, the ad
 * code and the VPN code keep between tests. awaitMain moves the main looper forward in one-second
 * steps and polls a value, so a test can wait for results that other threads post back to the main
 * thread.
 */
package translate.oc.cat

import android.os.Looper
import androidx.room.RoomDatabase
import com.github.shadowsocks.Core
import com.github.shadowsocks.bg.BaseService
import com.github.shadowsocks.database.PrivateDatabase
import com.google.firebase.FirebaseApp
import org.junit.After
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import translate.oc.cat.ad.ADLoader
import translate.oc.cat.ad.DeepCacheAdManager
import translate.oc.cat.ad.SingleADRequesterImpl
import translate.oc.cat.dao.TranslateLanvDatabase
import translate.oc.cat.manager.TranslateObserver
import translate.oc.cat.secure.SecureManager
import java.time.Duration
import java.util.concurrent.atomic.AtomicInteger

/**
 * Robolectric starts a new App for each test but keeps the process-wide singletons of the one
 * sandbox: each test ends by putting them back as a new process would have them.
 */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {
    companion object {
        /**
         * Read once for the class. Each reset writes back a fresh copy, so a test that changes the
         * restored object in place never touches the saved one.
         */
        private val startAdConfig = DeepCacheAdManager.remoteAdConfig.copy()
    }

    /** Waits for the App's start to set the languages from the models on the device. */
    fun awaitAppStart() {
        val updates = AtomicInteger()
        // The observer stays registered until resetProcess deletes all observers. The wait ends at
        // the second notification, one for each language the start sets, and the tests set their
        // own languages only after that.
        TranslateObserver.addObserver { _, _ -> updates.incrementAndGet() }
        awaitMain { updates.get().takeIf { it >= 2 } }
    }

    @After
    fun resetProcess() {
        // The Room singleton sits in the private static INSTANCE field, reached by reflection. It
        // is closed and the field cleared, so a database opened by one test's App does not outlive
        // that test.
        TranslateLanvDatabase::class.java.getDeclaredField("INSTANCE").apply {
            isAccessible = true
            (get(null) as RoomDatabase?)?.close()
            set(null, null)
        }
        // Clears the FirebaseApp instances so the next test's App can initialise the default one
        // again rather than find it already there.
        FirebaseApp.clearInstancesForTest()
        DeepCacheAdManager.remoteAdConfig = startAdConfig.copy()
        // With no day tag and both totals at zero, the ad counters look as they would on a first
        // start.
        DeepCacheAdManager.todayTag = null
        DeepCacheAdManager.currentTotalShow = 0
        DeepCacheAdManager.currentTotalClick = 0
        // Every static field of ADLoader whose type is a SingleADRequesterImpl is found by type,
        // so no requester is missed by name. Each one loses its loaded ads, loading flags and
        // callbacks, so no ad or listener from a previous test reaches the next one.
        ADLoader::class.java.declaredFields.filter { SingleADRequesterImpl::class.java.isAssignableFrom(it.type) }.forEach {
            it.isAccessible = true
            (it.get(null) as SingleADRequesterImpl).apply {
                mInterstitialAd = null
                currentNativeAd = null
                isIntersLoading = false
                isNativeLoading = false
                onNativeLoaded = null
                onNativeLoadFailed = null
                onNativeClickListener = null
            }
        }
        // The VPN state goes back to Idle in all three places that hold it, and the connections
        // and profiles are dropped. Each VPN test then starts disconnected and with no server.
        TranslateObserver.deleteObservers()
        SecureManager.connectionState.value = BaseService.State.Idle
        SecureManager.lastState = BaseService.State.Idle
        Core.state = BaseService.State.Idle
        Core.connections.clear()
        PrivateDatabase.profileDao.deleteAll()
        App.adIsShowing = false
        App.canNotLoad = false
    }
}

/**
 * Runs the main looper, its clock a second ahead each time, until [value] answers non-null: work
 * that the app hands to other threads (coroutine delays, tools, tasks) posts back to it.
 */
fun <T> awaitMain(seconds: Int = 60, value: () -> T?): T {
    // Each of the seconds * 10 rounds moves the looper clock a whole second but sleeps only 0.1 s
    // of real time. The default 60 therefore allows 600 rounds: 600 s of looper time and about 60
    // s of real time for background threads to finish.
    repeat(seconds * 10) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // Any non-null value ends the wait, false included, which is why callers turn a false
        // check into null with takeIf. The non-local return leaves awaitMain with that value.
        value()?.let { return it }
        Thread.sleep(100)
    }
    throw AssertionError("nothing came within $seconds s")
}
