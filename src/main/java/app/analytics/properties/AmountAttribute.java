package app.analytics.properties;

/**
 * Passes the name "Amount" and the value together to OptionalDoubleProperty.
 */
public final class AmountAttribute extends OptionalDoubleProperty {

    private final double amount;

    public AmountAttribute(double _value) {
        super("Amount", _value);
        amount = _value;
    }

}
