/*
 * Reports the gift payment count as a Double property labelled "# of Gifts Payments".
 */
package app.analytics.properties;

import app.core.base.Property;
import org.jetbrains.annotations.NotNull;

public final class GiftPaymentCountProperty extends Property<Double> {

    private final double value;

    public GiftPaymentCountProperty(double value) {
        super("# of Gifts Payments");
        this.value = value;
    }

    @NotNull
    @Override
    public Double getValue() {
        // Boxed on each call, so a count of 2 reads back as 2.0.
        return value;
    }
}
