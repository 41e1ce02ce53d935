// Stand-in for a Firebase ML internal (not served): the translate model manager, holding the
// download manager of its model.
package com.google.firebase.ml.naturallanguage.translate.internal;

public final class zzm {
    public final zzc zzabt;

    public zzm(zzc downloadManager) {
        zzabt = downloadManager;
    }
}
