/*
 * Holds one server's name, host, port, password, method and optional flag icon.
 */
package translate.oc.cat.ad

import androidx.annotation.Keep

@Keep
data class RemoteServer(
    var sName: String,
    var sHost: String,
    var port: Int,
    var pwd: String,
    var method: String,
    var icon_flag: String?,
)
