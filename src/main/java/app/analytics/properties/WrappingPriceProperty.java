/*
 * Passes a primitive wrapping price to OptionalDoubleProperty as "Wrapping Price".
 */
package app.analytics.properties;

public final class WrappingPriceProperty extends OptionalDoubleProperty {

    public WrappingPriceProperty(double amount) {
        super("Wrapping Price", amount);
    }
}
