/*
 * Holds a boolean set once in the constructor and reports it, boxed, under the property name "With
 * Greeting?" on every read.
 */
package app.analytics.properties;

import app.core.base.Property;

import org.jetbrains.annotations.NotNull;

public final class WithGreetingAttribute extends Property<Boolean> {

    private final boolean value;

    public WithGreetingAttribute(boolean _value) {
        super("With Greeting?");
        value = _value;
    }


    @NotNull
    @Override
    public Boolean getValue() {
        return value;
    }
}
