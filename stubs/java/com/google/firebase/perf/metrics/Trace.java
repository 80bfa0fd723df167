package com.google.firebase.perf.metrics;

/**
 * Stands in for Trace (Firebase Performance Monitoring, not served by the registry): a trace that
 * measures nothing and reports nothing.
 */
public final class Trace {

    public Trace(String name) {
    }

    public void start() {
    }

    public void stop() {
    }
}
