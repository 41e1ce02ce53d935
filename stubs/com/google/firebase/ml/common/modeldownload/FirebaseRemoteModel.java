// Stand-in for Firebase ML's FirebaseRemoteModel (not served): a model known by its name.
package com.google.firebase.ml.common.modeldownload;

public abstract class FirebaseRemoteModel {
    private final String modelName;
    private final String modelType;

    protected FirebaseRemoteModel(String modelName, String modelType) {
        this.modelName = modelName;
        this.modelType = modelType;
    }

    public String getModelNameForBackend() {
        return modelName;
    }

    public String getUniqueModelNameForPersist() {
        return modelType + ":" + modelName;
    }
}
