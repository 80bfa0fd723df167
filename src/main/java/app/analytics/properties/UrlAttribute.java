/*
 * Passes the name "URL" and a possibly null string to OptionalStringProperty.
 */
package app.analytics.properties;

import org.jetbrains.annotations.Nullable;

public final class UrlAttribute extends OptionalStringProperty {

  public UrlAttribute(@Nullable String value) {
    super("URL", value);
  }
}
