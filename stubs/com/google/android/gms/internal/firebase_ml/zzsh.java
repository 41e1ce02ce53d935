// Stand-in for a Firebase ML internal (not served): the on-device text recognizer. Its model hands
// the frame's image, as a PNG file, to Debian's tesseract and answers the text it prints; an image
// in which tesseract finds no text fails.
package com.google.android.gms.internal.firebase_ml;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.graphics.YuvImage;

import com.google.android.gms.vision.Frame;
import com.google.firebase.ml.common.FirebaseMLException;
import com.google.firebase.ml.vision.text.FirebaseVisionText;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

public final class zzsh {
    public final zzrj zzbnm = new zzrj();
    public final zzri<zzsf, FirebaseVisionText> zzbsf = input -> new FirebaseVisionText(recognize(bitmapOf(input.frame)));

    private static Bitmap bitmapOf(Frame frame) {
        if (frame.getBitmap() != null) {
            return frame.getBitmap();
        }
        ByteBuffer data = frame.getImageData();
        byte[] nv21 = new byte[data.remaining()];
        data.duplicate().get(nv21);
        Frame.Metadata metadata = frame.getMetadata();
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        new YuvImage(nv21, ImageFormat.NV21, metadata.getWidth(), metadata.getHeight(), null)
            .compressToJpeg(new Rect(0, 0, metadata.getWidth(), metadata.getHeight()), 100, jpeg);
        return BitmapFactory.decodeByteArray(jpeg.toByteArray(), 0, jpeg.size());
    }

    private static String recognize(Bitmap bitmap) throws FirebaseMLException {
        File png = null;
        try {
            png = File.createTempFile("ocr", ".png");
            try (FileOutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            Process tesseract = new ProcessBuilder("tesseract", png.getPath(), "stdout")
                .redirectError(ProcessBuilder.Redirect.DISCARD).start();
            String text = new String(tesseract.getInputStream().readAllBytes(), StandardCharsets.UTF_8).trim();
            if (tesseract.waitFor() != 0) {
                throw new FirebaseMLException("tesseract could not read the image", 13);
            }
            if (text.isEmpty()) {
                throw new FirebaseMLException("No text found in the image", 13);
            }
            return text;
        } catch (IOException e) {
            throw new FirebaseMLException("Text recognition failed: " + e.getMessage(), 14);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new FirebaseMLException("Text recognition interrupted", 1);
        } finally {
            if (png != null) png.delete();
        }
    }
}
