package com.google.firebase.perf.network;

/**
 * Stands in for FirebasePerfUrlConnection (Firebase Performance Monitoring, not served by the
 * registry): hands the connection back as it is and records nothing.
 */
public final class FirebasePerfUrlConnection {

    private FirebasePerfUrlConnection() {
    }

    public static Object instrument(Object connection) {
        return connection;
    }
}
