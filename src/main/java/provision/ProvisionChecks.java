package provision;

import checks.ResultUnwrapper;

/**
 * Checks the value a module or provider built before it is bound: null fails at once.
 */
public final class ProvisionChecks {

    private ProvisionChecks() {
    }

    public static <T> T checkNotNull(T value) {
        return ResultUnwrapper.checkNotNull(value);
    }

    public static <T> T checkNotNullFromProvides(T value) {
        return ResultUnwrapper.checkNotNull(value);
    }

    public static <T> T requireProvided(T value) {
        return ResultUnwrapper.checkNotNull(value);
    }
}
