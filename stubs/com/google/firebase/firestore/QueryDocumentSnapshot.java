/*
 * Stand-in for a Cloud Firestore document (not served here): its id and fields, mapped to classes
 * by field name with Gson.
 */
package com.google.firebase.firestore;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.util.Map;

public class QueryDocumentSnapshot {

    private final String id;
    final JsonObject data;

    QueryDocumentSnapshot(String id, JsonObject data) {
        this.id = id;
        this.data = data;
    }

    public String getId() {
        return id;
    }

    public Map<String, Object> getData() {
        // Whole numbers come back as Double here, unlike Firestore, which gives Long.
        return new Gson().fromJson(data, new TypeToken<Map<String, Object>>(){}.getType());
    }

    public <T> T toObject(Class<T> valueType) {
        return new Gson().fromJson(data, valueType);
    }
}
