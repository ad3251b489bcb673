/*
 * Stand-in for a Cloud Firestore query (not served here): orders and limits the documents of an
 * in-memory collection.
 */
package com.google.firebase.firestore;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

public class Query {

    CollectionReference collection;
    private final String orderField;
    private final long limit;

    Query(CollectionReference collection, String orderField, long limit) {
        this.collection = collection;
        this.orderField = orderField;
        this.limit = limit;
    }

    public Query orderBy(String field) {
        // A second orderBy replaces the first here, while in Firestore it adds a further ordering
        // after it.
        return new Query(collection, field, limit);
    }

    public Query limit(long limit) {
        // No check on the limit here, unlike Firestore, which throws IllegalArgumentException for
        // a limit that is not positive.
        return new Query(collection, orderField, limit);
    }

    /**
     * The documents having the order field, sorted by it, at most limit of them; an unreadable
     * data file fails the task.
     */
    public Task<QuerySnapshot> get() {
        TaskCompletionSource<QuerySnapshot> source = new TaskCompletionSource<>();
        if (collection.loadError != null) {
            source.setException(loadFailure());
            return source.getTask();
        }
        source.setResult(new QuerySnapshot(documents(), Collections.<DocumentChange>emptyList()));
        return source.getTask();
    }

    /**
     * As the real service does, the first snapshot reports the query's current documents as
     * ADDED; each document added to the collection later is reported too, until the registration
     * is removed.
     */
    public ListenerRegistration addSnapshotListener(final EventListener<QuerySnapshot> listener) {
        collection.listeners.add(listener);
        if (collection.loadError != null) {
            post(listener, null, loadFailure());
        } else {
            List<QueryDocumentSnapshot> documents = documents();
            List<DocumentChange> changes = new ArrayList<>();
            for (QueryDocumentSnapshot document : documents) {
                changes.add(new DocumentChange(DocumentChange.Type.ADDED, document));
            }
            post(listener, new QuerySnapshot(documents, changes), null);
        }
        return new ListenerRegistration() {
            @Override
            public void remove() {
                collection.listeners.remove(listener);
            }
        };
    }

    /**
     * Calls the listener on the main thread, unless its registration is removed before then.
     */
    void post(final EventListener<QuerySnapshot> listener, final QuerySnapshot snapshot,
              final FirebaseFirestoreException error) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (collection.listeners.contains(listener)) {
                    listener.onEvent(snapshot, error);
                }
            }
        });
    }

    private FirebaseFirestoreException loadFailure() {
        return new FirebaseFirestoreException("Failed to load the collection.", collection.loadError);
    }

    private List<QueryDocumentSnapshot> documents() {
        List<QueryDocumentSnapshot> documents = new ArrayList<>();
        for (Map.Entry<String, JsonObject> entry : collection.documents.entrySet()) {
            if (orderField == null || entry.getValue().has(orderField)) {
                documents.add(new QueryDocumentSnapshot(entry.getKey(), entry.getValue()));
            }
        }
        if (orderField != null) {
            Collections.sort(documents, new Comparator<QueryDocumentSnapshot>() {
                @Override
                public int compare(QueryDocumentSnapshot a, QueryDocumentSnapshot b) {
                    return compareValues(a.data.get(orderField), b.data.get(orderField));
                }
            });
        }
        if (documents.size() > limit) {
            documents = documents.subList(0, (int) limit);
        }
        return documents;
    }

    private static int compareValues(JsonElement a, JsonElement b) {
        if (a.isJsonPrimitive() && a.getAsJsonPrimitive().isNumber()
                && b.isJsonPrimitive() && b.getAsJsonPrimitive().isNumber()) {
            return Double.compare(a.getAsDouble(), b.getAsDouble());
        }
        // Values that are not both numbers compare as strings here, unlike Firestore, which orders
        // values by their type first.
        return (a.isJsonPrimitive() ? a.getAsString() : a.toString())
                .compareTo(b.isJsonPrimitive() ? b.getAsString() : b.toString());
    }
}
