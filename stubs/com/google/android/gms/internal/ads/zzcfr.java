// Stand-in for an AdMob internal (not served): what the error reporter is made from.
package com.google.android.gms.internal.ads;

public final class zzcfr {
    public String zze = "ads";
    public String zzf = "";
}
