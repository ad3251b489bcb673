/*
 * Stand-in for the Cloud Firestore listener interface (not served here).
 */
package com.google.firebase.firestore;

public interface EventListener<T> {

    void onEvent(T value, FirebaseFirestoreException error);
}
