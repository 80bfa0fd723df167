/*
 * Reports a double set once in the constructor as a Double property named "# of MyShop Payments";
 * no range check applies.
 */
package app.analytics.properties;

import app.core.base.Property;

import org.jetbrains.annotations.NotNull;

public final class MyShopPaymentCountAttribute extends Property<Double> {

    private final double value;

    public MyShopPaymentCountAttribute(double _value) {
        super("# of MyShop Payments");
        value = _value;
    }

    @NotNull
    @Override
    public Double getValue() {
        return value;
    }
}
