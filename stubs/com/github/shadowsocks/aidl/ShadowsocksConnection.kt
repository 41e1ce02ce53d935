// Stand-in for Shadowsocks' service connection (not served): connecting registers the callback
// with the stand-in Core and reports the service connected, posted to the main looper.
package com.github.shadowsocks.aidl

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.github.shadowsocks.Core
import com.github.shadowsocks.bg.BaseService

class ShadowsocksConnection {
    interface Callback {
        fun stateChanged(state: BaseService.State, profileName: String?, msg: String?)
        fun trafficUpdated(profileId: Long, stats: TrafficStats)
        fun trafficPersisted(profileId: Long)
        fun onServiceConnected(service: IShadowsocksService)
        fun onServiceDisconnected()
        fun onBinderDied()
    }

    /**
     * Only stored here. Shadowsocks' setter also starts or stops traffic updates from the service.
     */
    var bandwidthTimeout = 0L
    internal var callback: Callback? = null

    fun connect(context: Context, callback: Callback) {
        this.callback = callback
        Core.connections += this
        Handler(Looper.getMainLooper()).post {
            callback.onServiceConnected(object : IShadowsocksService {
                override val state = Core.state.ordinal
            })
        }
    }
}
