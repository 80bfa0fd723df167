/*
 * Holds one int, fixed at construction, under the name "Frequency".
 */
package app.analytics.properties;

import app.core.base.Property;
import org.jetbrains.annotations.NotNull;

public final class FrequencyAttribute extends Property<Integer> {
  private final int value;

  public FrequencyAttribute(int value) {
    super("Frequency");
    this.value = value;
  }

  /**
   * Boxing the primitive field means this never returns null.
   */
  @NotNull @Override public Integer getValue() {
    return value;
  }
}
