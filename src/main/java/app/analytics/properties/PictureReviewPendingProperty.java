/*
 * Reports whether a picture review is pending as the "Picture Review Pending?" boolean property.
 */
package app.analytics.properties;

import app.core.base.Property;
import org.jetbrains.annotations.NotNull;

public final class PictureReviewPendingProperty extends Property<Boolean> {

    private final boolean value;

    public PictureReviewPendingProperty(boolean value) {
        super("Picture Review Pending?");
        this.value = value;
    }

    @NotNull
    @Override
    public Boolean getValue() {
        // Boxed from the immutable field on each call, so it is never null.
        return value;
    }
}
