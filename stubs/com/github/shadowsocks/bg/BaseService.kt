// Stand-in for Shadowsocks' BaseService (not served): the service states, in the order that their
// ordinals are reported.
package com.github.shadowsocks.bg

object BaseService {
    enum class State { Idle, Connecting, Connected, Stopping, Stopped }
}
