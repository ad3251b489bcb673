/*
 * Stand-in for the YouTube player's initialisation result (not served here); the stand-in always
 * initialises, so it has no failure to name.
 */
package com.google.android.youtube.player;

/**
 * Lacks the library's isUserRecoverableError and getErrorDialog methods.
 */
public enum YouTubeInitializationResult {
}
