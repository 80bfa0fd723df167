package app.storage;

import org.jetbrains.annotations.NotNull;

/**
 * An entry in a ItemRegistry, identified by a non-null name.
 */
public interface RegistryItem {
   @NotNull
   String getName();
}
