package checks;

/**
 * Checks the value a provider built before it is returned: null fails at once.
 */
public final class NullChecks {

    private NullChecks() {
    }

    public static <T> T requireProvided(T value) {
        return ResultUnwrapper.checkNotNull(value);
    }
}
