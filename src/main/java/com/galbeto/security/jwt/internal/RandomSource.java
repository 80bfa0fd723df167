package com.galbeto.security.jwt.internal;

import java.util.UUID;

/**
 * A generator for random data such as {@link UUID} ids.
 */
public interface RandomSource {
    UUID newId();
    byte[] randomBytes(int length);
}
