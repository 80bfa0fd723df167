package di;

import android.content.Context;

import dagger.hilt.android.EntryPointAccessors;

/**
 * Returns the application's component as the given component interface, for classes that
 * inject themselves.
 */
public final class ComponentProvider {

    private ComponentProvider() {
    }

    public static <T> T get(Context context, Class<T> componentType) {
        return EntryPointAccessors.fromApplication(context, componentType);
    }
}
