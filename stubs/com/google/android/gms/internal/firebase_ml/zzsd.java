// Stand-in for a Firebase ML internal (not served): image file helpers.
package com.google.android.gms.internal.firebase_ml;

import android.content.ContentResolver;
import android.net.Uri;

import androidx.exifinterface.media.ExifInterface;

import com.google.android.gms.common.internal.GmsLogger;

import java.io.IOException;
import java.io.InputStream;

public final class zzsd {
    public static final GmsLogger zzbin = new GmsLogger("MLKitImageUtils", "");

    /** The EXIF orientation of the image at uri, or 0 when it has none or can't be read. */
    public static int zzb(ContentResolver resolver, Uri uri) {
        try (InputStream in = resolver.openInputStream(uri)) {
            return in == null ? 0 : new ExifInterface(in).getAttributeInt(ExifInterface.TAG_ORIENTATION, 0);
        } catch (IOException | RuntimeException e) {
            zzbin.e("MLKitImageUtils", "Could not read the orientation of " + uri, e);
            return 0;
        }
    }
}
