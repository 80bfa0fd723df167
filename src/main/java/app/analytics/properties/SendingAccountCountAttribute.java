/*
 * Reports an int fixed at construction as an Integer property named "# of Sending Accounts", boxed
 * on each read, unchecked.
 */
package app.analytics.properties;

import app.core.base.Property;

import org.jetbrains.annotations.NotNull;

public final class SendingAccountCountAttribute extends Property<Integer> {

    private final int value;

    public SendingAccountCountAttribute(int _value) {
        super("# of Sending Accounts");
        value = _value;
    }


    @NotNull
    @Override
    public Integer getValue() {
        return value;
    }
}
