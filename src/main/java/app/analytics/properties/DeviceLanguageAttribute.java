package app.analytics.properties;

import org.jetbrains.annotations.Nullable;

public final class DeviceLanguageAttribute extends OptionalStringProperty {

  /**
   * A null value is accepted here and passed unchanged to OptionalStringProperty.
   */
  public DeviceLanguageAttribute(@Nullable String value) {
    super("Device Language", value);
  }
}
