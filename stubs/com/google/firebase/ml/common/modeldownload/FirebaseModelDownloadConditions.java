// Stand-in for Firebase ML's FirebaseModelDownloadConditions (not served): no condition is set.
package com.google.firebase.ml.common.modeldownload;

public class FirebaseModelDownloadConditions {
    public static class Builder {
        public FirebaseModelDownloadConditions build() {
            return new FirebaseModelDownloadConditions();
        }
    }
}
