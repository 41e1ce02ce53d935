// Stand-in for Firebase ML's FirebaseVisionImage (not served): an image to recognize, held as a
// bitmap (zzbrs) or as bytes with their metadata (zzbrt, zzbru); zzbrv caches its vision frame.
package com.google.firebase.ml.vision.common;

import android.graphics.Bitmap;
import android.os.SystemClock;

import com.google.android.gms.internal.firebase_ml.zzsc;
import com.google.android.gms.vision.Frame;

import java.nio.ByteBuffer;

public class FirebaseVisionImage {
    public final Bitmap zzbrs;
    public volatile ByteBuffer zzbrt;
    public volatile FirebaseVisionImageMetadata zzbru;
    public volatile Frame zzbrv;
    public final long zzbrx = SystemClock.elapsedRealtime();

    public FirebaseVisionImage(Bitmap bitmap) {
        zzbrs = bitmap;
    }

    /** The image as a bitmap. */
    public Bitmap zzqm() {
        return zzbrs;
    }

    /** The image as JPEG bytes. */
    public byte[] zzau(boolean fromBitmap) {
        return zzsc.zza(zzqm());
    }
}
