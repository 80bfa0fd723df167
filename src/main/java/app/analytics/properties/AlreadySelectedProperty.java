/*
 * Wraps a boolean as the "Already Selected?" property, fixed at construction.
 */
package app.analytics.properties;

import app.core.base.Property;
import org.jetbrains.annotations.NotNull;

public final class AlreadySelectedProperty extends Property<Boolean> {

    private final boolean value;

    public AlreadySelectedProperty(boolean value) {
        super("Already Selected?");
        this.value = value;
    }

    @NotNull
    @Override
    public Boolean getValue() {
        // Autoboxes the stored primitive, so the result is never null.
        return value;
    }
}
