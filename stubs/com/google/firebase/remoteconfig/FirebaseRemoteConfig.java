// Stand-in for Firebase Remote Config (not served). Its "server" is a JSON file of keys to string
// values, named by the system property remoteconfig.file or else the environment variable
// REMOTE_CONFIG_FILE: fetchAndActivate() reads it off the main thread and activates its values,
// and fails, keeping the active values, when no file is named or it can't be read or parsed.
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class FirebaseRemoteConfig {
    private static final FirebaseRemoteConfig INSTANCE = new FirebaseRemoteConfig();

    private final Executor executor = Executors.newSingleThreadExecutor();
    private volatile Map<String, String> active = new HashMap<>();

    public static FirebaseRemoteConfig getInstance() {
        return INSTANCE;
    }

    /**
     * Settings are ignored in this stub and the task is already complete, unlike Remote Config,
     * which applies them.
     */
    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        return Tasks.forResult(null);
    }

    /** Completes with true once the file's values are active. */
    public Task<Object> fetchAndActivate() {
        // Success always gives true here, even for unchanged values, unlike Remote Config, which
        // gives false when those values were already active.
        return Tasks.call(executor, () -> {
            String file = System.getProperty("remoteconfig.file", System.getenv("REMOTE_CONFIG_FILE"));
            if (file == null || file.isEmpty()) {
                throw new IllegalStateException("No remote config file is set (remoteconfig.file / REMOTE_CONFIG_FILE)");
            }
            JSONObject json = new JSONObject(new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8));
            Map<String, String> values = new HashMap<>();
            for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                String key = keys.next();
                values.put(key, json.getString(key));
            }
            active = values;
            return true;
        });
    }

    public String getString(String key) {
        String value = active.get(key);
        return value == null ? "" : value;
    }
}
