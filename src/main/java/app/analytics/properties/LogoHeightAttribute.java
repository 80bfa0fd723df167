/*
 * Holds one int, fixed at construction, under the name "Logo Height".
 */
package app.analytics.properties;

import app.core.base.Property;
import org.jetbrains.annotations.NotNull;

public final class LogoHeightAttribute extends Property<Integer> {
  private final int value;

  public LogoHeightAttribute(int value) {
    super("Logo Height");
    this.value = value;
  }

  /**
   * Boxing the primitive field means this never returns null.
   */
  @NotNull @Override public Integer getValue() {
    return value;
  }
}
