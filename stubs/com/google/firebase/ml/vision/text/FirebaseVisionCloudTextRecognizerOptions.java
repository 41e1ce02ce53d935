// Stand-in for Firebase ML's FirebaseVisionCloudTextRecognizerOptions (not served): the cloud
// recognizer's model type (1 sparse, 2 dense).
package com.google.firebase.ml.vision.text;

public class FirebaseVisionCloudTextRecognizerOptions {
    public final int zzbus;

    public FirebaseVisionCloudTextRecognizerOptions(int modelType) {
        zzbus = modelType;
    }
}
