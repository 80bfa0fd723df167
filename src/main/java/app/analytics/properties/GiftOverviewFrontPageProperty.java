/*
 * Reports whether the gift overview is the front page as a boolean property.
 */
package app.analytics.properties;

import app.core.base.Property;
import org.jetbrains.annotations.NotNull;

public final class GiftOverviewFrontPageProperty extends Property<Boolean> {

    private final boolean value;

    public GiftOverviewFrontPageProperty(boolean value) {
        super("Is Gift Overview Front Page");
        this.value = value;
    }

    @NotNull
    @Override
    public Boolean getValue() {
        // Autoboxed from the immutable field, so it is never null.
        return value;
    }
}
