/*
 * Stand-in for the Cloud Firestore settings (not served here); the in-memory stand-in has nothing
 * to configure.
 */
package com.google.firebase.firestore;

public class FirebaseFirestoreSettings {

    private FirebaseFirestoreSettings() {
    }

    public static class Builder {

        public Builder setPersistenceEnabled(boolean value) {
            // The value is ignored, unlike Firestore.
            return this;
        }

        public FirebaseFirestoreSettings build() {
            return new FirebaseFirestoreSettings();
        }
    }
}
