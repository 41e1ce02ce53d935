// Stand-in for Shadowsocks' traffic statistics (not served): rates in bytes per second.
package com.github.shadowsocks.aidl

data class TrafficStats(val txRateTotal: Long = 0, val rxRateTotal: Long = 0)
