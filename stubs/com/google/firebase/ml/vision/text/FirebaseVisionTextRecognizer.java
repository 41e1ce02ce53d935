// Stand-in for Firebase ML's FirebaseVisionTextRecognizer (not served): mode 1 holds the on-device
// recognizer (zzsh, Debian's tesseract), any other mode the cloud one (zzsk, which calls no server).
package com.google.firebase.ml.vision.text;

import com.google.android.gms.internal.firebase_ml.zzsh;
import com.google.android.gms.internal.firebase_ml.zzsk;
import com.google.android.gms.internal.firebase_ml.zzsu;

import java.util.HashMap;
import java.util.Map;

public class FirebaseVisionTextRecognizer {
    public static final Map<zzsu, FirebaseVisionTextRecognizer> zzbtr = new HashMap<>();

    public final zzsh zzbux;
    public final zzsk zzbuy;

    public FirebaseVisionTextRecognizer(zzsu key, FirebaseVisionCloudTextRecognizerOptions cloudOptions, int mode) {
        zzbux = mode == 1 ? new zzsh() : null;
        zzbuy = mode == 1 ? null : new zzsk(key.app, cloudOptions == null ? new FirebaseVisionCloudTextRecognizerOptions(1) : cloudOptions);
    }
}
