package app.analytics.properties;

import org.jetbrains.annotations.Nullable;

public final class InvocationPointAttribute extends OptionalStringProperty {

  /**
   * Null is allowed, and the value goes to OptionalStringProperty with no check here.
   */
  public InvocationPointAttribute(@Nullable String value) {
    super("Invocation Point", value);
  }
}
