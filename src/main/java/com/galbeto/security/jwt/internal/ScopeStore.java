package com.galbeto.security.jwt.internal;

import java.util.List;

/**
 * The OAuth scopes of the token client.
 */
public interface ScopeStore {
    /**
     * Keeps the scopes the token endpoint granted.
     */
    void saveScopes(List<String> scopes);

    /**
     * The scopes to ask for.
     */
    List<String> getScopes();

    /**
     * The scopes kept by saveScopes.
     */
    List<String> get();
}
