/*
 * Reports a nullable failed URL string through OptionalStringProperty under "Failed Url".
 */
package app.analytics.properties;

import org.jetbrains.annotations.Nullable;

public final class FailedUrlProperty extends OptionalStringProperty {

    public FailedUrlProperty(@Nullable String value) {
        super("Failed Url", value);
    }
}
