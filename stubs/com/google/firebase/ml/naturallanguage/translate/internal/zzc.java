// Stand-in for a Firebase ML internal (not served): the download manager of one translate model.
// The held SimpleSQLiteQuery (the download's continuation) asks it what can be had, compares the
// stored hash, and calls zzef() to download, which records the model on the device.
package com.google.firebase.ml.naturallanguage.translate.internal;

import android.content.Context;

import com.google.android.gms.common.internal.GmsLogger;
import com.google.android.gms.internal.firebase_ml_naturallanguage_translate.zzel;
import com.google.android.gms.internal.firebase_ml_naturallanguage_translate.zzev;
import com.google.android.gms.internal.firebase_ml_naturallanguage_translate.zzey;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.ml.common.FirebaseMLException;
import com.google.firebase.ml.common.modeldownload.FirebaseModelDownloadConditions;
import com.google.firebase.ml.naturallanguage.translate.FirebaseTranslateRemoteModel;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.List;

public final class zzc {
    public static final GmsLogger zzxt = new GmsLogger("TranslateDLManager");

    public final zzev zzaau = new zzev();
    public final Context zzxh;
    public final FirebaseTranslateRemoteModel zzaas;
    public final zzel zzyq;
    public List<zzey> zzaba;
    public TaskCompletionSource<Void> zzaaz;
    public FirebaseModelDownloadConditions zzabb;

    public zzc(Context context, FirebaseTranslateRemoteModel model) {
        zzxh = context;
        zzaas = model;
        zzyq = new zzel(context);
    }

    /** Whether the model is on the device. */
    public boolean zzed() {
        return zzyq.zzb(zzaas).isFile();
    }

    /** Downloads the newest of zzaba: writes the model's record and stores its hash. */
    public Task<Void> zzef() {
        String hash = zzaba.get(0).zzaal;
        File record = zzyq.zzb(zzaas);
        try {
            record.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(record)) {
                out.write(hash.getBytes(StandardCharsets.UTF_8));
            }
            synchronized (zzyq) {
                zzyq.getSharedPreferences().edit().putString(zzyq.zzc(zzaas), hash).commit();
            }
            zzaaz.setResult(null);
        } catch (IOException e) {
            zzaaz.setException(new FirebaseMLException("Could not store the model: " + e.getMessage(), 13));
        }
        return zzaaz.getTask();
    }
}
