/*
 * Holds one double, fixed at construction, under the name "# of WeShare Payments".
 */
package app.analytics.properties;

import app.core.base.Property;
import org.jetbrains.annotations.NotNull;

public final class WeSharePaymentCountAttribute extends Property<Double> {
  private final double value;

  public WeSharePaymentCountAttribute(double value) {
    super("# of WeShare Payments");
    this.value = value;
  }

  /**
   * Boxing the primitive field keeps this non-null.
   */
  @NotNull @Override public Double getValue() {
    return value;
  }
}
