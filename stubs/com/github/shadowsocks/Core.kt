// Stand-in for the Shadowsocks core (not served): no proxy runs. Starting and stopping walk the
// connected callbacks through the service states, posted to the main looper, with the name of the
// profile that DataStore.profileId picks.
package com.github.shadowsocks

import android.os.Handler
import android.os.Looper
import com.github.shadowsocks.aidl.ShadowsocksConnection
import com.github.shadowsocks.bg.BaseService
import com.github.shadowsocks.database.PrivateDatabase
import com.github.shadowsocks.preference.DataStore

object Core {
    internal val connections = mutableListOf<ShadowsocksConnection>()
    internal var state = BaseService.State.Idle

    /**
     * Only sets the id. Shadowsocks' switchProfile also creates a profile when the id has none,
     * and returns it.
     */
    fun switchProfile(id: Long) {
        DataStore.profileId = id
    }

    fun startService() {
        if (state == BaseService.State.Idle || state == BaseService.State.Stopped) {
            walk(BaseService.State.Connecting, BaseService.State.Connected)
        }
    }

    fun stopService() {
        if (state == BaseService.State.Connecting || state == BaseService.State.Connected) {
            walk(BaseService.State.Stopping, BaseService.State.Stopped)
        }
    }

    private fun walk(vararg states: BaseService.State) {
        val name = PrivateDatabase.profileDao[DataStore.profileId]?.name
        state = states.last()
        val main = Handler(Looper.getMainLooper())
        for (next in states) {
            main.post { connections.forEach { it.callback?.stateChanged(next, name, null) } }
        }
    }
}
