/*
 * Holds ad settings: two integer counts plus one nullable ADItem per named slot, so any slot may
 * be absent.
 */
package translate.oc.cat.ad

import androidx.annotation.Keep

@Keep
data class RemoteAdConfig(
    var totalShow: Int,
    var totalClick: Int,
    var launchAd: ADItem?,
    var translateInters: ADItem?,
    var mainNative: ADItem?,
    var transNative: ADItem?,
    var lanChose: ADItem?,
    var vpnInters: ADItem?,
    var pkgEditInters: ADItem?,
    var transFuncInters: ADItem?,
    var coreEnterInters: ADItem?,
    var coreBackInters: ADItem?,
    var lanEnterInters: ADItem?,
    var lanBackInters: ADItem?,
    var vHomeN: ADItem?,
    var vConnectN: ADItem?,
)
