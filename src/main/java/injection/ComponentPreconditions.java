package injection;

/**
 * State checks made by the hand-written injecting base classes.
 */
public final class ComponentPreconditions {

    private ComponentPreconditions() {
    }

    public static void checkState(boolean expression, String message) {
        if (!expression) {
            throw new IllegalStateException(message);
        }
    }
}
