/*
 * Reports lifetime revenue as a Double property under "Lifetime Value (Revenue)".
 */
package app.analytics.properties;

import app.core.base.Property;
import org.jetbrains.annotations.NotNull;

public final class LifetimeValueProperty extends Property<Double> {

    private final double value;

    public LifetimeValueProperty(double value) {
        super("Lifetime Value (Revenue)");
        this.value = value;
    }

    @NotNull
    @Override
    public Double getValue() {
        // Returned as given, so fractional amounts such as 12.5 keep their decimals.
        return value;
    }
}
