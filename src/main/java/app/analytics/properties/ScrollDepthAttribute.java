/*
 * Holds one int, fixed at construction, under the name "Scroll Depth".
 */
package app.analytics.properties;

import app.core.base.Property;
import org.jetbrains.annotations.NotNull;

public final class ScrollDepthAttribute extends Property<Integer> {
  private final int value;

  public ScrollDepthAttribute(int value) {
    super("Scroll Depth");
    this.value = value;
  }

  /**
   * Boxing the primitive field means this never returns null.
   */
  @NotNull @Override public Integer getValue() {
    return value;
  }
}
