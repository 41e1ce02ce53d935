// Stand-in for AdMob's CustomEventBannerListener (not served); named by the held SimpleSQLiteQuery.
package com.google.android.gms.ads.mediation.customevent;

public interface CustomEventBannerListener {
}
