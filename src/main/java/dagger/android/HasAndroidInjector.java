package dagger.android;

/**
 * Implemented by classes that provide an {@link AndroidInjector}.
 */
public interface HasAndroidInjector {
    /**
     * @return An injector that can inject the members of a given instance.
     */
    AndroidInjector<Object> androidInjector();
}
