// Stand-in for a Firebase ML internal (not served): a cloud recognition request.
package com.google.android.gms.internal.firebase_ml;

import java.util.List;

public final class zzrs {
    public final byte[] image;
    public final float scale;
    public final List<String> features;
    public final Object imageContext;

    public zzrs(byte[] image, float scale, List<String> features, Object imageContext) {
        this.image = image;
        this.scale = scale;
        this.features = features;
        this.imageContext = imageContext;
    }
}
