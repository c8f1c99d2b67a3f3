// Stand-in for Cloud Firestore, which needs Google's servers and the project's keys:
// collections live in this process's memory; an added document gets a new id.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public final class FirebaseFirestore {
    private static final FirebaseFirestore INSTANCE = new FirebaseFirestore();
    private final Map<String, CollectionReference> collections = new HashMap<>();

    public static FirebaseFirestore getInstance() { return INSTANCE; }

    public synchronized CollectionReference collection(String name) {
        return collections.computeIfAbsent(name, key -> new CollectionReference());
    }

    public static final class CollectionReference {
        private final Map<String, Map<String, Object>> documents = new HashMap<>();

        public synchronized Task<DocumentReference> add(Map<String, Object> data) {
            final String id = UUID.randomUUID().toString().replace("-", "").substring(0, 20);
            documents.put(id, new HashMap<>(data));
            // The task is already complete here; Firestore's completes only once the server
            // accepts the write.
            return Tasks.forResult(new DocumentReference(id));
        }
    }

    public static final class DocumentReference {
        private final String id;

        DocumentReference(String id) { this.id = id; }

        public String getId() { return id; }
    }
}
