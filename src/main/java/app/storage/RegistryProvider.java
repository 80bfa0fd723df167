/*
 * Returns a NougatRegistry on Android N or newer and a LegacyRegistry on older versions.
 */
package app.storage;

import android.os.Build;

import org.jetbrains.annotations.NotNull;

public final class RegistryProvider {
   @NotNull
   public static final ItemRegistry create() {
      return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? new NougatRegistry() : new LegacyRegistry();
   }
}
