/*
 * Holds one int, fixed at construction, under the name "Schedule For The Future".
 */
package app.analytics.properties;

import app.core.base.Property;
import org.jetbrains.annotations.NotNull;

public final class ScheduleForFutureAttribute extends Property<Integer> {
  private final int value;

  public ScheduleForFutureAttribute(int value) {
    super("Schedule For The Future");
    this.value = value;
  }

  /**
   * Boxing the primitive field keeps this non-null.
   */
  @NotNull @Override public Integer getValue() {
    return value;
  }
}
