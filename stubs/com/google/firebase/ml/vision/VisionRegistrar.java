// Stand-in for Firebase ML vision's component registrar (not served): registers FirebaseVision with
// the real firebase-common, which finds this class through the manifest's ComponentDiscoveryService.
package com.google.firebase.ml.vision;

import com.google.firebase.FirebaseApp;
import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentRegistrar;
import com.google.firebase.components.Dependency;

import java.util.Collections;
import java.util.List;

public class VisionRegistrar implements ComponentRegistrar {
    @Override
    public List<Component<?>> getComponents() {
        return Collections.singletonList(Component.builder(FirebaseVision.class)
            .add(Dependency.required(FirebaseApp.class))
            .factory(container -> new FirebaseVision(container.get(FirebaseApp.class)))
            .build());
    }
}
