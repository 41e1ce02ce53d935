// Stand-in for a Firebase ML internal (not served): runs a model on an input, off the main thread.
package com.google.android.gms.internal.firebase_ml;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class zzrj {
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    public <I, T> Task<T> zza(zzri<I, T> model, I input) {
        return Tasks.call(EXECUTOR, () -> model.zza(input));
    }
}
