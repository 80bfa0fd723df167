/*
 * Reports a double fixed at construction as a Double property named "# of PoS Payments", boxed on
 * each read, unchecked.
 */
package app.analytics.properties;

import app.core.base.Property;

import org.jetbrains.annotations.NotNull;

public final class PosPaymentCountAttribute extends Property<Double> {

    private final double value;

    public PosPaymentCountAttribute(double _value) {
        super("# of PoS Payments");
        value = _value;
    }

    @NotNull
    @Override
    public Double getValue() {
        return value;
    }
}
