// Stand-in for a play-services-base internal (not served): the completion sources a task tracker
// still waits on.
package com.google.android.gms.common.api.internal;

import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

public final class zaw {
    public final Map<TaskCompletionSource<?>, Boolean> zab = Collections.synchronizedMap(new WeakHashMap<>());
}
