/*
 * Stores a boolean once in the constructor and reports it, boxed, under the property name "Amount
 * Entered" on every read.
 */
package app.analytics.properties;

import app.core.base.Property;

import org.jetbrains.annotations.NotNull;

public final class AmountEnteredAttribute extends Property<Boolean> {

    private final boolean value;

    public AmountEnteredAttribute(boolean _value) {
        super("Amount Entered");
        value = _value;
    }


    @NotNull
    @Override
    public Boolean getValue() {
        return value;
    }
}
