// Stand-in for Shadowsocks' direct-boot profile cache (not served): there is none to clean.
package com.github.shadowsocks.utils

object DirectBoot {
    fun clean() {
    }
}
