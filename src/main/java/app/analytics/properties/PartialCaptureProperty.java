/*
 * Reports whether a capture is partial as a boolean property. It also overrides equals, hashCode
 * and toString, so two instances compare and hash by their flag alone.
 */
package app.analytics.properties;

import app.core.base.Property;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class PartialCaptureProperty extends Property<Boolean> {

    private final boolean value;

    public PartialCaptureProperty(boolean value) {
        super("Is Partial Capture");
        this.value = value;
    }

    @NotNull
    @Override
    public Boolean getValue() {
        return value;
    }

    /**
     * Instances are equal when their flags match, while null or any other type fails the
     * instanceof check and yields false.
     */
    @Override
    public boolean equals(@Nullable Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof PartialCaptureProperty)) {
            return false;
        }
        PartialCaptureProperty other = (PartialCaptureProperty) o;
        return getValue().booleanValue() == other.getValue().booleanValue();
    }

    @Override
    public int hashCode() {
        // Maps true to 1 and false to 0, which keeps it consistent with equals.
        return getValue().booleanValue() ? 1 : 0;
    }

    @NotNull
    @Override
    public String toString() {
        // For example, a true flag prints as IsPartialCapture(value=true).
        return "IsPartialCapture(value=" + getValue() + ")";
    }
}
