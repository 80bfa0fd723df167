/*
 * Holds one boolean, fixed at construction, under the name "Notifications Enabled".
 */
package app.analytics.properties;

import app.core.base.Property;
import org.jetbrains.annotations.NotNull;

public final class NotificationsEnabledAttribute extends Property<Boolean> {
  private final boolean value;

  public NotificationsEnabledAttribute(boolean value) {
    super("Notifications Enabled");
    this.value = value;
  }

  /**
   * The primitive field is boxed, so null never comes back.
   */
  @NotNull @Override public Boolean getValue() {
    return value;
  }
}
