/*
 * Holds one boolean, fixed at construction, under the name "Blocked?".
 */
package app.analytics.properties;

import app.core.base.Property;
import org.jetbrains.annotations.NotNull;

public final class BlockedAttribute extends Property<Boolean> {
  private final boolean value;

  public BlockedAttribute(boolean value) {
    super("Blocked?");
    this.value = value;
  }

  /**
   * Boxing the primitive field keeps this non-null.
   */
  @NotNull @Override public Boolean getValue() {
    return value;
  }
}
