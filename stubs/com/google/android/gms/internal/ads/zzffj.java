// Stand-in for an AdMob internal (not served): who owns an ad's impression.
package com.google.android.gms.internal.ads;

public enum zzffj {
    NATIVE,
    JAVASCRIPT,
    NONE
}
