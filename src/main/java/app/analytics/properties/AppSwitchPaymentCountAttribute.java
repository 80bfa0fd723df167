/*
 * Holds one double, fixed at construction, under the name "# of AppSwitch Payments".
 */
package app.analytics.properties;

import app.core.base.Property;
import org.jetbrains.annotations.NotNull;

public final class AppSwitchPaymentCountAttribute extends Property<Double> {
  private final double value;

  public AppSwitchPaymentCountAttribute(double value) {
    super("# of AppSwitch Payments");
    this.value = value;
  }

  /**
   * The primitive double is boxed, so null never comes back.
   */
  @NotNull @Override public Double getValue() {
    return value;
  }
}
