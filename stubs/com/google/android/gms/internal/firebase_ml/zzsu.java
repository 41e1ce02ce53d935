// Stand-in for a Firebase ML internal (not served): the key of a recognizer, one per Firebase app.
package com.google.android.gms.internal.firebase_ml;

import com.google.firebase.FirebaseApp;

public final class zzsu {
    public final FirebaseApp app;

    private zzsu(FirebaseApp app) {
        this.app = app;
    }

    public static zzsu zzc(FirebaseApp app) {
        return new zzsu(app);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof zzsu && ((zzsu) other).app.getPersistenceKey().equals(app.getPersistenceKey());
    }

    @Override
    public int hashCode() {
        return app.getPersistenceKey().hashCode();
    }
}
