/*
 * Replaces MediaStore.Images.Media.getBitmap in any Robolectric test that lists this shadow in its
 * config, so the bitmap comes from decoding the bytes that the ContentResolver streams from the
 * uri.
 */
package translate.oc.cat;

import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.IOException;
import java.io.InputStream;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** Decodes the image at the uri, as a device does, where Robolectric's own shadow makes up a bitmap. */
@Implements(MediaStore.Images.Media.class)
public class DecodingMediaStore {
    @Implementation
    protected static Bitmap getBitmap(ContentResolver resolver, Uri uri) throws IOException {
        try (InputStream in = resolver.openInputStream(uri)) {
            // A missing file makes openInputStream throw before decoding. An image that cannot be
            // decoded makes decodeStream answer null. In both cases the stream is closed.
            return BitmapFactory.decodeStream(in);
        }
    }
}
