package app.analytics.properties;

import org.jetbrains.annotations.Nullable;

/**
 * A null request ID is accepted and passed to StringAttribute unchanged.
 */
public final class RequestIdAttribute extends StringAttribute {

    public RequestIdAttribute(@Nullable String _value) {
        super("Request ID", _value);
    }

}
