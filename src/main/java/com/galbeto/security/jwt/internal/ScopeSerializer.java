package com.galbeto.security.jwt.internal;

import java.util.List;

public class ScopeSerializer {

    /**
     * The OAuth form of a scope list: the scopes separated by single spaces.
     */
    public static String serialize(List<String> scopes) {
        return String.join(" ", scopes);
    }
}
