package app.storage;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.List;

/**
 * The time zones a device knows, listed once from the ids the subclass reads.
 */
abstract class ZoneRegistry implements ItemRegistry {
   @NotNull
   private final List<RegistryItem> items = new ArrayList<>();

   ZoneRegistry(@NotNull String[] ids) {
      for (String id : ids) {
         items.add(new ZoneItem(id));
      }
   }

   @NotNull
   @Override
   public List<RegistryItem> getItems() {
      return items;
   }

   /**
    * Throws IllegalArgumentException for a name the registry does not hold.
    */
   @NotNull
   @Override
   public RegistryItem findItem(@NotNull String name) {
      for (RegistryItem item : items) {
         if (item.getName().equals(name)) {
            return item;
         }
      }
      throw new IllegalArgumentException("Unknown item " + name);
   }
}
