/*
 * Holds one ad slot's unit id plus the show and click limits that checkCanShowAd compares the
 * per-tag counts against.
 */
package translate.oc.cat.ad

import androidx.annotation.Keep

@Keep
data class ADItem(
    var id:String,
    var show:Int,
    var click:Int)
