/*
 * Holds one immutable boolean and exposes it, boxed, as the property "Has 3DSecure Parameters",
 * the name going to the superclass.
 */
package app.analytics.properties;

import app.core.base.Property;

import org.jetbrains.annotations.NotNull;

public final class Has3DSecureAttribute extends Property<Boolean> {

    private final boolean value;

    public Has3DSecureAttribute(boolean _value) {
        super("Has 3DSecure Parameters");
        value = _value;
    }


    @NotNull
    @Override
    public Boolean getValue() {
        return value;
    }
}
