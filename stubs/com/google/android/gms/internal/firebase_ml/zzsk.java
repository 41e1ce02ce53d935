// Stand-in for a Firebase ML internal (not served): the cloud text recognizer. Its members exist;
// no server is called, so its model always fails.
package com.google.android.gms.internal.firebase_ml;

import com.google.firebase.FirebaseApp;
import com.google.firebase.ml.common.FirebaseMLException;
import com.google.firebase.ml.vision.text.FirebaseVisionCloudTextRecognizerOptions;
import com.google.firebase.ml.vision.text.FirebaseVisionText;

public final class zzsk {
    public final FirebaseApp zzbkb;
    public final FirebaseVisionCloudTextRecognizerOptions zzbva;
    public final zzrj zzbnm = new zzrj();
    public final String zzbrc = "TEXT_DETECTION";
    public final Object imageContext = null;
    public final zzri<zzrs, FirebaseVisionText> zzbrb = request -> {
        throw new FirebaseMLException("Cloud text recognition is not available", 14);
    };

    public zzsk(FirebaseApp app, FirebaseVisionCloudTextRecognizerOptions options) {
        zzbkb = app;
        zzbva = options;
    }
}
