/*
 * Creates one ItemRegistry when the class initializes and returns that same instance from every
 * getRegistry call.
 */
package app.storage;

import org.jetbrains.annotations.NotNull;

public final class RegistryHolder {
   @NotNull
   private static final ItemRegistry registry = RegistryProvider.create();

   @NotNull
   public static final ItemRegistry getRegistry() {
      return registry;
   }
}
