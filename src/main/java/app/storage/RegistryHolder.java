package app.storage;

import org.jetbrains.annotations.NotNull;

public final class RegistryHolder {
   @NotNull
   private static final Registry2 registry = RegistryProvider.create();

   @NotNull
   public static final Registry2 getRegistry() {
      return registry;
   }
}
