/*
 * Holds one double, fixed at construction, under the name "# of Completed Box Pay Ins".
 */
package app.analytics.properties;

import app.core.base.Property;
import org.jetbrains.annotations.NotNull;

public final class BoxPayInCountAttribute extends Property<Double> {
  private final double value;

  public BoxPayInCountAttribute(double value) {
    super("# of Completed Box Pay Ins");
    this.value = value;
  }

  /**
   * Boxing the primitive field keeps this non-null.
   */
  @NotNull @Override public Double getValue() {
    return value;
  }
}
