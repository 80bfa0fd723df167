/*
 * Stores the given dispatching injector in the application's androidInjector field.
 */
package dagger.android;

public final class d_2 {

    public static void a(
            DaggerApplication application, DispatchingAndroidInjector<Object> androidInjector) {
        application.androidInjector = androidInjector;
    }
}
