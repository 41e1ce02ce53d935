/*
 * Runs the start-up screen. It starts an install-referrer sync when none is stored, restores the
 * cached ad config, and starts a Firebase Remote Config fetch. It reloads the daily ad counters
 * and preloads the start interstitial and the main native ad. A 1000-step progress flow then fills
 * the bar. When the bar is full and the activity is resumed, the interstitial is offered, and
 * handleTOEnd runs after it is dismissed or when it cannot be shown.
 */
package translate.oc.cat

import android.content.Intent
import androidx.lifecycle.lifecycleScope
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.google.gson.Gson
import java.text.SimpleDateFormat
import java.util.Date
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import translate.oc.cat.ad.ADLoader
import translate.oc.cat.ad.DeepCacheAdManager
import translate.oc.cat.ad.RemoteAdConfig
import translate.oc.cat.ad.RemoteSyncCheckInstallRefer
import translate.oc.cat.ad.RemoteSyncListener
import translate.oc.cat.ad.RemoteSyncExecutor
import translate.oc.cat.databinding.ActivityInitBinding

class InitActivity : BaseActivity<ActivityInitBinding>() {
    override fun bindingViewClass(): Class<ActivityInitBinding> {
        return ActivityInitBinding::class.java;
    }

    /**
     * The empty override means Back does nothing on this screen.
     */
    override fun onBackPressed() {    }

    /**
     * This sets both the bar maximum and the number of steps in progressFlow. At 2 ms per step a
     * full run takes at least 2000 ms. At 7 ms per step it takes at least 7000 ms.
     */
    val MAX_PROGRESS = 1000

    /**
     * With LANC_RESU true the activity only finishes. Otherwise MainActivity is started before
     * finishing.
     */
    fun handleTOEnd(){
        if (intent.getBooleanExtra("LANC_RESU", false)){
            finish()
        }else{
            startActivity(Intent(this@InitActivity, MainActivity::class.java))
            finish()
        }
    }

    override fun initView() {
        // The sync runs only while no install_refer value is stored. A null from getString is
        // treated as empty.
        if ((sp(App.INS).getString("install_refer", "") ?: "").isEmpty()){
            GlobalScope.launch(Dispatchers.IO, CoroutineStart.DEFAULT, RemoteSyncCheckInstallRefer())
        }
        val cachedAdConfig = sp(App.INS).getString("deep-ad-config", "")
        // If the cached JSON fails to parse, the error is swallowed and remoteAdConfig is left
        // unchanged.
        if (!cachedAdConfig.isNullOrEmpty()){
            try{
                DeepCacheAdManager.remoteAdConfig = Gson().fromJson(cachedAdConfig, RemoteAdConfig::class.java)
            }catch (throwable: Throwable){}
        }

        FirebaseRemoteConfig.getInstance().apply {
            val configSettings = FirebaseRemoteConfigSettings.Builder().apply {
                // Fetches made within 5000 seconds of the last fetch use the cached values instead
                // of the network.
                setMinimumFetchIntervalInSeconds( 5000 )
            }.build()
            setConfigSettingsAsync(configSettings)
            // When the fetch completes, RemoteSyncListener runs on RemoteSyncExecutor and receives
            // this activity.
            fetchAndActivate()
                .addOnCompleteListener(RemoteSyncExecutor, RemoteSyncListener(this))
        }
        // Counters load at the process's first start and again on a start or return on a new day,
        // under keys like "<yyyy-MM-dd>-Total-Show".
        val today = SimpleDateFormat("yyyy-MM-dd").format(Date())
        if (DeepCacheAdManager.todayTag != today){
            DeepCacheAdManager.todayTag = today
            DeepCacheAdManager.currentTotalShow = sp(App.INS).getInt(DeepCacheAdManager.todayTag + "-Total-Show", 0)
            DeepCacheAdManager.currentTotalClick = sp(App.INS).getInt(DeepCacheAdManager.todayTag + "-Total-Click", 0)
        }
        // Requesting here lets progressFlow see whether startIntersAD is still loading.
        ADLoader.startIntersAD.requestInters()
        ADLoader.mainNativeAD.requestNative()
        root.initProgress.max = MAX_PROGRESS
        lifecycleScope.launch{
            progressFlow.collect{ cp ->
                root.initProgress.progress =  cp
                // This fires when the last value, 1000, is emitted. The show waits until the
                // activity is resumed and then pauses 200 ms on the full bar.
                if (cp == root.initProgress.max){
                    lifecycleScope.launchWhenResumed {
                        delay(200)
                        val showInr = ADLoader.startIntersAD.showInr(
                            this@InitActivity,
                            cancel = {
                                handleTOEnd()
                            })
                        // If showInr returns false, navigation happens here. Otherwise the cancel
                        // callback handles it.
                        if (!showInr){
                            handleTOEnd()
                        }
                    }
                }
            }
        }
    }

    // 当前的进度状态
    private var progressFlow: Flow<Int> = flow {
        // Emits the values 1 to 1000. The loading check runs before every step, so the delay drops
        // to 2 ms once an ad or native ad exists or loading has stopped.
        for (curProgress in 0 until MAX_PROGRESS) {
            // Step slower while the start ad is still loading and nothing is ready yet
            delay(((when{
                (ADLoader.startIntersAD.run { (isIntersLoading || isNativeLoading)
                        && mInterstitialAd == null && currentNativeAd == null
                    }) -> 7
                else -> 2
            }).toLong()))
            emit(curProgress + 1)
        }
    }
}
