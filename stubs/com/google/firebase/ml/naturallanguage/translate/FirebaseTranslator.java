// Stand-in for Firebase ML's FirebaseTranslator (not served): gets both languages' models, and
// hands translation to Debian's apertium (zzev).
package com.google.firebase.ml.naturallanguage.translate;

import com.google.android.gms.internal.firebase_ml_naturallanguage_translate.zzev;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.ml.common.modeldownload.FirebaseModelDownloadConditions;
import com.google.firebase.ml.common.modeldownload.FirebaseModelManager;

public class FirebaseTranslator {
    private final FirebaseTranslatorOptions options;

    public FirebaseTranslator(FirebaseTranslatorOptions options) {
        this.options = options;
    }

    public Task<Void> downloadModelIfNeeded() {
        FirebaseModelDownloadConditions conditions = new FirebaseModelDownloadConditions.Builder().build();
        FirebaseModelManager manager = FirebaseModelManager.getInstance();
        return Tasks.whenAll(
            manager.download(new FirebaseTranslateRemoteModel(options.sourceLanguage), conditions),
            manager.download(new FirebaseTranslateRemoteModel(options.targetLanguage), conditions));
    }

    /**
     * Runs whether or not any model was downloaded, while the library's translator fails until
     * downloadModelIfNeeded has fetched the models.
     */
    public Task<String> translate(String text) {
        String source = FirebaseTranslateLanguage.languageCodeForLanguage(options.sourceLanguage);
        String target = FirebaseTranslateLanguage.languageCodeForLanguage(options.targetLanguage);
        return Tasks.call(zzev.EXECUTOR, () -> zzev.translate(text, source, target));
    }
}
