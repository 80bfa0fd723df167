package app.util;

/**
 * Holds static helpers only.
 */
public final class Preconditions {

    /**
     * Returns the given reference unchanged.
     */
    public static final <T> T requireNonNull(T reference) {
        return reference;
    }
}
