/*
 * Reports a double set once in the constructor as a Double property named "# of P2P Payments",
 * stored without any checks.
 */
package app.analytics.properties;

import app.core.base.Property;

import org.jetbrains.annotations.NotNull;

public final class P2pPaymentCountAttribute extends Property<Double> {

    private final double value;

    public P2pPaymentCountAttribute(double _value) {
        super("# of P2P Payments");
        value = _value;
    }

    @NotNull
    @Override
    public Double getValue() {
        return value;
    }
}
