/*
 * Reports a zero-based carousel position as a one-based Integer property.
 */
package app.analytics.properties;

import app.core.base.Property;
import org.jetbrains.annotations.NotNull;

public final class WrappingCarouselPlacementProperty extends Property<Integer> {

    private final int value;

    public WrappingCarouselPlacementProperty(int value) {
        super("Wrapping Carousel Placement");
        this.value = value;
    }

    /**
     * Index 0 reports 1 and index 2 reports 3, while Integer.MAX_VALUE would wrap to
     * Integer.MIN_VALUE.
     */
    @NotNull
    @Override
    public Integer getValue() {
        // Placement is reported 1-based
        return value + 1;
    }
}
