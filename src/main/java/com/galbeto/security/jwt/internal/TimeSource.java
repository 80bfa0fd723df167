package com.galbeto.security.jwt.internal;

/**
 * The current time, in whole seconds since the epoch as JWT claims count it.
 */
public interface TimeSource {
    long now();
}
