package injection;

import dagger.hilt.internal.UnsafeCasts;

/**
 * The injecting base classes hand themselves to their component as the concrete subclass the
 * injector takes; each method returns the object it is given, cast to that type.
 */
public final class FragmentInjectionHelper {

    private FragmentInjectionHelper() {
    }

    public static <T> T cast(Object target) {
        return UnsafeCasts.unsafeCast(target);
    }

    public static <T> T getTarget(Object target) {
        return UnsafeCasts.unsafeCast(target);
    }

    public static <T> T unsafeCast(Object target) {
        return UnsafeCasts.unsafeCast(target);
    }

    public static <T> T unwrap(Object target) {
        return UnsafeCasts.unsafeCast(target);
    }

    public static <T> T findOwner(Object target) {
        return UnsafeCasts.unsafeCast(target);
    }
}
