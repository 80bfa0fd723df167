/*
 * Reports an int set once in the constructor as an Integer property named "# of Pending Action
 * Cards", boxed on each read.
 */
package app.analytics.properties;

import app.core.base.Property;

import org.jetbrains.annotations.NotNull;

public final class PendingActionCardCountAttribute extends Property<Integer> {

    private final int value;

    public PendingActionCardCountAttribute(int _value) {
        super("# of Pending Action Cards");
        value = _value;
    }


    @NotNull
    @Override
    public Integer getValue() {
        return value;
    }
}
