/*
 * Reports the completed invoice payment count as a Double under "# of Completed Invoice Payments".
 */
package app.analytics.properties;

import app.core.base.Property;
import org.jetbrains.annotations.NotNull;

public final class CompletedInvoicePaymentCountProperty extends Property<Double> {

    private final double value;

    public CompletedInvoicePaymentCountProperty(double value) {
        super("# of Completed Invoice Payments");
        this.value = value;
    }

    @NotNull
    @Override
    public Double getValue() {
        // Autoboxed on each call, so a whole count such as 3 comes back as 3.0.
        return value;
    }
}
