/*
 * Holds one double, fixed at construction, under the name "# of Completed Subscriptions Retry
 * Payments".
 */
package app.analytics.properties;

import app.core.base.Property;
import org.jetbrains.annotations.NotNull;

public final class SubscriptionRetryCountAttribute extends Property<Double> {
  private final double value;

  public SubscriptionRetryCountAttribute(double value) {
    super("# of Completed Subscriptions Retry Payments");
    this.value = value;
  }

  /**
   * Boxing the primitive field keeps this non-null.
   */
  @NotNull @Override public Double getValue() {
    return value;
  }
}
