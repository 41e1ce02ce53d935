/*
 * Robolectric tests of the ad rules. They cover the daily show and click caps that
 * DeepCacheAdManager keeps in the sp preferences under keys prefixed by the day tag. They also
 * cover the reload of those counters when InitActivity starts, the referrer gate in ADLoader, and
 * how slots cache ads and run their callbacks. The tests write singleton fields such as todayTag,
 * currentTotalShow and remoteAdConfig directly, and each test sets the fields it relies on before
 * acting.
 */
package translate.oc.cat

import android.app.Activity
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.content.edit
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowLooper
import translate.oc.cat.ad.ADItem
import translate.oc.cat.ad.ADLoader
import translate.oc.cat.ad.DeepCacheAdManager
import translate.oc.cat.databinding.DeepNativeAdViewBinding
import java.text.SimpleDateFormat
import java.util.Date

class AdRulesTest : AppTest() {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun showsAreCappedInTotalAndPerSlotWithDefaults() {
        // A fixed day tag makes the preference keys predictable, such as the total key read below.
        DeepCacheAdManager.todayTag = "2026-12-15"
        val slot = ADLoader.startIntersAD
        DeepCacheAdManager.remoteAdConfig = DeepCacheAdManager.remoteAdConfig.copy(totalShow = 3, totalClick = 2, launchAd = ADItem("id", 2, 1))
        assertTrue(DeepCacheAdManager.checkCanShowAd(slot))
        DeepCacheAdManager.addTagShowCount(slot.tag)
        DeepCacheAdManager.addTagShowCount(slot.tag)
        // After two shows the slot is refused while the day's total, 2, is still under totalShow
        // 3, so the refusal comes from the slot's own limit.
        assertFalse(DeepCacheAdManager.checkCanShowAd(slot))
        // Each show also raises the day's total, stored under the tag followed by "-Total-Show".
        assertEquals(2, app.sp().getInt("2026-12-15-Total-Show", 0))
        // another slot has shown nothing, but the day's total caps it too
        val other = ADLoader.translateIntersAD
        // The other slot has no shows of its own, but its third show overall reaches totalShow 3,
        // which blocks it.
        assertTrue(DeepCacheAdManager.checkCanShowAd(other))
        DeepCacheAdManager.addTagShowCount(other.tag)
        assertFalse(DeepCacheAdManager.checkCanShowAd(other))
        // a new day counts from nothing
        DeepCacheAdManager.todayTag = "2026-12-16"
        // Counts are read under the current tag, so changing todayTag alone starts from zero.
        assertEquals(0, DeepCacheAdManager.getTagShowCount(slot.tag))

        // a slot without remote values may show 10 times and be clicked 3 times
        DeepCacheAdManager.currentTotalShow = 0
        DeepCacheAdManager.remoteAdConfig = DeepCacheAdManager.remoteAdConfig.copy(totalShow = 100, totalClick = 100)
        val native = ADLoader.mainNativeAD
        // Nine stored shows is one under the default of 10: the slot is allowed once, and the
        // tenth show blocks it.
        app.sp().edit { putInt("2026-12-16-show-${native.tag}", 9) }
        assertTrue(DeepCacheAdManager.checkCanShowAd(native))
        DeepCacheAdManager.addTagShowCount(native.tag)
        assertFalse(DeepCacheAdManager.checkCanShowAd(native))
        // With shows reset, 2 clicks is still under the default of 3, and the third click blocks
        // the slot.
        app.sp().edit { putInt("2026-12-16-show-${native.tag}", 0); putInt("2026-12-16-click-${native.tag}", 2) }
        assertTrue(DeepCacheAdManager.checkCanShowAd(native))
        DeepCacheAdManager.addTagClickCount(native.tag)
        assertFalse(DeepCacheAdManager.checkCanShowAd(native))
    }

    @Test
    fun theStartLoadsTheDaysCounters() {
        // Uses the same pattern as the day tag, so these counters sit under today's keys.
        val today = SimpleDateFormat("yyyy-MM-dd").format(Date())
        app.sp().edit { putInt("$today-Total-Show", 7); putInt("$today-Total-Click", 4) }
        // counters loaded on an earlier day give way to today's
        DeepCacheAdManager.todayTag = "2026-01-01"
        DeepCacheAdManager.currentTotalShow = 60
        // setup() takes the activity through create, start and resume, and by then todayTag, the
        // show total and the click total come from the preferences.
        Robolectric.buildActivity(InitActivity::class.java).setup()
        assertEquals(Triple(today, 7, 4), Triple(DeepCacheAdManager.todayTag, DeepCacheAdManager.currentTotalShow, DeepCacheAdManager.currentTotalClick))
    }

    @Test
    fun referralGatesTheSlots() {
        // Writes both preferences, then asks checkReffer for its answer.
        fun gate(adShow: String, referrer: String): Boolean {
            app.sp().edit { putString("ad_show", adShow); putString("install_refer", referrer) }
            return ADLoader.checkReffer()
        }
        // "all" passes with an empty referrer. Under "refer" the fb4a source passes and the google
        // one does not. An empty or unknown ad_show value blocks even fb4a.
        assertEquals(listOf(true, true, false, false, false),
            listOf(gate("all", ""), gate("refer", "utm_source=fb4a"), gate("refer", "utm_source=google"), gate("", "fb4a"), gate("some", "fb4a")))
    }

    @Test
    fun doNextRunsOnceWhetherOrNotAnAdShows() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val slot = ADLoader.coreBackInters
        var runs = 0
        ADLoader.showIllegal(slot, activity) { runs++ }
        // With no ad cached and the gate closed, the callback runs at once.
        assertEquals(1, runs)

        app.sp().edit { putString("ad_show", "all") }
        ShadowLooper.idleMainLooper()
        // The gate is now open but nothing is cached, so the callback again runs immediately.
        ADLoader.showIllegal(slot, activity) { runs++ }
        assertEquals(2, runs)
        ADLoader.requestIllegal(slot)
        ShadowLooper.idleMainLooper()
        ADLoader.showIllegal(slot, activity) { runs++ }
        // After a request and a looper pass an ad is cached, so the callback is held until the
        // looper runs again. That makes runs 2 here and 3 below, with the show counted once.
        assertEquals(2, runs)
        ShadowLooper.idleMainLooper()
        assertEquals(3, runs)
        assertEquals(1, DeepCacheAdManager.getTagShowCount(slot.tag))

        // an ad that fails to show is dropped and the caller goes on
        slot.mInterstitialAd = object : InterstitialAd() {
            // The fake ad reports a failed show from inside show().
            override fun show(activity: Activity) = fullScreenContentCallback.onAdFailedToShowFullScreenContent(AdError("no show"))
        }
        // showInr still returns true, runs the callback (runs goes from 3 to 4) and drops the
        // cached ad.
        assertTrue(slot.showInr(activity) { runs += 1 })
        assertEquals(4 to null, runs to slot.mInterstitialAd)
    }

    @Test
    fun aSlotAsksAgainOnlyWhenNothingIsCachedOrLoading() {
        val slot = ADLoader.translateIntersAD
        slot.requestInters()
        // A second request while the first is loading starts nothing new.
        slot.requestInters()
        ShadowLooper.idleMainLooper()
        val cached = slot.mInterstitialAd!!
        slot.requestInters()
        ShadowLooper.idleMainLooper()
        // With an ad cached, a further request keeps the same object instead of loading another.
        assertTrue(cached === slot.mInterstitialAd)
        val native = ADLoader.translateNative
        var loaded = 0
        native.onNativeLoaded = { loaded++ }
        native.requestNative()
        native.requestNative()
        ShadowLooper.idleMainLooper()
        // Two native requests before the load finishes give exactly one onNativeLoaded.
        assertEquals(1, loaded)
        native.requestNative()
        // once its ad is shown, the slot asks for another
        native.showNativeView(FrameLayout(app), DeepNativeAdViewBinding.inflate(LayoutInflater.from(app)).root)
        native.requestNative()
        // Checks the log lines under the tag RemoteSync. The inters slot started once, then
        // reported loading and cache, while the native slot started twice. The messages carry two
        // spaces after the tag and must match exactly.
        val said = ShadowLog.getLogsForTag("RemoteSync").map { it.msg }
        assertEquals(1, said.count { it == "${slot.tag}  inters start request" })
        assertTrue(said.containsAll(listOf("${slot.tag} inters is loading", "${slot.tag} inters has cache", "${native.tag} native is Loading")))
        assertEquals(2, said.count { it == "${native.tag}  native start request" })
    }
}
