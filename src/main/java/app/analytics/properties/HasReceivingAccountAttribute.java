/*
 * Holds a boolean set once in the constructor and reports it, boxed, under the property name "Have
 * Receiving Account?" on each read.
 */
package app.analytics.properties;

import app.core.base.Property;

import org.jetbrains.annotations.NotNull;

public final class HasReceivingAccountAttribute extends Property<Boolean> {

    private final boolean value;

    public HasReceivingAccountAttribute(boolean _value) {
        super("Have Receiving Account?");
        value = _value;
    }


    @NotNull
    @Override
    public Boolean getValue() {
        return value;
    }
}
