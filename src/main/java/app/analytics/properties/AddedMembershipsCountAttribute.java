/*
 * Holds one double, fixed at construction, under the name "# of Added Memberships".
 */
package app.analytics.properties;

import app.core.base.Property;
import org.jetbrains.annotations.NotNull;

public final class AddedMembershipsCountAttribute extends Property<Double> {
  private final double value;

  public AddedMembershipsCountAttribute(double value) {
    super("# of Added Memberships");
    this.value = value;
  }

  /**
   * The primitive double is boxed, so null never comes back.
   */
  @NotNull @Override public Double getValue() {
    return value;
  }
}
