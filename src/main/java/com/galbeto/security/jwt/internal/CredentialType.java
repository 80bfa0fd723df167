package com.galbeto.security.jwt.internal;

public enum CredentialType {

    PASSWORD(0),
    APP_ID(1),
    OTP(4);

    private final int value;

    private CredentialType(int value) {
        this.value = value;
    }

    public final int getValue() {
        return this.value;
    }
}
