/*
 * Reports a favourite flag as the "Favourite?" boolean property.
 */
package app.analytics.properties;

import app.core.base.Property;
import org.jetbrains.annotations.NotNull;

public final class FavouriteProperty extends Property<Boolean> {

    private final boolean value;

    public FavouriteProperty(boolean value) {
        super("Favourite?");
        this.value = value;
    }

    @NotNull
    @Override
    public Boolean getValue() {
        // Boxed from the final field, so the value never changes.
        return value;
    }
}
