/*
 * Reports a digit count as an Integer property under "# of Digits".
 */
package app.analytics.properties;

import app.core.base.Property;
import org.jetbrains.annotations.NotNull;

public final class DigitCountProperty extends Property<Integer> {

    private final int value;

    public DigitCountProperty(int value) {
        super("# of Digits");
        this.value = value;
    }

    @NotNull
    @Override
    public Integer getValue() {
        // Returned unchanged and boxed; the value is not validated.
        return value;
    }
}
