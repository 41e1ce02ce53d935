// Stand-in for Firebase ML's FirebaseVisionImageMetadata (not served): size, rotation and format of
// an image held as bytes.
package com.google.firebase.ml.vision.common;

/**
 * Carries width, height, rotation and format from its builder as given, with no range check; a
 * value never set stays 0.
 */
public class FirebaseVisionImageMetadata {
    private final int width;
    private final int height;
    private final int rotation;
    private final int format;

    FirebaseVisionImageMetadata(int width, int height, int rotation, int format) {
        this.width = width;
        this.height = height;
        this.rotation = rotation;
        this.format = format;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getRotation() {
        return rotation;
    }

    public int getFormat() {
        return format;
    }

    public static class Builder {
        private int width;
        private int height;
        private int rotation;
        private int format;

        public Builder setWidth(int width) {
            this.width = width;
            return this;
        }

        public Builder setHeight(int height) {
            this.height = height;
            return this;
        }

        public Builder setRotation(int rotation) {
            this.rotation = rotation;
            return this;
        }

        public Builder setFormat(int format) {
            this.format = format;
            return this;
        }

        public FirebaseVisionImageMetadata build() {
            return new FirebaseVisionImageMetadata(width, height, rotation, format);
        }
    }
}
