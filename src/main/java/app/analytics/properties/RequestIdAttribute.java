package app.analytics.properties;

import org.jetbrains.annotations.Nullable;

/**
 * A null request ID is accepted and passed to OptionalStringProperty unchanged.
 */
public final class RequestIdAttribute extends OptionalStringProperty {

    public RequestIdAttribute(@Nullable String _value) {
        super("Request ID", _value);
    }

}
