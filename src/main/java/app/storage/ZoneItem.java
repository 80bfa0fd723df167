package app.storage;

import org.jetbrains.annotations.NotNull;

/**
 * A time zone of the registry, named by its id (e.g. "Europe/Copenhagen").
 */
final class ZoneItem implements RegistryItem {
   @NotNull
   private final String name;

   ZoneItem(@NotNull String name) {
      this.name = name;
   }

   @NotNull
   @Override
   public String getName() {
      return name;
   }
}
