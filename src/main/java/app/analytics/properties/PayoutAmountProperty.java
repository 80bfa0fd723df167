/*
 * Passes a primitive, never-null payout amount to OptionalDoubleProperty as "Payout amount".
 */
package app.analytics.properties;

public final class PayoutAmountProperty extends OptionalDoubleProperty {

    public PayoutAmountProperty(double amount) {
        super("Payout amount", amount);
    }
}
