/*
 * Holds one boolean, fixed at construction, under the name "BLE Enabled".
 */
package app.analytics.properties;

import app.core.base.Property;
import org.jetbrains.annotations.NotNull;

public final class BleEnabledAttribute extends Property<Boolean> {
  private final boolean value;

  public BleEnabledAttribute(boolean value) {
    super("BLE Enabled");
    this.value = value;
  }

  /**
   * Boxing the primitive field keeps this non-null.
   */
  @NotNull @Override public Boolean getValue() {
    return value;
  }
}
