/*
 * Stand-in for a Firebase Realtime Database snapshot (not served here): one node of the in-memory
 * tree, mapped to classes by field name with Gson.
 */
package com.google.firebase.database;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DataSnapshot {

    private final JsonElement value;

    DataSnapshot(JsonElement value) {
        this.value = value;
    }

    /**
     * The elements of an array node or the values of an object node, in order.
     */
    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        if (value.isJsonArray()) {
            for (JsonElement element : value.getAsJsonArray()) {
                children.add(new DataSnapshot(element));
            }
        } else if (value.isJsonObject()) {
            for (Map.Entry<String, JsonElement> entry : value.getAsJsonObject().entrySet()) {
                children.add(new DataSnapshot(entry.getValue()));
            }
        }
        return children;
    }

    public <T> T getValue(Class<T> valueType) {
        // Gson fills fields directly, unlike the library mapper, which uses public setters or
        // fields.
        return new Gson().fromJson(value, valueType);
    }
}
