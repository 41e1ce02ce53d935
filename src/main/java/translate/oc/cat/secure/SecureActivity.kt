/*
 * Runs the VPN connect screen. A tap while disconnected goes through a custom activity-result
 * contract that may ask for VPN permission, then reaches checkConnection. Any other tap goes
 * straight to checkConnection. It posts Connecting or Stopping, tries an interstitial, then starts
 * a random profile or stops the service and opens the result screen. SecureManager's LiveData
 * drive the speed labels, the chart, the state icon and the button look. Native and interstitial
 * ads are requested when the view initialises.
 */
package translate.oc.cat.secure

import android.content.Context
import android.content.Intent
import android.net.VpnService
import android.text.format.Formatter
import android.widget.Toast

import androidx.activity.result.contract.ActivityResultContract
import androidx.lifecycle.lifecycleScope

import coil.load

import com.deep.translator.text.voice.R
import com.github.shadowsocks.Core
import com.github.shadowsocks.bg.BaseService
import com.github.shadowsocks.preference.DataStore
import com.github.shadowsocks.utils.Key

import kotlinx.coroutines.launch

import translate.oc.cat.App
import translate.oc.cat.BaseActivity
import translate.oc.cat.DeepResultActivity
import translate.oc.cat.ad.ADLoader
import translate.oc.cat.databinding.ActivitySecureBinding
import translate.oc.cat.databinding.DeepNativeAdViewBinding
import translate.oc.cat.toast

class SecureActivity : BaseActivity<ActivitySecureBinding>() {
    /**
     * The contract result is true only when the user refuses the system VPN dialog; every other
     * path gives false after launching checkConnection.
     */
    private inner class StartService : ActivityResultContract<Void?, Boolean>() {
        private var cachedIntent: Intent? = null

        /**
         * This runs only after getSynchronousResult returned null, which is exactly when
         * cachedIntent was set; the intent is handed out once and then cleared.
         */
        override fun createIntent(context: Context, input: Void?) =
            cachedIntent!!.also { cachedIntent = null }

        override fun getSynchronousResult(context: Context, input: Void?): SynchronousResult<Boolean>? {
            // In VPN mode, a non-null prepare intent means permission is still missing, so
            // returning null makes the launcher open that dialog; otherwise connecting starts at
            // once.
            if (DataStore.serviceMode == Key.modeVpn) {
                val intent = VpnService.prepare(context)
                if (intent != null) {
                    cachedIntent = intent
                    return null
                }
            }
            lifecycleScope.launch { checkConnection() }
            return SynchronousResult(false)
        }

        override fun parseResult(resultCode: Int, intent: Intent?) =
            if (resultCode == RESULT_OK) {
                lifecycleScope.launch { checkConnection() }
                false
            } else true
    }

    private val connect = registerForActivityResult(StartService()) {
        if (it) Toast.makeText(this, R.string.vpn_permission_denied, Toast.LENGTH_LONG).show()
    }

    override fun onBackPressed() {
        // Back is refused while SecureManager.isWorking() is true; otherwise the back interstitial
        // is shown first and the default back handling runs after it.
        if (SecureManager.isWorking()) toast(this, "Please waite")
        else {
            ADLoader.showIllegal(ADLoader.coreBackInters, this) { onBackPressedDispatcher.onBackPressed() }
        }
    }

    override fun initView() {
        // A freshly loaded native ad is shown only once the screen is resumed; a click on it
        // clears the slot and requests a replacement.
        ADLoader.vpnHomeNativeAD.onNativeLoaded = { lifecycleScope.launchWhenResumed { showNative() } }
        ADLoader.vpnHomeNativeAD.onNativeClickListener = {
            root.vAds.removeAllViews()
            ADLoader.vpnHomeNativeAD.requestNative()
        }
        ADLoader.vpnHomeNativeAD.requestNative()
        // Also attempts a show on resume without waiting for the load callback.
        lifecycleScope.launchWhenResumed(){ showNative() }

        ADLoader.secureIntersAD.requestInters()
        ADLoader.requestIllegal(ADLoader.coreBackInters)
        root.translateBack.setOnClickListener { backFun() }
        SecureManager.trafficStats.observe(this) { stats ->
            root.deepVDownload.text = "📥 ${Formatter.formatShortFileSize(this, stats.rxRateTotal)}/s"
            root.deepVUpload.text = "📤 ${Formatter.formatShortFileSize(this, stats.txRateTotal)}/s"
            root.monitorView.setChart(stats.txRateTotal, stats.rxRateTotal, 2000)
        }
        // Stopping reuses the connecting image; any unlisted state shows the tap-to-connect image
        // with the Stopped button look.
        SecureManager.connectionState.observe(this) {
            when (it) {
                BaseService.State.Connecting -> {
                    root.stateIcon.load(R.drawable.connecting)
                    root.stateBtn.setCardState(BaseService.State.Connecting)
                }

                BaseService.State.Connected -> {
                    root.stateIcon.load(R.drawable.connected)
                    root.stateBtn.setCardState(BaseService.State.Connected)
                }

                BaseService.State.Stopping -> {
                    root.stateIcon.load(R.drawable.connecting)
                    root.stateBtn.setCardState(BaseService.State.Stopping)
                }

                else -> {
                    root.stateIcon.load(R.drawable.tap_connect)
                    root.stateBtn.setCardState(BaseService.State.Stopped)
                }
            }
        }
        // With the auto extra set and the VPN disconnected, connecting starts without a tap,
        // including any permission dialog.
        if (SecureManager.isDisconnected() && intent.getBooleanExtra("auto", false)) {
            connect.launch(null, null)
        }
        root.stateBtn.setOnClickListener {
            if (SecureManager.isDisconnected()) connect.launch(null, null)
            else lifecycleScope.launch() { checkConnection() }
        }
    }

    private suspend fun showNative() = ADLoader.vpnHomeNativeAD.showNativeView(
        root.vAds,
        DeepNativeAdViewBinding.inflate(layoutInflater, root.vAds, false).root
    )

    private suspend fun checkConnection() {
        // Repeat calls are ignored while isWorking() is true, so double taps don't start two
        // transitions.
        if (SecureManager.isWorking()) return
        ADLoader.vConnectN.requestNative()
        ADLoader.secureIntersAD.requestInters()
        fun postConnect(connect: Boolean) {
            if (connect) {
                SecureManager.getProfiles().orEmpty().also { profiles ->
                    if (profiles.isNotEmpty()) {
                        val profile = profiles.random()
                        Core.switchProfile(profile.id)
                        Core.startService()
                    } else {
                        // Nothing starts: the state goes back and no result screen opens.
                        toast(App.INS, "Empty Server!")
                        SecureManager.connectionState.postValue(SecureManager.lastState)
                        return
                    }
                }
                startActivity(Intent(this, DeepResultActivity::class.java).apply {
                    putExtra("concc", true)
                })
            } else {
                Core.stopService()
                startActivity(Intent(this, DeepResultActivity::class.java).apply {
                    putExtra("concc", false)
                })
            }
        }
        // The direction is read before Connecting or Stopping is posted: disconnected means
        // connect, anything else means stop.
        val connect = SecureManager.isDisconnected()
        SecureManager.connectionState.postValue(
            if (connect) BaseService.State.Connecting
            else BaseService.State.Stopping
        )
        ADLoader.timerRequester(ADLoader.secureIntersAD, 2000, 8000L)
        // If showInr returns false, postConnect runs here; otherwise it is left to the ad's
        // callback.
        if (
            !ADLoader.secureIntersAD.showInr(this) { postConnect(connect) }
        ) {
            postConnect(connect)
        }
    }

    override fun bindingViewClass() = ActivitySecureBinding::class.java

    override fun onDestroy() {
        // Leaving mid-transition posts lastState back, so observers don't keep a Connecting or
        // Stopping value.
        if (SecureManager.isWorking()) {
            SecureManager.connectionState.postValue(SecureManager.lastState)
        }
        super.onDestroy()
    }
}
