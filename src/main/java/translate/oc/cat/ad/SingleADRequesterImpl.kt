/*
 * Caches at most one interstitial and one native ad for each tag, loading each on request and
 * handing it out once. requestInters and requestNative skip work when an ad is already cached, a
 * load is running, or DeepCacheAdManager.checkCanShowAd refuses, and both take their unit ID from
 * getRemoteID. The loading flags and cached ads are shared between these methods and the SDK
 * callbacks. showInr and showNativeView clear the cache once an ad is shown, so the next request
 * loads a fresh one. Show and click counts are reported to DeepCacheAdManager under tag.
 */
package translate.oc.cat.ad

import android.app.Activity
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.deep.translator.text.voice.R
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.RequestConfiguration
import com.google.android.gms.ads.VideoOptions
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.google.android.gms.ads.nativead.NativeAdView

import translate.oc.cat.App

/**
 * Subclasses supply getRemoteConfig and getRemoteID; tag labels the log lines and keys the show
 * and click counts.
 */
abstract class SingleADRequesterImpl(val tag: String) : SingleRequester {
    var mInterstitialAd: InterstitialAd? = null
    var currentNativeAd: NativeAd? = null


    /**
     * Each flag is set when a load starts and cleared in the load callbacks, so overlapping
     * requests are ignored until the SDK answers.
     */
    var isIntersLoading = false
    var isNativeLoading = false
    /**
     * The caller sets these before requestNative. onNativeLoaded runs when an ad arrives, and
     * onNativeLoadFailed runs when loading fails with nothing cached.
     */
    var onNativeLoaded: (() -> Unit)? = null
    var onNativeLoadFailed: (() -> Unit)? = null
    var onNativeClickListener: (() -> Unit)? = null


    abstract fun getRemoteConfig(): ADItem?

    fun requestInters() {
        // A cached ad is kept until showInr displays it, so a repeat request does nothing rather
        // than replace it.
        if (mInterstitialAd != null) {
            Log.i("RemoteSync", "$tag inters has cache")
            return
        }
        if (isIntersLoading) {
            Log.i("RemoteSync", "$tag inters is loading")
            return
        }
        if (!DeepCacheAdManager.checkCanShowAd(this)) {
            return
        }

        // The same getRemoteID value serves both interstitial and native requests. A null or empty
        // ID loads nothing and leaves isIntersLoading false.
        val interstitialId = getRemoteID()

        Log.i("RemoteSync", "$tag  check request $interstitialId")
        if (!interstitialId.isNullOrEmpty()) {
            Log.i("RemoteSync", "$tag  inters start request")
            isIntersLoading = true
            InterstitialAd.load(App.INS,
                interstitialId,
                AdRequest.Builder().build(),
                object : InterstitialAdLoadCallback() {
                    override fun onAdFailedToLoad(adError: LoadAdError) {
                        Log.i("RemoteSync", "$tag  inters faild to load")
                        mInterstitialAd = null
                        // Clearing the flag on failure lets a later requestInters try again.
                        isIntersLoading = false
                    }

                    override fun onAdLoaded(interstitialAd: InterstitialAd) {
                        Log.i("RemoteSync", "$tag  inters loaded")
                        mInterstitialAd = interstitialAd
                        isIntersLoading = false
                    }
                })
        }

    }


    /**
     * Follows the same guards as requestInters, checking the running load before the cache.
     */
    fun requestNative() {
        if (isNativeLoading) {
            Log.i("RemoteSync", "$tag native is Loading")
            return
        }

        if (currentNativeAd != null) {
            Log.i("RemoteSync", "$tag native is has loaded")
            return
        }

        if (!DeepCacheAdManager.checkCanShowAd(this)) {
            return
        }

        val nativeID = getRemoteID()
        if (!nativeID.isNullOrEmpty()) {
            Log.i("RemoteSync", "$tag  native start request")

            val context = App.INS
            val builder = AdLoader.Builder(context, nativeID)

            // Stores the ad for showNativeView, ends the load and reports it.
            builder.forNativeAd { nativeAd ->
                currentNativeAd = nativeAd
                isNativeLoading = false
                onNativeLoaded?.invoke()
            }


            // Video native ads start muted.
            val videoOptions = VideoOptions.Builder().setStartMuted(true).build()

            val adOptions =
                NativeAdOptions.Builder().setVideoOptions(videoOptions).build()

            builder.withNativeAdOptions(adOptions)
            // The flag is set only once the builder is ready, just before loadAd.
            isNativeLoading = true
            Log.i("RemoteSync", "$tag native start loading")
            val adLoader = builder.withAdListener(object : AdListener() {
                override fun onAdClicked() {
                    onNativeClickListener?.invoke()
                    DeepCacheAdManager.addTagClickCount(tag)
                }

                // If an earlier ad is still cached, the caller is told it loaded instead, so that
                // one can be shown.
                override fun onAdFailedToLoad(adError: LoadAdError) {
                    Log.i("RemoteSync", "$tag native request faild")
                    if (currentNativeAd == null) {
                        onNativeLoadFailed?.invoke()
                    } else {
                        onNativeLoaded?.invoke()
                    }
                    isNativeLoading = false
                }


                // Opening the ad drops the cached reference, so it is not shown again.
                override fun onAdOpened() {
                    currentNativeAd = null
                }
            }).build()

            MobileAds.setRequestConfiguration(RequestConfiguration.Builder()
                .setTestDeviceIds(listOf("B3EEABB8EE11C2BE770B684D95219ECB")).build())
            adLoader.loadAd(AdRequest.Builder().build())
        }
    }

    /**
     * Returns false when no interstitial is cached, and cancel is then not invoked. Otherwise cancel
     * runs once the ad is dismissed or fails to show.
     */
    override fun showInr(activity: Activity, forceShow: Boolean, cancel: (() -> Unit?)): Boolean {
        if (mInterstitialAd != null) {
            mInterstitialAd?.fullScreenContentCallback = object : FullScreenContentCallback() {

                override fun onAdDismissedFullScreenContent() {
                    App.adIsShowing = false
                    cancel.invoke()
                }

                // The cache is cleared as soon as the ad appears, so requestInters can load the
                // next ad while this one is on screen. adIsShowing stays true until dismissal.
                override fun onAdShowedFullScreenContent() {
                    DeepCacheAdManager.addTagShowCount(tag)
                    App.adIsShowing = true
                    this@SingleADRequesterImpl.mInterstitialAd = null
                }

                override fun onAdClicked() {
                    DeepCacheAdManager.addTagClickCount(tag)
                }

                // An ad that cannot show is dropped, so the next requestInters loads another, and
                // the caller goes on.
                override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                    this@SingleADRequesterImpl.mInterstitialAd = null
                    cancel.invoke()
                }

                override fun onAdImpression() {
                }
            }
            mInterstitialAd?.show(activity)
            return true
        }

        return false
    }

    /**
     * Returns at once when no native ad is cached. adView must contain the ad_ ids, and the
     * headline must be a TextView or the cast throws.
     */
    fun showNativeView(flAds: ViewGroup, adView: NativeAdView) {
        val currentNativeAd = currentNativeAd ?: return

        adView.mediaView = adView.findViewById(R.id.ad_media)
        adView.headlineView = adView.findViewById(R.id.ad_headline)
        adView.bodyView = adView.findViewById(R.id.ad_body)
        adView.callToActionView = adView.findViewById(R.id.ad_call_to_action)
        adView.iconView = adView.findViewById(R.id.ad_app_icon)

        (adView.headlineView as TextView).text = currentNativeAd.headline

        if (currentNativeAd.body == null) {
            // INVISIBLE keeps the empty slot's space in the layout.
            adView.bodyView?.visibility = View.INVISIBLE
        } else {
            adView.bodyView?.visibility = View.VISIBLE
            (adView.bodyView as TextView).text = currentNativeAd.body
        }

        if (currentNativeAd.callToAction == null) {
            adView.callToActionView?.visibility = View.INVISIBLE
        } else {
            adView.callToActionView?.visibility = View.VISIBLE
            (adView.callToActionView as? TextView)?.text = currentNativeAd.callToAction
        }

        (adView.iconView as? ImageView)?.setImageDrawable(currentNativeAd.icon?.drawable)


        // The asset views are assigned before setNativeAd, so the ad is bound to all of them.
        adView.setNativeAd(currentNativeAd)

        // After binding, the media view is made non-clickable and the icon, body and headline
        // views are disabled.
        val mediaView = adView.mediaView
        if (mediaView != null) {
            mediaView.isClickable = false
        }
        adView.iconView?.isEnabled = false
        adView.bodyView?.isEnabled = false
        adView.headlineView?.isEnabled = false

        // Any previous ad view in the container is replaced.
        flAds.removeAllViews()
        flAds.addView(adView)

        DeepCacheAdManager.addTagShowCount(tag)

        // Each native ad is shown only once, and the next requestNative loads a new one.
        this.currentNativeAd = null
    }


}
