/*
 * Reports a double fixed at construction as a Double property named "# of One-Off Payments";
 * negative or fractional values pass unchanged.
 */
package app.analytics.properties;

import app.core.base.Property;

import org.jetbrains.annotations.NotNull;

public final class OneOffPaymentCountAttribute extends Property<Double> {

    private final double value;

    public OneOffPaymentCountAttribute(double _value) {
        super("# of One-Off Payments");
        value = _value;
    }

    @NotNull
    @Override
    public Double getValue() {
        return value;
    }
}
