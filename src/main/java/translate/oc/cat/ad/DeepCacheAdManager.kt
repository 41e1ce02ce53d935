/*
 * Counts ad shows and clicks per tag and in total, storing them in SharedPreferences under keys
 * prefixed with todayTag. checkCanShowAd compares these counts with the caps in remoteAdConfig.
 * The totals are kept in memory and written out on each increment, but nothing in this object
 * reads them back from preferences.
 */
package translate.oc.cat.ad

import android.annotation.SuppressLint
import androidx.core.content.edit
import translate.oc.cat.App
import translate.oc.cat.sp

object DeepCacheAdManager {

    //当天已展示总次数
    var currentTotalClick = 0

    //    当天已展示总次数
    var currentTotalShow = 0

    /**
     * This prefix goes into every count key; while it is null, the template writes "null", giving
     * keys such as "null-show-<tag>". A new value starts every per-tag count at 0.
     */
    var todayTag:String?=null

    /**
     * For a slot set to null, checkCanShowAd falls back to 10 shows and 3 clicks instead of the 15
     * and 3 given here.
     */
    var remoteAdConfig = RemoteAdConfig(
        totalShow = 60,
        totalClick = 10,
        launchAd = ADItem("YOUR_LAUNCH_AD_UNIT_ID",15,3),
        vpnInters = ADItem("YOUR_VPN_INTERS_AD_UNIT_ID",15,3),
        pkgEditInters = ADItem("YOUR_PKG_EDIT_INTERS_AD_UNIT_ID",15,3),
        transFuncInters = ADItem("YOUR_TRANS_FUNC_INTERS_AD_UNIT_ID",15,3),
        coreEnterInters = ADItem("YOUR_CORE_ENTER_INTERS_AD_UNIT_ID",15,3),
        coreBackInters = ADItem("YOUR_CORE_BACK_INTERS_AD_UNIT_ID",15,3),
        lanEnterInters = null,
        lanBackInters = null,
        vConnectN = null,
        mainNative = null,
        vHomeN = null,
        lanChose = null,
        translateInters = ADItem("YOUR_TRANSLATE_INTERS_AD_UNIT_ID",15,3),
        transNative = ADItem("YOUR_TRANSLATE_NATIVE_AD_UNIT_ID",15,3)
    )


    @SuppressLint("SuspiciousIndentation")
    fun addTagClickCount(tag:String){
        sp(App.INS).edit {
            putInt("$todayTag-click-$tag",getTagClickCount(tag)+1)
        }
        currentTotalClick++
        sp(App.INS).edit {
            putInt("$todayTag-Total-Click",currentTotalClick)
        }
    }

    @SuppressLint("SuspiciousIndentation")
    fun addTagShowCount(tag:String){
        sp(App.INS).edit {
            putInt("$todayTag-show-$tag",getTagShowCount(tag)+1)
        }
        currentTotalShow++
        sp(App.INS).edit {
            putInt("$todayTag-Total-Show",currentTotalShow)
        }
    }


    /**
     * The global caps are checked first, then the per-tag ones. Example: launchAd allows 15 shows,
     * so a 15th recorded show for its tag returns false.
     */
    fun checkCanShowAd(singleADRequesterImpl: SingleADRequesterImpl): Boolean {
        if(currentTotalShow>=remoteAdConfig.totalShow||currentTotalClick>=remoteAdConfig.totalClick){
            return false
        }
        if(getTagShowCount(singleADRequesterImpl.tag)>=(singleADRequesterImpl.getRemoteConfig()?.show?:10)){
            return false
        }
        if(getTagClickCount(singleADRequesterImpl.tag)>=(singleADRequesterImpl.getRemoteConfig()?.click?:3)){
            return false
        }
        return true
    }

    /**
     * Returns 0 when there is no key for the current todayTag.
     */
    fun getTagClickCount(tag: String): Int {
        return sp(App.INS).getInt("$todayTag-click-$tag",0)
    }

    fun getTagShowCount(tag: String): Int {
        return sp(App.INS).getInt("$todayTag-show-$tag",0)
    }
}
