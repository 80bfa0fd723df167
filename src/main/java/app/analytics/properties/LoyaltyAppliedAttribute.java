/*
 * Holds one boolean, fixed at construction, under the name "Loyalty Applied".
 */
package app.analytics.properties;

import app.core.base.Property;
import org.jetbrains.annotations.NotNull;

public final class LoyaltyAppliedAttribute extends Property<Boolean> {
  private final boolean value;

  public LoyaltyAppliedAttribute(boolean value) {
    super("Loyalty Applied");
    this.value = value;
  }

  /**
   * Boxing the primitive field means this never returns null.
   */
  @NotNull @Override public Boolean getValue() {
    return value;
  }
}
