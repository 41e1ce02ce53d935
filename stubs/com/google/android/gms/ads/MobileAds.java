// Stand-in for AdMob's MobileAds (not served): no ad network is asked, so a request configuration
// changes nothing here.
package com.google.android.gms.ads;

public class MobileAds {
    public static void setRequestConfiguration(RequestConfiguration configuration) {
    }
}
