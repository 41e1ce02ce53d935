// Stand-in for Shadowsocks' preference keys (not served).
package com.github.shadowsocks.utils

object Key {
    const val modeVpn = "vpn"
}
