/*
 * Turns one boolean into a text property named "Address type", reporting one of two fixed labels.
 */
package app.analytics.properties;

import app.core.base.Property;

import org.jetbrains.annotations.NotNull;

public final class AddressTypeAttribute extends Property<String> {

    private final boolean value;

    public AddressTypeAttribute(boolean _value) {
        super("Address type");
        value = _value;
    }

    @NotNull
    @Override
    public String getValue() {
        // True gives "Home" and false gives "Delivery".
        return value ? "Home" : "Delivery";
    }
}
