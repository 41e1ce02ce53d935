/*
 * Receives callbacks from a Shadowsocks service connection and republishes them as LiveData. The
 * service's initial state and later state changes go to connectionState, and traffic updates go to
 * trafficStats. The helper methods classify the current connectionState value. connection is a
 * nullable field that this object never assigns itself.
 */
package translate.oc.cat.secure

import androidx.lifecycle.MutableLiveData

import com.github.shadowsocks.aidl.IShadowsocksService
import com.github.shadowsocks.aidl.ShadowsocksConnection
import com.github.shadowsocks.aidl.TrafficStats
import com.github.shadowsocks.bg.BaseService
import com.github.shadowsocks.database.PrivateDatabase
import com.github.shadowsocks.database.Profile

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import translate.oc.cat.debugTag

@Suppress("EXPERIMENTAL_API_USAGE")
object SecureManager : ShadowsocksConnection.Callback {

    /**
     * Written only through postValue, so value changes only after the posted update runs on the
     * main thread.
     */
    @JvmField
    val connectionState = MutableLiveData<BaseService.State>(BaseService.State.Idle)
    @JvmField
    val trafficStats = MutableLiveData<TrafficStats>(TrafficStats())

    @JvmField
    var connection: ShadowsocksConnection? = null

    /**
     * Set synchronously in stateChanged, so it can already hold a new state while
     * connectionState.value and the two helpers still report the old one.
     */
    @JvmField
    var lastState = BaseService.State.Idle

    fun getProfiles(): List<Profile>? = PrivateDatabase.profileDao.list()

    fun isDisconnected(): Boolean {
        return connectionState.value == BaseService.State.Stopped || connectionState.value == BaseService.State.Idle
    }

    fun isWorking(): Boolean {
        return connectionState.value == BaseService.State.Connecting || connectionState.value == BaseService.State.Stopping
    }

    override fun onBinderDied() {
    }

    override fun onServiceConnected(service: IShadowsocksService) {
        runCatching {
            // The service reports its state as an Int that is used as an ordinal into
            // State.values(). An out-of-range index throws, and runCatching swallows it, leaving
            // the previous state in place.
            connectionState.postValue(BaseService.State.values()[service.state])
        }
    }

    override fun onServiceDisconnected() {
    }

    override fun stateChanged(state: BaseService.State, profileName: String?, msg: String?) {
        lastState = state
        runCatching {
            // Logs msg in a separate coroutine on the main thread, so it can appear after the
            // state-change log below.
            GlobalScope.launch(Dispatchers.Main) {
                debugTag("VPNS", "error $msg")
            }
            debugTag("VPNS", "State Change $state")
            connectionState.postValue(state)
        }
    }

    override fun trafficPersisted(profileId: Long) {
    }

    override fun trafficUpdated(profileId: Long, stats: TrafficStats) {
        // Posts every update, whatever profileId it is for.
        trafficStats.postValue(stats)
    }

}
