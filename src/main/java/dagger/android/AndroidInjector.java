package dagger.android;

/** Injects members into instances of {@code T}. */
public interface AndroidInjector<T> {
    /** Injects members into the provided {@code instance}. */
    void inject(T instance);

    /**
     * Creates an injector for the given instance.
     */
    interface Factory<T> {
        AndroidInjector<T> create(T instance);
    }
}
