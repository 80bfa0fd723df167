/*
 * Keeps one boolean fixed at construction and exposes it, boxed to Boolean on each read, as the
 * property "Alternate delivery address available?".
 */
package app.analytics.properties;

import app.core.base.Property;

import org.jetbrains.annotations.NotNull;

public final class AlternateDeliveryAddressAttribute extends Property<Boolean> {

    private final boolean value;

    public AlternateDeliveryAddressAttribute(boolean _value) {
        super("Alternate delivery address available?");
        value = _value;
    }

    @NotNull
    @Override
    public Boolean getValue() {
        // Autoboxing a primitive never yields null, which keeps the NotNull promise.
        return value;
    }
}
