/*
 * Serves several unrelated roles through one class: a SQLite query with positional arguments, a
 * wrapper around an EditText's emoji helper, a task completion hook, a translation-model download
 * continuation and a signal-generation result callback. Two final Object fields hold whatever pair
 * a constructor was given, and each method casts them back to the types that one specific
 * constructor stores. Calling a method on an instance from a different constructor makes those
 * calls fail. The query path is getSql, getArgCount and bindTo, and the text path is
 * loadFromAttributes, setEnabled, getKeyListener and onCreateInputConnection. The methods then,
 * onComplete, zza and zzb each serve their own pairing.
 */
package androidx.sqlite.db;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.os.RemoteException;
import android.text.TextUtils;
import android.text.method.KeyListener;
import android.text.method.NumberKeyListener;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.EditText;

import androidx.appcompat.R$styleable;
import androidx.core.R$id;
import androidx.emoji2.viewsintegration.EmojiEditTextHelper;

import com.google.android.gms.ads.internal.zzs;
import com.google.android.gms.ads.mediation.MediationBannerListener;
import com.google.android.gms.ads.mediation.customevent.CustomEventAdapter;
import com.google.android.gms.ads.mediation.customevent.CustomEventBannerListener;
import com.google.android.gms.ads.nonagon.signalgeneration.zzaf;
import com.google.android.gms.ads.nonagon.signalgeneration.zzb;
import com.google.android.gms.ads.nonagon.signalgeneration.zzt;
import com.google.android.gms.common.api.internal.zaw;
import com.google.android.gms.common.internal.GmsLogger;
import com.google.android.gms.internal.ads.zzbel;
import com.google.android.gms.internal.ads.zzbit;
import com.google.android.gms.internal.ads.zzbjb;
import com.google.android.gms.internal.ads.zzcag;
import com.google.android.gms.internal.ads.zzcez;
import com.google.android.gms.internal.ads.zzcfr;
import com.google.android.gms.internal.ads.zzfqq;
import com.google.android.gms.internal.firebase_ml_naturallanguage_translate.zzel;
import com.google.android.gms.internal.firebase_ml_naturallanguage_translate.zzey;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.ml.common.FirebaseMLException;
import com.google.firebase.ml.common.modeldownload.FirebaseModelDownloadConditions;
import com.google.firebase.ml.naturallanguage.translate.FirebaseTranslateRemoteModel;
import com.google.firebase.ml.naturallanguage.translate.internal.zzc;
import com.google.firebase.ml.naturallanguage.translate.internal.zzm;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

// Each constructor stores a different pair of objects in the two shared fields.
public class SimpleSQLiteQuery implements SupportSQLiteQuery, CustomEventBannerListener, zzfqq, OnCompleteListener, Continuation {
    /**
     * Holds the bind-argument array (or null) for query use, or the EmojiEditTextHelper for text
     * use. Otherwise it holds the zaw, zzt, download conditions, banner listener or Resources
     * given to the other constructors.
     */
    public final Object mBindArgs;
    /**
     * Holds the SQL string, the EditText, the TaskCompletionSource, the zzm, the zzcez callback,
     * the CustomEventAdapter, or the string passed with Resources.
     */
    public final Object mQuery;

    public SimpleSQLiteQuery(Resources resources, String str) {
        this.mBindArgs = resources;
        this.mQuery = str;
    }

    /**
     * Keeps the EditText and builds its EmojiEditTextHelper once, with false as the second
     * argument. Every text method below goes through this helper.
     */
    public SimpleSQLiteQuery(EditText editText) {
        this.mQuery = editText;
        this.mBindArgs = new EmojiEditTextHelper(editText, false);
    }

    public SimpleSQLiteQuery(CustomEventAdapter customEventAdapter, MediationBannerListener mediationBannerListener) {
        this.mQuery = customEventAdapter;
        this.mBindArgs = mediationBannerListener;
    }

    /**
     * Pairing used by then: the zzm whose download manager is consulted, and the conditions handed
     * to that manager when a download starts.
     */
    public SimpleSQLiteQuery(zzm translateManager, FirebaseModelDownloadConditions firebaseModelDownloadConditions) {
        this.mQuery = translateManager;
        this.mBindArgs = firebaseModelDownloadConditions;
    }

    /**
     * Pairing used by zza and zzb: the zzt that receives zzp reports, and the callback that
     * receives the outcome.
     */
    public SimpleSQLiteQuery(zzt signalGenerator, zzcez callback) {
        this.mBindArgs = signalGenerator;
        this.mQuery = callback;
    }

    /**
     * Pairing used by onComplete, which removes this TaskCompletionSource from the zaw's zab once
     * the task finishes.
     */
    public SimpleSQLiteQuery(zaw taskTracker, TaskCompletionSource taskCompletionSource) {
        this.mBindArgs = taskTracker;
        this.mQuery = taskCompletionSource;
    }

    /**
     * Query with positional arguments. Element k of the array binds to placeholder k+1 in bindTo.
     */
    public SimpleSQLiteQuery(String str, Object[] objArr) {
        this.mQuery = str;
        this.mBindArgs = objArr;
    }

    /** The SQL alone, with no arguments to bind. */
    public SimpleSQLiteQuery(String str) {
        this.mQuery = str;
        this.mBindArgs = null;
    }

    /**
     * Returns 0 when there are no arguments. Assumes mBindArgs is null or an Object[], which only
     * the two query constructors guarantee.
     */
    @Override
    public int getArgCount() {
        return this.mBindArgs == null ? 0 : ((Object[]) this.mBindArgs).length;
    }

    /**
     * Binds each argument by its runtime type, and a null array binds nothing. Float and Double go
     * through bindDouble, while Long, Integer, Short, Byte and Boolean go through bindLong.
     */
    @Override
    public void bindTo(SupportSQLiteProgram supportSQLiteProgram) {
        Object[] objArr = (Object[]) this.mBindArgs;
        if (objArr != null) {
            int length = objArr.length;
            int i = 0;
            while (i < length) {
                Object obj = objArr[i];
                // Incrementing before binding makes the index 1-based, as SQLite placeholders are.
                // For {"a", 5} the string binds at 1 and 5L at 2.
                i++;
                if (obj == null) {
                    supportSQLiteProgram.bindNull(i);
                } else if (obj instanceof byte[]) {
                    supportSQLiteProgram.bindBlob(i, (byte[]) obj);
                } else if (obj instanceof Float) {
                    // The float widens to double, which can show extra digits: 0.1f binds as
                    // 0.10000000149011612.
                    supportSQLiteProgram.bindDouble(i, (double) ((Float) obj).floatValue());
                } else if (obj instanceof Double) {
                    supportSQLiteProgram.bindDouble(i, ((Double) obj).doubleValue());
                } else if (obj instanceof Long) {
                    supportSQLiteProgram.bindLong(i, ((Long) obj).longValue());
                } else if (obj instanceof Integer) {
                    supportSQLiteProgram.bindLong(i, (long) ((Integer) obj).intValue());
                } else if (obj instanceof Short) {
                    supportSQLiteProgram.bindLong(i, (long) ((Short) obj).shortValue());
                } else if (obj instanceof Byte) {
                    supportSQLiteProgram.bindLong(i, (long) ((Byte) obj).byteValue());
                } else if (obj instanceof String) {
                    supportSQLiteProgram.bindString(i, (String) obj);
                } else if (obj instanceof Boolean) {
                    // Booleans are stored as 1 or 0.
                    supportSQLiteProgram.bindLong(i, ((Boolean) obj).booleanValue() ? 1 : 0);
                } else {
                    // Any other type, such as a Character or a Date, stops binding here, and
                    // earlier indexes stay bound.
                    throw new IllegalArgumentException("Cannot bind " + obj + " at index " + i + " Supported types: null, byte[], float, double, long, int, short, byte, string");
                }
            }
        }
    }

    /**
     * Number key listeners are passed back unchanged. Every other listener, null included, goes to
     * the helper.
     */
    public KeyListener getKeyListener(KeyListener keyListener) {
        return !(keyListener instanceof NumberKeyListener) ? ((EmojiEditTextHelper) this.mBindArgs).getKeyListener(keyListener) : keyListener;
    }

    /**
     * Assumes mQuery holds a String, as the query constructors set it.
     */
    @Override
    public String getSql() {
        return (String) this.mQuery;
    }

    public void loadFromAttributes(AttributeSet attributeSet, int i) {
        Context context = ((EditText) this.mQuery).getContext();
        // Reads from the AppCompatTextView styled attributes, with i as the default style
        // attribute and no default style resource.
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, R$styleable.AppCompatTextView, i, 0);
        boolean z = true;
        try {
            // Defaults to true when index 14 is not set, so the helper is enabled unless the
            // attribute says otherwise.
            if (obtainStyledAttributes.hasValue(14)) {
                z = obtainStyledAttributes.getBoolean(14, true);
            }
        } finally {
            // Recycling in finally returns the TypedArray even if reading throws. z is used only
            // after the array is released.
            obtainStyledAttributes.recycle();
        }
        setEnabled(z);
    }

    /**
     * Runs whatever the task's outcome, whether it succeeded, failed or was cancelled.
     */
    @Override
    public void onComplete(Task task) {
        ((zaw) this.mBindArgs).zab.remove((TaskCompletionSource) this.mQuery);
    }

    public InputConnection onCreateInputConnection(InputConnection inputConnection, EditorInfo editorInfo) {
        EmojiEditTextHelper emojiEditTextHelper = (EmojiEditTextHelper) this.mBindArgs;
        Objects.requireNonNull(emojiEditTextHelper);
        // A null connection is returned as null without calling the helper.
        if (inputConnection == null) {
            return null;
        }
        return emojiEditTextHelper.onCreateInputConnection(inputConnection, editorInfo);
    }

    public void setEnabled(boolean z) {
        ((EmojiEditTextHelper) this.mBindArgs).setEnabled(z);
    }

    /**
     * Continuation that checks for a newer model and either starts a download or resolves with
     * null.
     */
    @Override
    public Object then(Task task) {
        zzm translateManager = (zzm) this.mQuery;
        FirebaseModelDownloadConditions firebaseModelDownloadConditions = (FirebaseModelDownloadConditions) this.mBindArgs;
        Objects.requireNonNull(translateManager);
        // A cancelled previous task resolves with null at once, without touching the download
        // manager.
        if (task.isCanceled()) {
            return Tasks.forResult((Object) null);
        }
        zzc downloadManager = translateManager.zzabt;
        Objects.requireNonNull(downloadManager);
        List<zzey> list;
        try {
            // Fetches the model list and treats its first element as the latest. An empty list
            // makes get(0) throw IndexOutOfBoundsException, which is not caught here. Only
            // FirebaseMLException is turned into a failed task.
            list = downloadManager.zzaau.zza(downloadManager.zzxh, downloadManager.zzaas);
            zzey latestModel = (zzey) ((ArrayList) list).get(0);
            // When zzed() is false the update is forced, and zzyq.zzg is called for the model
            // before the stored hash is read.
            boolean forceUpdate = !downloadManager.zzed();
            if (forceUpdate) {
                downloadManager.zzyq.zzg(downloadManager.zzaas);
            }
            FirebaseTranslateRemoteModel remoteModel = downloadManager.zzaas;
            String modelHash = latestModel.zzaal;
            zzel modelStore = downloadManager.zzyq;
            String currentHash;
            // The stored hash is read under the model store's lock, from a preference key built
            // from zzzn and the model's persisted name. It is null when nothing was stored.
            synchronized (modelStore) {
                currentHash = modelStore.getSharedPreferences().getString(String.format("current_model_hash_%s_%s", modelStore.zzzn, remoteModel.getUniqueModelNameForPersist()), null);
            }
            // A missing stored hash counts as changed, since equals(null) is false.
            boolean hashChanged = !modelHash.equals(currentHash);
            // With no force and the same hash, list becomes null. zzaba is then cleared and the
            // no-update branch runs below.
            if (!forceUpdate && !hashChanged) {
                list = null;
            }
            downloadManager.zzaba = list;
        } catch (FirebaseMLException e) {
            return Tasks.forException(e);
        }
        // Each download gets a fresh TaskCompletionSource, and the conditions are set before
        // zzef() starts it. Its task becomes this continuation's result.
        if (list != null && !list.isEmpty()) {
            downloadManager.zzaaz = new TaskCompletionSource<>();
            downloadManager.zzabb = firebaseModelDownloadConditions;
            return downloadManager.zzef();
        }
        // Logs and resolves with null when there is nothing to download.
        GmsLogger logger = zzc.zzxt;
        String modelName = String.valueOf(downloadManager.zzaas.getModelNameForBackend());
        logger.d("TranslateDLManager", modelName.length() != 0 ? "No model updates for model: ".concat(modelName) : new String("No model updates for model: "));
        return Tasks.forResult((Object) null);
    }

    /**
     * Reports the throwable under the label SignalGeneratorImpl.generateSignals, then records
     * "sgf" with the message on the zzt, then tells the callback.
     */
    @Override
    public void zza(Throwable th) {
        String message = th.getMessage();
        zzcfr zzh = zzs.zza.zzh;
        zzcag.zzb(zzh.zze, zzh.zzf).zzd(th, "SignalGeneratorImpl.generateSignals");
        zzt.zzp((zzt) this.mBindArgs, "sgf", "sgf_reason", message);
        try {
            zzcez callback = (zzcez) this.mQuery;
            // A null message becomes the text "null", so the callback receives "Internal error.
            // null".
            String valueOf = String.valueOf(message);
            callback.zzb(valueOf.length() != 0 ? "Internal error. ".concat(valueOf) : new String("Internal error. "));
        } catch (RemoteException e) {
            // A RemoteException from the callback is logged, not rethrown.
            R$id.zzg("", e);
        }
    }

    /**
     * Gates on the zzfo flag, validates the request JSON, optionally caches it, then passes the
     * query info to the callback.
     */
    @Override
    public void zzb(Object obj) {
        zzaf queryInfo = (zzaf) obj;
        zzbit<Boolean> generationFlag = zzbjb.zzfo;
        zzbel config = zzbel.zza;
        // With the flag off, only the callback is told, and zzp is not called on this path.
        if (!config.zzd.zzb(generationFlag).booleanValue()) {
            try {
                ((zzcez) this.mQuery).zzb("QueryInfo generation has been disabled.");
            } catch (RemoteException e) {
                String valueOf = String.valueOf(e);
                // 39 is the length of the fixed message. The exception text is appended with no
                // separator.
                StringBuilder sb = new StringBuilder(valueOf.length() + 39);
                sb.append("QueryInfo generation has been disabled.");
                sb.append(valueOf);
                R$id.zzf(sb.toString());
            }
        } else {
            try {
                // A null result skips validation and reaches the callback as three nulls, recorded
                // with request id "-1".
                if (queryInfo != null) {
                    JSONObject jSONObject;
                    try {
                        // Malformed request text ends here: the callback gets the parse error and
                        // zzp records "request_invalid".
                        jSONObject = new JSONObject(queryInfo.zzb);
                    } catch (JSONException e2) {
                        R$id.zzi("Failed to create JSON object from the request string.");
                        zzcez callback = (zzcez) this.mQuery;
                        String valueOf2 = String.valueOf(e2);
                        StringBuilder sb2 = new StringBuilder(valueOf2.length() + 33);
                        sb2.append("Internal error for request JSON: ");
                        sb2.append(valueOf2);
                        callback.zzb(sb2.toString());
                        zzt.zzp((zzt) this.mBindArgs, "sgf", "sgf_reason", "request_invalid");
                        return;
                    }
                    // A missing request_id yields "" through optString, which the empty check
                    // below rejects with "rid_missing".
                    String optString = jSONObject.optString("request_id", "");
                    if (TextUtils.isEmpty(optString)) {
                        R$id.zzi("The request ID is empty in request JSON.");
                        ((zzcez) this.mQuery).zzb("Internal error: request ID is empty in request JSON.");
                        zzt.zzp((zzt) this.mBindArgs, "sgf", "sgf_reason", "rid_missing");
                        return;
                    }
                    zzbit<Boolean> cacheFlag = zzbjb.zzfh;
                    // When the zzfh flag is on, the request text is cached under its request id
                    // with the current time in milliseconds. put and zze() run under the cache's
                    // lock so they happen together.
                    if (config.zzd.zzb(cacheFlag).booleanValue()) {
                        zzb requestCache = ((zzt) this.mBindArgs).zzp;
                        String str = queryInfo.zzb;
                        synchronized (requestCache) {
                            requestCache.zzc.put(optString, new Pair<>(zzs.zza.zzk.currentTimeMillis(), str));
                            requestCache.zze();
                        }
                    }
                    ((zzcez) this.mQuery).zzc(queryInfo.zza, queryInfo.zzb, queryInfo.zzc);
                    // The normal path records "sgs" with the request id, while the error paths
                    // above record "sgf" with a reason.
                    zzt.zzp((zzt) this.mBindArgs, "sgs", "rid", optString);
                    return;
                }
                ((zzcez) this.mQuery).zzc(null, null, null);
                zzt.zzp((zzt) this.mBindArgs, "sgs", "rid", "-1");
            } catch (RemoteException e3) {
                // Any RemoteException from the callback lands here and is logged, including one
                // thrown in the JSON error branch.
                R$id.zzg("", e3);
            }
        }
    }
}
