/*
 * Reports the number of expired cards as an Integer property set once at construction.
 */
package app.analytics.properties;

import app.core.base.Property;
import org.jetbrains.annotations.NotNull;

public final class ExpiredCardCountProperty extends Property<Integer> {

    private final int value;

    public ExpiredCardCountProperty(int value) {
        super("# of Expired Cards");
        this.value = value;
    }

    @NotNull
    @Override
    public Integer getValue() {
        // Boxed unchanged, so zero and negatives pass through as given.
        return value;
    }
}
