package app.analytics.properties;

import org.jetbrains.annotations.Nullable;

public final class DeviceLanguageAttribute extends StringAttribute {

  /**
   * A null value is accepted here and passed unchanged to StringAttribute.
   */
  public DeviceLanguageAttribute(@Nullable String value) {
    super("Device Language", value);
  }
}
