// Stand-in for Shadowsocks' DataStore (not served): the chosen profile and the service mode.
package com.github.shadowsocks.preference

import com.github.shadowsocks.utils.Key

object DataStore {
    /**
     * These are plain fields that nothing persists. Shadowsocks' DataStore keeps them in
     * preferences.
     */
    var profileId = 0L
    var serviceMode = Key.modeVpn
}
