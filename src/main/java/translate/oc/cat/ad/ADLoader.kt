/*
 * Sets up one requester singleton for each ad slot. Each one looks up its ADItem in
 * DeepCacheAdManager.remoteAdConfig by field, and looks it up again on every call, so replacing
 * that config changes the ids that later requests use. Six requesters, collected in illegalADS,
 * are loaded and shown only through requestIllegal and showIllegal. Those two functions first ask
 * checkReffer, which reads the "ad_show" and "install_refer" preferences. timerRequester can start
 * a request and then suspends the caller until an ad arrives, loading stops, or the time limit
 * passes.
 */
package translate.oc.cat.ad

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext
import translate.oc.cat.App
import translate.oc.cat.BaseActivity
import translate.oc.cat.sp

object ADLoader {
    /**
     * A slot set to null in remoteAdConfig makes getRemoteConfig and getRemoteID return null;
     * lanEnterInters and lanBackInters are null in the default config.
     */
    val startIntersAD = object : SingleADRequesterImpl("start=deepad") {
        override fun getRemoteConfig(): ADItem? {
            return DeepCacheAdManager.remoteAdConfig.launchAd
        }

        override fun getRemoteID(): String? {
            return getRemoteConfig()?.id
        }
    }

    val secureIntersAD = object : SingleADRequesterImpl("secure=deepad") {
        override fun getRemoteConfig(): ADItem? {
            return DeepCacheAdManager.remoteAdConfig.vpnInters

        }

        override fun getRemoteID(): String? {
            return getRemoteConfig()?.id
        }
    }

    val editPKGInters  = object : SingleADRequesterImpl("editpkg=deepad") {
        override fun getRemoteConfig(): ADItem? {
            return DeepCacheAdManager.remoteAdConfig.pkgEditInters
        }

        override fun getRemoteID(): String? {
            return getRemoteConfig()?.id
        }

    }

    val transFuncInters  = object : SingleADRequesterImpl("transFunc=deepad") {
        override fun getRemoteConfig(): ADItem? {
            return DeepCacheAdManager.remoteAdConfig.transFuncInters
        }

        override fun getRemoteID(): String? {
            return getRemoteConfig()?.id
        }

    }

    val coreEnterInters = object :SingleADRequesterImpl("coreEnter=deepad"){
        override fun getRemoteConfig(): ADItem? {
            return DeepCacheAdManager.remoteAdConfig.coreEnterInters
        }

        override fun getRemoteID(): String? {
            return getRemoteConfig()?.id
        }

    }
    val coreBackInters  = object :SingleADRequesterImpl("coreBack=deepad"){
        override fun getRemoteConfig(): ADItem? {
            return DeepCacheAdManager.remoteAdConfig.coreBackInters
        }

        override fun getRemoteID(): String? {
            return getRemoteConfig()?.id
        }

    }

    val lanEnterInters  = object :SingleADRequesterImpl("lanEnter=deepad"){
        override fun getRemoteConfig(): ADItem? {
            return DeepCacheAdManager.remoteAdConfig.lanEnterInters
        }

        override fun getRemoteID(): String? {
            return getRemoteConfig()?.id
        }

    }

    val lanBackInters  = object :SingleADRequesterImpl("lanBack=deepad"){
        override fun getRemoteConfig(): ADItem? {
            return DeepCacheAdManager.remoteAdConfig.lanBackInters
        }

        override fun getRemoteID(): String? {
            return getRemoteConfig()?.id
        }

    }

    val vConnectN = object :SingleADRequesterImpl("vConnectN=deepad") {
        override fun getRemoteConfig(): ADItem? {
            return DeepCacheAdManager.remoteAdConfig.vConnectN
        }

        override fun getRemoteID(): String? {
            return getRemoteConfig()?.id
        }
    }

    val mainNativeAD = object :SingleADRequesterImpl("main_native=deepad") {
        override fun getRemoteConfig(): ADItem? {
            return DeepCacheAdManager.remoteAdConfig.mainNative
        }

        override fun getRemoteID(): String? {
            return getRemoteConfig()?.id
        }
    }

    val vpnHomeNativeAD = object :SingleADRequesterImpl("vHome=deepad") {
        override fun getRemoteConfig(): ADItem? {
            return DeepCacheAdManager.remoteAdConfig.vHomeN
        }

        override fun getRemoteID(): String? {
            return getRemoteConfig()?.id
        }
    }

    val translateIntersAD = object :SingleADRequesterImpl("translate=deepad") {
        override fun getRemoteConfig(): ADItem? {
            return DeepCacheAdManager.remoteAdConfig.translateInters
        }

        override fun getRemoteID(): String? {
            return getRemoteConfig()?.id
        }
    }

    val translateNative = object :SingleADRequesterImpl("translate_native=deepad") {
        override fun getRemoteConfig(): ADItem? {
            return DeepCacheAdManager.remoteAdConfig.transNative
        }

        override fun getRemoteID(): String? {
            return getRemoteConfig()?.id
        }
    }

    val lanChooseNativeAD = object :SingleADRequesterImpl("lan_choose_native=deepad") {
        override fun getRemoteConfig(): ADItem? {
            return DeepCacheAdManager.remoteAdConfig.lanChose
        }

        override fun getRemoteID(): String? {
            return getRemoteConfig()?.id
        }
    }
    /**
     * timerRequester checks membership in this array to decide whether a request must pass the
     * checkReffer gate.
     */
    val illegalADS = arrayOf(editPKGInters,transFuncInters,coreEnterInters,coreBackInters,lanEnterInters, lanBackInters)


    // "all" shows ads to everyone; "refer" only to installs whose referrer contains "fb4a"
    fun checkReffer():Boolean{
        // Elvis binds tighter than ==, so a missing preference is compared as "" and the check
        // never sees null.
        if(sp(App.INS).getString("ad_show","")?:""=="all") return true
        // Any value other than "all" or "refer", including a missing preference, turns the gated
        // ads off.
        if(sp(App.INS).getString("ad_show","")?:""!="refer") return false
        // A missing install_refer becomes "", which does not contain "fb4a", so the result is
        // false.
        return (sp(App.INS).getString("install_refer","")?:"").contains("fb4a")
    }

    /**
     * When the gate is closed, no request is made at all, so showIllegal later finds nothing to
     * show.
     */
    fun requestIllegal(singleRequester: SingleADRequesterImpl){
        if(checkReffer()) {
            singleRequester.requestInters()
        }
    }

    /**
     * doNext runs immediately when the gate is closed or when showInr returns false. When showInr
     * returns true, running doNext is left to the callback passed to it.
     */
    fun showIllegal(singleRequester: SingleADRequesterImpl,activity: BaseActivity<*>,doNext:()->Unit){
        if(!checkReffer()){
            doNext()
            return
        }
        if(!singleRequester.showInr(activity){
                // Only coreEnterInters is requested again after it is dismissed, so the next core
                // entry has an ad loading; the other gated slots are not refilled here.
                if(singleRequester==coreEnterInters)requestIllegal(coreEnterInters)
                doNext()
            }){
            doNext()
        }
    }


    // Waits at least minTime, then keeps waiting while the ad is still loading, up to mTime
    suspend fun timerRequester(singleRequester: SingleADRequesterImpl,minTime:Long=3000L,mTime:Long=5000L,newRequest:Boolean=true){
        // Runs on Main, so the request and the reads of the requester's fields happen on the main
        // thread; the caller stays suspended until the block finishes.
        withContext(Dispatchers.Main){
            if(newRequest){
                if(illegalADS.contains(singleRequester)){
                    requestIllegal(singleRequester)
                }else{
                    singleRequester.requestInters()
                }
            }
            delay(minTime)


            var time=minTime
            // Polling ends early once either ad object is present or neither load flag is set.
            // isActive and delay both stop the loop when the coroutine is cancelled.
            while (isActive&&time<mTime&&singleRequester.mInterstitialAd==null&&singleRequester.currentNativeAd==null&&(singleRequester.isIntersLoading||singleRequester.isNativeLoading)){
                delay(1000)
                time+=1000
            }
        }
    }
}
