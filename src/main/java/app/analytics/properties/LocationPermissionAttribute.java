package app.analytics.properties;

import app.core.base.Property;

import org.jetbrains.annotations.NotNull;

/**
 * Stores a boolean once in the constructor and returns it, boxed, as the property "Location
 * Permission Enabled" each time it is read.
 */
public final class LocationPermissionAttribute extends Property<Boolean> {

    private final boolean value;

    public LocationPermissionAttribute(boolean _value) {
        super("Location Permission Enabled");
        value = _value;
    }


    @NotNull
    @Override
    public Boolean getValue() {
        return value;
    }
}
