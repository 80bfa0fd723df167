/*
 * Holds one int, fixed at construction, under the name "Logo Width".
 */
package app.analytics.properties;

import app.core.base.Property;
import org.jetbrains.annotations.NotNull;

public final class LogoWidthAttribute extends Property<Integer> {
  private final int value;

  public LogoWidthAttribute(int value) {
    super("Logo Width");
    this.value = value;
  }

  /**
   * Boxing the primitive field means this never returns null.
   */
  @NotNull @Override public Integer getValue() {
    return value;
  }
}
