/*
 * Keeps a boolean fixed at construction and reports it, boxed, as the property named "Logged In"
 * on every read.
 */
package app.analytics.properties;

import app.core.base.Property;

import org.jetbrains.annotations.NotNull;

public final class LoggedInAttribute extends Property<Boolean> {

    private final boolean value;

    public LoggedInAttribute(boolean _value) {
        super("Logged In");
        value = _value;
    }


    @NotNull
    @Override
    public Boolean getValue() {
        return value;
    }
}
