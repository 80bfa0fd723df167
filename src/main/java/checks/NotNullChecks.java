package checks;

/**
 * Checks the value a provider built before it is returned: null fails at once.
 */
public final class NotNullChecks {

    private NotNullChecks() {
    }

    public static <T> T checkProvided(T value) {
        return ResultUnwrapper.checkNotNull(value);
    }
}
