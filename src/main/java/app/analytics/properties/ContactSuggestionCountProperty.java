/*
 * Reports an int count of contacts in suggestions as an Integer property set at construction.
 */
package app.analytics.properties;

import app.core.base.Property;
import org.jetbrains.annotations.NotNull;

public final class ContactSuggestionCountProperty extends Property<Integer> {

    private final int value;

    public ContactSuggestionCountProperty(int value) {
        super("#of Contact In Suggestions");
        this.value = value;
    }

    @NotNull
    @Override
    public Integer getValue() {
        // Boxed from the primitive, so never null; there is no range check, so negatives pass
        // through.
        return value;
    }
}
