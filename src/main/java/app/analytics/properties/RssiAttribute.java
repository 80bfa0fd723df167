/*
 * Holds one int, fixed at construction, under the name "RSSI".
 */
package app.analytics.properties;

import app.core.base.Property;
import org.jetbrains.annotations.NotNull;

public final class RssiAttribute extends Property<Integer> {
  private final int value;

  public RssiAttribute(int value) {
    super("RSSI");
    this.value = value;
  }

  /**
   * Boxing the primitive field means this never returns null.
   */
  @NotNull @Override public Integer getValue() {
    return value;
  }
}
