/*
 * Reports a double set once in the constructor as a Double property named "# of Online Payments";
 * it is stored unchecked.
 */
package app.analytics.properties;

import app.core.base.Property;

import org.jetbrains.annotations.NotNull;

public final class OnlinePaymentCountAttribute extends Property<Double> {

    private final double value;

    public OnlinePaymentCountAttribute(double _value) {
        super("# of Online Payments");
        value = _value;
    }

    @NotNull
    @Override
    public Double getValue() {
        return value;
    }
}
