// Stand-in for a Firebase ML internal (not served): the cloud features that are logged.
package com.google.android.gms.internal.firebase_ml;

public enum zzod {
    CLOUD_TEXT_DETECT,
    CLOUD_DOCUMENT_TEXT_DETECT
}
