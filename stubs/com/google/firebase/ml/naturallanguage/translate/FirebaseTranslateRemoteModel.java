// Stand-in for Firebase ML's FirebaseTranslateRemoteModel (not served): the model of one language.
package com.google.firebase.ml.naturallanguage.translate;

import com.google.firebase.ml.common.modeldownload.FirebaseRemoteModel;

public class FirebaseTranslateRemoteModel extends FirebaseRemoteModel {
    private final int language;

    FirebaseTranslateRemoteModel(int language) {
        super(FirebaseTranslateLanguage.languageCodeForLanguage(language), "TRANSLATE");
        this.language = language;
    }

    public int getLanguage() {
        return language;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof FirebaseTranslateRemoteModel && ((FirebaseTranslateRemoteModel) other).language == language;
    }

    @Override
    public int hashCode() {
        return language;
    }

    public static class Builder {
        private final int language;

        public Builder(int language) {
            this.language = language;
        }

        public FirebaseTranslateRemoteModel build() {
            return new FirebaseTranslateRemoteModel(language);
        }
    }
}
