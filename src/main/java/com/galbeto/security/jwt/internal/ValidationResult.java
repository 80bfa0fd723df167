package com.galbeto.security.jwt.internal;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface ValidationResult {
    boolean isValid();
    @NotNull
    List<String> getErrors();
    @NotNull
    List<String> getWarnings();
    boolean isExpired();
    boolean isSigned();
    boolean isEncrypted();

    void reset();
}
