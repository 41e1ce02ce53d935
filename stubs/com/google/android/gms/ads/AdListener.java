// Stand-in for AdMob's AdListener (not served): the events of an ad that AdLoader loads.
package com.google.android.gms.ads;

/**
 * AdMob's AdListener also has onAdClosed and onAdImpression.
 */
public abstract class AdListener {
    public void onAdClicked() {
    }

    public void onAdFailedToLoad(LoadAdError adError) {
    }

    public void onAdLoaded() {
    }

    public void onAdOpened() {
    }
}
