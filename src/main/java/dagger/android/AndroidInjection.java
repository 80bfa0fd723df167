/*
 * Injects an Activity through its Application. inject requires the Application to implement
 * HasAndroidInjector and otherwise throws a RuntimeException naming both classes. b asks that
 * application for its injector on each call and uses it to inject the activity.
 */
package dagger.android;

import android.app.Activity;
import android.app.Application;

public final class AndroidInjection {

    public static void inject(Activity activity) {
        q4.d_2.c(activity, "activity");
        Application application = activity.getApplication();
        if (application instanceof HasAndroidInjector) {
            b(activity, (HasAndroidInjector) application);
        } else {
            throw new RuntimeException(
                    String.format(
                            "%s does not implement %s",
                            application.getClass().getCanonicalName(),
                            HasAndroidInjector.class.getCanonicalName()));
        }
    }

    private static void b(Object step1, HasAndroidInjector step2) {
        AndroidInjector<Object> inhector = step2.androidInjector();
        q4.d_2.d(inhector, "%s.androidInjector() returned null", step2.getClass());
        inhector.inject(step1);
    }
}
