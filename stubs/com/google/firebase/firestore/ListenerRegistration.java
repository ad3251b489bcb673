/*
 * Stand-in for a Cloud Firestore listener registration (not served here).
 */
package com.google.firebase.firestore;

public interface ListenerRegistration {

    void remove();
}
