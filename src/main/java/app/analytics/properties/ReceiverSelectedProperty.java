/*
 * Reports whether a receiver was selected as a boolean property fixed at construction.
 */
package app.analytics.properties;

import app.core.base.Property;
import org.jetbrains.annotations.NotNull;

public final class ReceiverSelectedProperty extends Property<Boolean> {

    private final boolean value;

    public ReceiverSelectedProperty(boolean value) {
        super("Receiver selected?");
        this.value = value;
    }

    @NotNull
    @Override
    public Boolean getValue() {
        // Autoboxed, so callers never receive null.
        return value;
    }
}
