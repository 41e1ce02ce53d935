// Stand-in for an AdMob internal (not served): an ad's impression type.
package com.google.android.gms.internal.ads;

public enum zzffi {
    DEFINED_BY_JAVASCRIPT,
    BEGIN_TO_RENDER
}
