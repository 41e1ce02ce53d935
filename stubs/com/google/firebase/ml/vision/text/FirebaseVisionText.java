// Stand-in for Firebase ML's FirebaseVisionText (not served): the text recognized in an image.
package com.google.firebase.ml.vision.text;

public class FirebaseVisionText {
    private final String text;

    public FirebaseVisionText(String text) {
        this.text = text;
    }

    /**
     * Only the whole text is kept here, unlike Firebase ML, which also gives text blocks.
     */
    public String getText() {
        return text;
    }
}
