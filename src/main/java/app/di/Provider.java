package app.di;

/**
 * Supplies instances of {@code T}.
 */
public interface Provider<T> {
    /**
     * Each call may return a new instance; the factories here never cache.
     */
    T get();
}
