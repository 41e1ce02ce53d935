/*
 * Contract for an ad source that yields a unit ID and shows interstitials.
 */
package translate.oc.cat.ad

import android.app.Activity

interface SingleRequester {
    fun getRemoteID(): String?
    fun showInr(activity: Activity, forceShow: Boolean = true, cancel: (() -> Unit?)): Boolean
}
