/*
 * Holds one int, fixed at construction, under the name "# of Action cards".
 */
package app.analytics.properties;

import app.core.base.Property;
import org.jetbrains.annotations.NotNull;

public final class ActionCardCountAttribute extends Property<Integer> {
  private final int value;

  public ActionCardCountAttribute(int value) {
    super("# of Action cards");
    this.value = value;
  }

  /**
   * Boxing the primitive field means this never returns null.
   */
  @NotNull @Override public Integer getValue() {
    return value;
  }
}
