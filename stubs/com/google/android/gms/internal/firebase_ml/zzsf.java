// Stand-in for a Firebase ML internal (not served): an image and its vision frame, the on-device
// recognizer's input.
package com.google.android.gms.internal.firebase_ml;

import com.google.android.gms.vision.Frame;
import com.google.firebase.ml.vision.common.FirebaseVisionImage;

public final class zzsf {
    public final FirebaseVisionImage image;
    public final Frame frame;

    public zzsf(FirebaseVisionImage image, Frame frame) {
        this.image = image;
        this.frame = frame;
    }
}
