package checks;

/**
 * Used by the hand-written providers: each provider passes the value its module built through
 * here before returning it, so a module that returns null fails at once instead of handing null
 * to whatever is injected with it.
 */
public final class ResultUnwrapper {

    private static final String NULL_FROM_PROVIDER = "Cannot return null from a non-@Nullable @Provides method";

    private ResultUnwrapper() {
    }

    public static <T> T unwrap(T value) {
        return checkNotNull(value);
    }

    public static <T> T requireNonNull(T value) {
        return checkNotNull(value);
    }

    public static <T> T checkNotNull(T value) {
        if (value == null) {
            throw new NullPointerException(NULL_FROM_PROVIDER);
        }
        return value;
    }
}
