/*
 * Holds one int, fixed at construction, under the name "RSSI Threshold".
 */
package app.analytics.properties;

import app.core.base.Property;
import org.jetbrains.annotations.NotNull;

public final class RssiThresholdAttribute extends Property<Integer> {
  private final int value;

  public RssiThresholdAttribute(int value) {
    super("RSSI Threshold");
    this.value = value;
  }

  /**
   * Boxing the primitive field means this never returns null.
   */
  @NotNull @Override public Integer getValue() {
    return value;
  }
}
