package app.analytics.properties;

import org.jetbrains.annotations.Nullable;

public final class InvocationPointAttribute extends StringAttribute {

  /**
   * Null is allowed, and the value goes to StringAttribute with no check here.
   */
  public InvocationPointAttribute(@Nullable String value) {
    super("Invocation Point", value);
  }
}
