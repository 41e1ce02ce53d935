// Stand-in for Shadowsocks' service interface (not served).
package com.github.shadowsocks.aidl

interface IShadowsocksService {
    val state: Int
}
