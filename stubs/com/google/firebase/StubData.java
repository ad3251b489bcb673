/*
 * Stand-in helper for the Firebase stand-ins in stubs/ (Firebase is not served here): reads the
 * JSON file that the system property firebase.stub.data names. The realtime database stand-in
 * takes its "database" object, the Firestore stand-in its "firestore" object.
 */
package com.google.firebase;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;

public final class StubData {

    public static final String PROPERTY = "firebase.stub.data";

    private StubData() {
    }

    /**
     * The named object of the file; empty when the property is unset or the file lacks it.
     *
     * @throws IOException when the file can't be read or is not a JSON object.
     */
    public static JsonObject read(String section) throws IOException {
        String path = System.getProperty(PROPERTY);
        if (path == null) {
            return new JsonObject();
        }
        try (Reader reader = new FileReader(path)) {
            JsonElement value = JsonParser.parseReader(reader).getAsJsonObject().get(section);
            return value == null ? new JsonObject() : value.getAsJsonObject();
        } catch (RuntimeException e) {
            throw new IOException("Unreadable stand-in data in " + path, e);
        }
    }
}
