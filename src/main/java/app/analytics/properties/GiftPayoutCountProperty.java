/*
 * Reports the gift payout count as a Double property labelled "# of Gift payouts".
 */
package app.analytics.properties;

import app.core.base.Property;
import org.jetbrains.annotations.NotNull;

public final class GiftPayoutCountProperty extends Property<Double> {

    private final double value;

    public GiftPayoutCountProperty(double value) {
        super("# of Gift payouts");
        this.value = value;
    }

    @NotNull
    @Override
    public Double getValue() {
        // Stored as a primitive double, so the result can never be null.
        return value;
    }
}
