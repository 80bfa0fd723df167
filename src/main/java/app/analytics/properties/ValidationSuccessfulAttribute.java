/*
 * Holds one boolean, fixed at construction, under the name "Validation Successful?".
 */
package app.analytics.properties;

import app.core.base.Property;
import org.jetbrains.annotations.NotNull;

public final class ValidationSuccessfulAttribute extends Property<Boolean> {
  private final boolean value;

  public ValidationSuccessfulAttribute(boolean value) {
    super("Validation Successful?");
    this.value = value;
  }

  /**
   * The primitive field is boxed, so null never comes back.
   */
  @NotNull @Override public Boolean getValue() {
    return value;
  }
}
