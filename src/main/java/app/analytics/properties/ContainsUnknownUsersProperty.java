/*
 * Reports whether unknown users are contained as a boolean property fixed at construction.
 */
package app.analytics.properties;

import app.core.base.Property;
import org.jetbrains.annotations.NotNull;

public final class ContainsUnknownUsersProperty extends Property<Boolean> {

    private final boolean value;

    public ContainsUnknownUsersProperty(boolean value) {
        super("Contains Unknown Users?");
        this.value = value;
    }

    @NotNull
    @Override
    public Boolean getValue() {
        // Returns the constructor flag boxed, so callers never see null.
        return value;
    }
}
