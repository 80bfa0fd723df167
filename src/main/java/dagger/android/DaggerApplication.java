package dagger.android;

import android.app.Application;

/**
 * Provides injection for an application. Subclasses must override {@link
 * #applicationInjector()}.
 */
public abstract class DaggerApplication extends Application implements HasAndroidInjector {
    /**
     * Kept volatile so that the unlocked null check in g sees a value set under the lock.
     */
    volatile DispatchingAndroidInjector<Object> androidInjector;

    /**
     * Injects this application at most once. applicationInjector must set androidInjector, for
     * example through d_2.a. If it does not, this throws.
     */
    private void g() {
        if (androidInjector == null) {
            synchronized (this) {
                if (androidInjector == null) {
                    // the application injector is expected to set androidInjector
                    ((AndroidInjector<DaggerApplication>) applicationInjector()).inject(this);
                    if (androidInjector == null) {
                        throw new IllegalStateException(
                                "The AndroidInjector returned from applicationInjector() did not inject the "
                                        + "DaggerApplication");
                    }
                }
            }
        }
    }

    @Override
    public AndroidInjector<Object> androidInjector() {
        // g also runs here, so a call made before onCreate still gets an injector.
        g();
        return androidInjector;
    }

    /**
     * Returns the injector that injects this application.
     */
    protected abstract AndroidInjector<? extends DaggerApplication> applicationInjector();

    @Override
    public void onCreate() {
        super.onCreate();
        g();
    }
}
