/*
 * Reports the merchant payment count as a Double property under "# of Merchant Payments".
 */
package app.analytics.properties;

import app.core.base.Property;
import org.jetbrains.annotations.NotNull;

public final class MerchantPaymentCountProperty extends Property<Double> {

    private final double value;

    public MerchantPaymentCountProperty(double value) {
        super("# of Merchant Payments");
        this.value = value;
    }

    @NotNull
    @Override
    public Double getValue() {
        // Boxed from the primitive field on each call, so it is never null.
        return value;
    }
}
