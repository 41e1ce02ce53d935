// Stand-in for a Shadowsocks profile (not served): a server to connect to.
package com.github.shadowsocks.database

data class Profile(
    var id: Long = 0,
    var name: String? = "",
    var host: String = "",
    var remotePort: Int = 8388,
    var password: String = "",
    var method: String = "",
    var userOrder: Long = 0,
)
