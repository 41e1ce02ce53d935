// Stand-in for AdMob's CustomEventAdapter (not served); named by the held SimpleSQLiteQuery.
package com.google.android.gms.ads.mediation.customevent;

public class CustomEventAdapter {
}
