// Stand-in for a Firebase ML internal (not served): a model that turns an input into a result.
package com.google.android.gms.internal.firebase_ml;

import com.google.firebase.ml.common.FirebaseMLException;

public interface zzri<I, T> {
    T zza(I input) throws FirebaseMLException;
}
