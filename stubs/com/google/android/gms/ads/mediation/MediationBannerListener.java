// Stand-in for AdMob's MediationBannerListener (not served); named by the held SimpleSQLiteQuery.
package com.google.android.gms.ads.mediation;

public interface MediationBannerListener {
}
