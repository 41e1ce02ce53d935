// Stand-in for a Firebase ML internal (not served): image conversions.
package com.google.android.gms.internal.firebase_ml;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

public final class zzsc {
    /** YV12 bytes (Y, then V, then U planes) as NV21 (Y, then interleaved V and U). */
    public static byte[] zzf(byte[] yv12) {
        int ySize = yv12.length * 2 / 3;
        int chromaSize = ySize / 4;
        byte[] nv21 = new byte[yv12.length];
        System.arraycopy(yv12, 0, nv21, 0, ySize);
        for (int i = 0; i < chromaSize; i++) {
            nv21[ySize + 2 * i] = yv12[ySize + i];
            nv21[ySize + 2 * i + 1] = yv12[ySize + chromaSize + i];
        }
        return nv21;
    }

    /** A bitmap as JPEG bytes. */
    public static byte[] zza(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        return out.toByteArray();
    }
}
