/*
 * Reports whether the payment source has expired as a boolean property fixed when constructed.
 */
package app.analytics.properties;

import app.core.base.Property;
import org.jetbrains.annotations.NotNull;

public final class PaymentSourceExpiredProperty extends Property<Boolean> {

    private final boolean value;

    public PaymentSourceExpiredProperty(boolean value) {
        super("Payment Source Expired?");
        this.value = value;
    }

    @NotNull
    @Override
    public Boolean getValue() {
        // Autoboxed from the primitive field, so it is never null.
        return value;
    }
}
