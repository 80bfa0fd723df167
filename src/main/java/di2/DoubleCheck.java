/*
 * Wraps a provider so that its delegate is called at most once and the result is cached. It uses
 * double-checked locking on volatile fields, with a sentinel object marking the not-yet-set state.
 */
package di2;

public final class DoubleCheck<T> implements app.di.Provider<T> {

    private static final Object UNINITIALIZED = new Object();

    private volatile app.di.Provider<T> delegate;
    private volatile Object instance = UNINITIALIZED;

    private DoubleCheck(app.di.Provider<T> delegate) {
        this.delegate = delegate;
    }

    /**
     * Returns a {@link app.di.Provider} that caches the value from the given delegate provider.
     */
    public static <P extends app.di.Provider<T>, T> app.di.Provider<T> wrap(P delegate) {
        Preconditions.checkNotNull(delegate);
        // The delegate is already caching, so wrapping it again would only add a redundant layer.
        if (delegate instanceof DoubleCheck) {
            return delegate;
        }
        return new DoubleCheck<>(delegate);
    }

    public static Object checkResult(Object alreadyInitialized, Object currentResult) {
        boolean alreadySet = alreadyInitialized != UNINITIALIZED;
        // A recursive get on the same thread re-enters the lock and may store a value first; a
        // different later result is rejected.
        if (alreadySet && alreadyInitialized != currentResult) {
            throw new IllegalStateException(
                    "Scoped provider was invoked recursively returning different results: "
                            + alreadyInitialized
                            + " & "
                            + currentResult
                            + ". This is likely due to a circular dependency.");
        }

        return currentResult;
    }

    @SuppressWarnings("unchecked")
    @Override
    public T get() {
        Object result = instance;
        if (result == UNINITIALIZED) {
            synchronized (this) {
                // Re-read under the lock because another thread may have finished initialization
                // between the first check and acquiring the lock.
                result = instance;
                if (result == UNINITIALIZED) {
                    T value = delegate.get();
                    instance = checkResult(instance, value);
                    // Dropped after the first value so the delegate can be garbage collected;
                    // later calls take the unlocked fast path.
                    delegate = null;
                    result = value;
                }
            }
        }
        return (T) result;
    }
}
