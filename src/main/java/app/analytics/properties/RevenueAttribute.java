/*
 * Reports a double set once in the constructor as a Double property named "Revenue", stored
 * without any checks.
 */
package app.analytics.properties;

import app.core.base.Property;

import org.jetbrains.annotations.NotNull;

public final class RevenueAttribute extends Property<Double> {

    private final double value;

    public RevenueAttribute(double _value) {
        super("Revenue");
        value = _value;
    }


    @NotNull
    @Override
    public Double getValue() {
        return value;
    }
}
