package com.google.firebase.perf;

import com.google.firebase.perf.metrics.Trace;

/**
 * Stands in for FirebasePerformance (Firebase Performance Monitoring, not served by the registry):
 * hands out traces that measure nothing and report nothing.
 */
public final class FirebasePerformance {

    private static final FirebasePerformance INSTANCE = new FirebasePerformance();

    private FirebasePerformance() {
    }

    public static FirebasePerformance getInstance() {
        return INSTANCE;
    }

    public Trace newTrace(String name) {
        return new Trace(name);
    }
}
