// Stand-in for a Firebase ML internal (not served): the translate models kept on the device, a
// record file per language under the app's files, and their hashes in shared preferences.
package com.google.android.gms.internal.firebase_ml_naturallanguage_translate;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.firebase.ml.naturallanguage.translate.FirebaseTranslateRemoteModel;

import java.io.File;

public final class zzel {
    private final Context context;
    public final String zzzn;

    public zzel(Context context) {
        this.context = context;
        this.zzzn = context.getPackageName();
    }

    public SharedPreferences getSharedPreferences() {
        return context.getSharedPreferences("com.google.firebase.ml.translate.models", Context.MODE_PRIVATE);
    }

    /** The folder that holds a record per downloaded model. */
    public File zza() {
        return new File(context.getFilesDir(), "translate_models");
    }

    /** The record of a model. */
    public File zzb(FirebaseTranslateRemoteModel model) {
        return new File(zza(), model.getModelNameForBackend());
    }

    public String zzc(FirebaseTranslateRemoteModel model) {
        return String.format("current_model_hash_%s_%s", zzzn, model.getUniqueModelNameForPersist());
    }

    /** Forgets the stored hash of a model. */
    public synchronized void zzg(FirebaseTranslateRemoteModel model) {
        getSharedPreferences().edit().remove(zzc(model)).apply();
    }
}
