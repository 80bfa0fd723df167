/*
 * Holds a boolean set once in the constructor and reports it, boxed, under the property name "With
 * Invoice?" on every read.
 */
package app.analytics.properties;

import app.core.base.Property;

import org.jetbrains.annotations.NotNull;

public final class WithInvoiceAttribute extends Property<Boolean> {

    private final boolean value;

    public WithInvoiceAttribute(boolean _value) {
        super("With Invoice?");
        value = _value;
    }


    @NotNull
    @Override
    public Boolean getValue() {
        return value;
    }
}
