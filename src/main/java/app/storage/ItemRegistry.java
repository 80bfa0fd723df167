/*
 * Contract for listing registry items and looking one up by name, both non-null.
 */
package app.storage;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface ItemRegistry {
   @NotNull
   List<RegistryItem> getItems();

   @NotNull
   RegistryItem findItem(@NotNull String name);
}
