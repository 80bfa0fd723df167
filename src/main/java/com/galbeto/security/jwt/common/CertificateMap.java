package com.galbeto.security.jwt.common;

/**
 * Storage for Base64 encoded certificates, keyed by key id.
 */
public interface CertificateMap {
    boolean contains(String kid);
    void clear();
    String get(String kid);
    void put(String kid, String cert);
}
