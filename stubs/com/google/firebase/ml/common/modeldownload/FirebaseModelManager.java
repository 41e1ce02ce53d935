// Stand-in for Firebase ML's FirebaseModelManager (not served): translate models are kept on the
// device (internal.zzc, zzel); a download runs through the held SimpleSQLiteQuery as its
// continuation.
package com.google.firebase.ml.common.modeldownload;

import android.content.Context;

import androidx.sqlite.db.SimpleSQLiteQuery;

import com.google.android.gms.internal.firebase_ml_naturallanguage_translate.zzel;
import com.google.android.gms.internal.firebase_ml_naturallanguage_translate.zzev;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;
import com.google.firebase.ml.common.FirebaseMLException;
import com.google.firebase.ml.naturallanguage.translate.FirebaseTranslateLanguage;
import com.google.firebase.ml.naturallanguage.translate.FirebaseTranslateRemoteModel;
import com.google.firebase.ml.naturallanguage.translate.internal.zzc;
import com.google.firebase.ml.naturallanguage.translate.internal.zzm;

import java.io.File;
import java.util.HashSet;
import java.util.Set;

public class FirebaseModelManager {
    private static final FirebaseModelManager INSTANCE = new FirebaseModelManager();

    public static FirebaseModelManager getInstance() {
        return INSTANCE;
    }

    private static Context context() {
        return FirebaseApp.getInstance().getApplicationContext();
    }

    @SuppressWarnings("unchecked")
    public Task<Void> download(FirebaseRemoteModel model, FirebaseModelDownloadConditions conditions) {
        // Takes only translate models: any other FirebaseRemoteModel fails here with
        // ClassCastException, while Firebase ML downloads other kinds of model too.
        zzm manager = new zzm(new zzc(context(), (FirebaseTranslateRemoteModel) model));
        return (Task<Void>) Tasks.forResult(null).continueWithTask(zzev.EXECUTOR, new SimpleSQLiteQuery(manager, conditions));
    }

    public Task<Void> deleteDownloadedModel(FirebaseRemoteModel model) {
        return Tasks.call(zzev.EXECUTOR, () -> {
            zzel store = new zzel(context());
            if (!store.zzb((FirebaseTranslateRemoteModel) model).delete()) {
                throw new FirebaseMLException("Model is not downloaded: " + model.getModelNameForBackend(), 5);
            }
            store.zzg((FirebaseTranslateRemoteModel) model);
            return null;
        });
    }

    @SuppressWarnings("unchecked")
    public <T extends FirebaseRemoteModel> Task<Set<T>> getDownloadedModels(Class<T> modelType) {
        // Ignores modelType and always answers translate models, unlike Firebase ML, which answers
        // the downloaded models of the asked type.
        return Tasks.call(zzev.EXECUTOR, () -> {
            Set<T> models = new HashSet<>();
            File[] records = new zzel(context()).zza().listFiles();
            for (File record : records == null ? new File[0] : records) {
                int language = FirebaseTranslateLanguage.languageForLanguageCode(record.getName());
                if (language >= 0) models.add((T) new FirebaseTranslateRemoteModel.Builder(language).build());
            }
            return models;
        });
    }
}
