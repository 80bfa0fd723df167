/*
 * Turns a boolean into a string property labelled "Selected Address Type", fixed when constructed.
 */
package app.analytics.properties;

import app.core.base.Property;
import org.jetbrains.annotations.NotNull;

public final class AddressTypeProperty extends Property<String> {

    private final boolean value;

    public AddressTypeProperty(boolean value) {
        super("Selected Address Type");
        this.value = value;
    }

    @NotNull
    @Override
    public String getValue() {
        // True reports "Home" and false reports "Delivery"; the raw flag itself is never exposed.
        return value ? "Home" : "Delivery";
    }
}
