/*
 * Reports a nullable payment ID through OptionalStringProperty under the label "Payment ID".
 */
package app.analytics.properties;

import org.jetbrains.annotations.Nullable;

public final class PaymentIdProperty extends OptionalStringProperty {

    public PaymentIdProperty(@Nullable String value) {
        super("Payment ID", value);
    }
}
