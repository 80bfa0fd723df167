/*
 * Holds one eagerly created instance; the private constructor prevents others from outside.
 */
package app.singleton;

import org.jetbrains.annotations.NotNull;

public final class Singleton {

    private Singleton() {
    }

    @NotNull
    public static final Singleton INSTANCE = new Singleton();
}
