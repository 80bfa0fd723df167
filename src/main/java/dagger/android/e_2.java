/*
 * Builds a DispatchingAndroidInjector from two injector-factory maps, one keyed by class and one
 * keyed by string.
 */
package dagger.android;

import java.util.Map;

public final class e_2<T> implements b8.a_2 {

    public static <T> DispatchingAndroidInjector<T> a(Map<Class<?>, b8.a_2<AndroidInjector.Factory<?>>> injectorFactories, Map<String, b8.a_2<AndroidInjector.Factory<?>>> stringKey) {
        return new DispatchingAndroidInjector<T>(injectorFactories, stringKey);
    }
}
