// Stand-in for AdMob's AdError (not served).
package com.google.android.gms.ads;

public class AdError {
    /**
     * AdMob's AdError also has a code and a domain, and gives its message through getMessage().
     */
    public final String message;

    public AdError(String message) {
        this.message = message;
    }
}
