package com.galbeto.security.jwt.internal;

/**
 * Reads the time from the system clock.
 */
public class SystemTimeSource implements TimeSource {
    @Override
    public long now() {
        return System.currentTimeMillis() / 1000;
    }
}
