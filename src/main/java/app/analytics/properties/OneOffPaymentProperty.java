/*
 * Reports whether a payment is one-off as the "One-off payment?" boolean property.
 */
package app.analytics.properties;

import app.core.base.Property;
import org.jetbrains.annotations.NotNull;

public final class OneOffPaymentProperty extends Property<Boolean> {

    private final boolean value;

    public OneOffPaymentProperty(boolean value) {
        super("One-off payment?");
        this.value = value;
    }

    @NotNull
    @Override
    public Boolean getValue() {
        // Boxed from the final field, so the answer is fixed at construction.
        return value;
    }
}
