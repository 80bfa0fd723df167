/*
 * Reports a boolean address-data choice under the label passed to Property, fixed at construction.
 */
package app.analytics.properties;

import app.core.base.Property;
import org.jetbrains.annotations.NotNull;

public final class UseAppAddressDataProperty extends Property<Boolean> {

    private final boolean value;

    public UseAppAddressDataProperty(boolean value) {
        super("Use MobilePay Address Data?");
        this.value = value;
    }

    @NotNull
    @Override
    public Boolean getValue() {
        // Boxed from the final field, so it never changes and never returns null.
        return value;
    }
}
