package di2;

import java.util.Objects;

public final class Preconditions {

    /**
     * Checks that the object is set, i.e. not null, and if not then throws {@link IllegalStateException}.
     *
     * @param object the object to check
     * @param fieldName the class whose name is used in the exception message
     */
    public static <T> void checkSet(T object, Class<T> fieldName) {
        if (object == null) {
            // The message uses the class's canonical name, such as "java.lang.String must be set".
            throw new IllegalStateException(fieldName.getCanonicalName() + " must be set");
        }
    }

    /** Checks if the object is null, and if so throws {@link NullPointerException}. */
    public static <T> T checkNotNull(T reference) {
        // Returning the reference lets callers check and use an argument in one expression.
        Objects.requireNonNull(reference);
        return reference;
    }

    /**
     * Checks if the object is null, and if so throws {@link NullPointerException} with the given
     * message.
     */
    public static <T> T checkNotNullWithMessage(T reference, String message) {
        Objects.requireNonNull(reference, message);
        return reference;
    }
}
