/*
 * Passes a possibly null Integer status code, named "Http Status Code", straight to
 * OptionalIntegerProperty.
 */
package app.analytics.properties;

import org.jetbrains.annotations.Nullable;

public final class HttpStatusCodeAttribute extends OptionalIntegerProperty {

    public HttpStatusCodeAttribute(@Nullable Integer _value) {
        super("Http Status Code", _value);
    }

}
