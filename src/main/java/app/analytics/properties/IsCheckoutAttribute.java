/*
 * Holds one boolean, fixed at construction, under the name "Is Checkout?".
 */
package app.analytics.properties;

import app.core.base.Property;
import org.jetbrains.annotations.NotNull;

public final class IsCheckoutAttribute extends Property<Boolean> {
  private final boolean value;

  public IsCheckoutAttribute(boolean value) {
    super("Is Checkout?");
    this.value = value;
  }

  /**
   * Boxing the primitive field keeps this non-null.
   */
  @NotNull @Override public Boolean getValue() {
    return value;
  }
}
