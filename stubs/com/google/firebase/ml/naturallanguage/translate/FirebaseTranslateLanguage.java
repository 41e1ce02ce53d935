// Stand-in for Firebase ML's FirebaseTranslateLanguage (not served): this stand-in's own numbered
// list of languages, by two-letter code.
package com.google.firebase.ml.naturallanguage.translate;

import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.Set;

public final class FirebaseTranslateLanguage {
    private static final String[] CODES = {
        "af", "ar", "be", "bg", "bn", "ca", "cs", "cy", "da", "de", "el", "en", "eo", "es", "et", "fa",
        "fi", "fr", "ga", "gl", "gu", "he", "hi", "hr", "ht", "hu", "id", "is", "it", "ja", "ka", "kn",
        "ko", "lt", "lv", "mk", "mr", "ms", "mt", "nl", "no", "pl", "pt", "ro", "ru", "sk", "sl", "sq",
        "sv", "sw", "ta", "te", "th", "tl", "tr", "uk", "ur", "vi", "zh"};

    /**
     * Only English gets a named constant here; the library names one for each language.
     */
    public static final int EN = 11;

    private FirebaseTranslateLanguage() {
    }

    public static String languageCodeForLanguage(int language) {
        return language >= 0 && language < CODES.length ? CODES[language] : "";
    }

    /** The language of a two-letter code, or -1. */
    public static int languageForLanguageCode(String code) {
        return Arrays.asList(CODES).indexOf(code);
    }

    public static Set<Integer> getAllLanguages() {
        Set<Integer> all = new LinkedHashSet<>();
        for (int i = 0; i < CODES.length; i++) all.add(i);
        return all;
    }
}
