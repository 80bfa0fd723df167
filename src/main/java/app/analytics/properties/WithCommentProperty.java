/*
 * Reports whether a comment was included as the "With Comment?" boolean property.
 */
package app.analytics.properties;

import app.core.base.Property;
import org.jetbrains.annotations.NotNull;

public final class WithCommentProperty extends Property<Boolean> {

    private final boolean value;

    public WithCommentProperty(boolean value) {
        super("With Comment?");
        this.value = value;
    }

    @NotNull
    @Override
    public Boolean getValue() {
        // Autoboxed from the immutable field, so it is never null.
        return value;
    }
}
