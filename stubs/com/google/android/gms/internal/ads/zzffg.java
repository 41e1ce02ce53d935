// Stand-in for an AdMob internal (not served): an ad's creative type.
package com.google.android.gms.internal.ads;

public enum zzffg {
    DEFINED_BY_JAVASCRIPT,
    HTML_DISPLAY
}
