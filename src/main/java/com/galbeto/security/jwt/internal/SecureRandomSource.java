package com.galbeto.security.jwt.internal;

import java.util.UUID;

import org.jose4j.lang.ByteUtil;

/**
 * Generates ids with {@link UUID#randomUUID()} and random bytes with jose4j's {@link ByteUtil}.
 */
public class SecureRandomSource implements RandomSource {
    @Override
    public UUID newId() {
        return UUID.randomUUID();
    }
    
    @Override
    public byte[] randomBytes(int length) {
        return ByteUtil.randomBytes(length);
    }
}
