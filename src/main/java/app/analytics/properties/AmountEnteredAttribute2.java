/*
 * Holds one boolean, fixed at construction, under the name "Amount entered?".
 */
package app.analytics.properties;

import app.core.base.Property;
import org.jetbrains.annotations.NotNull;

public final class AmountEnteredAttribute2 extends Property<Boolean> {
  private final boolean value;

  public AmountEnteredAttribute2(boolean value) {
    super("Amount entered?");
    this.value = value;
  }

  /**
   * Boxing the primitive field means this never returns null.
   */
  @NotNull @Override public Boolean getValue() {
    return value;
  }
}
