// Stand-in for an AdMob internal (not served): the signal-generation callback.
package com.google.android.gms.internal.ads;

import android.os.RemoteException;

public interface zzcez {
    void zzb(String error) throws RemoteException;

    void zzc(String queryInfo, String request, String requestId) throws RemoteException;
}
