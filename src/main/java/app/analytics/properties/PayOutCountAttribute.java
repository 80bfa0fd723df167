/*
 * Holds one double, fixed at construction, under the name "# of Completed Pay Outs".
 */
package app.analytics.properties;

import app.core.base.Property;
import org.jetbrains.annotations.NotNull;

public final class PayOutCountAttribute extends Property<Double> {
  private final double value;

  public PayOutCountAttribute(double value) {
    super("# of Completed Pay Outs");
    this.value = value;
  }

  /**
   * Boxing the primitive field keeps this non-null.
   */
  @NotNull @Override public Double getValue() {
    return value;
  }
}
