/*
 * Reports how many hidden contacts appear in suggestions as an Integer property.
 */
package app.analytics.properties;

import app.core.base.Property;
import org.jetbrains.annotations.NotNull;

public final class HiddenContactCountProperty extends Property<Integer> {

    private final int value;

    public HiddenContactCountProperty(int value) {
        super("# of Hidden Contacts In Suggestions");
        this.value = value;
    }

    @NotNull
    @Override
    public Integer getValue() {
        // Boxed unchanged from the constructor argument, with no range check.
        return value;
    }
}
