/*
 * Turns a nullable payment instrument into a label for the "Payment Source Type" property, logging
 * and falling back to "Unknown" when no specific label applies.
 */
package app.analytics.properties;

import app.action.PaymentInstrument;
import app.core.base.Property;
import app.setup.UnknownValueLoggingKt;

import kotlin.NoWhenBranchMatchedException;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class PaymentSourceTypeAttribute extends Property<String> {

    private final PaymentInstrument value;

    public PaymentSourceTypeAttribute(@Nullable PaymentInstrument _value) {
        super("Payment Source Type");
        value = _value;
    }

    @NotNull
    @Override
    public String getValue() {
        if (value != null) {
            // SendingAccount and Card return their labels at once, while Unknown breaks out to the
            // same logging fallback that a null value reaches.
            switch (value) {
                case SendingAccount:
                    return "Sending Account";
                case Card:
                    return "Payment Card";
                case Unknown:
                    break;
                default:
                    // A constant with no case here makes getValue throw instead of returning a
                    // label.
                    throw new NoWhenBranchMatchedException();
            }
        }

        // Missing or unknown instruments are reported before falling back
        UnknownValueLoggingKt.logUnknownValue(this, value);

        return "Unknown";
    }
}
