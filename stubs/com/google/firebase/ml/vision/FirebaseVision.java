// Stand-in for Firebase ML's FirebaseVision (not served): a Firebase component (VisionRegistrar)
// holding the app it serves.
package com.google.firebase.ml.vision;

import com.google.firebase.FirebaseApp;

public class FirebaseVision {
    public final FirebaseApp zzbkb;

    FirebaseVision(FirebaseApp app) {
        zzbkb = app;
    }
}
