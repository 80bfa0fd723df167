/*
 * Provider that returns the one instance given at creation; of rejects null with a
 * NullPointerException carrying its message.
 */
package di2;

public final class InstanceFactory<T> implements Provider<T> {

    private static final InstanceFactory<Object> NULL =
            new InstanceFactory<>(null);
    private final T instance;

    private InstanceFactory(T instance) {
        this.instance = instance;
    }

    public static <T> Provider<T> of(T instance) {
        return new InstanceFactory<>(Preconditions.checkNotNullWithMessage(instance, "instance cannot be null"));
    }

    @Override
    public T get() {
        return instance;
    }
}
