/*
 * Reports an int fixed at construction as an Integer property named "# of Payment Cards", boxed on
 * each read, unchecked.
 */
package app.analytics.properties;

import app.core.base.Property;

import org.jetbrains.annotations.NotNull;

public final class PaymentCardCountAttribute extends Property<Integer> {

    private final int value;

    public PaymentCardCountAttribute(int _value) {
        super("# of Payment Cards");
        value = _value;
    }


    @NotNull
    @Override
    public Integer getValue() {
        return value;
    }
}
