/*
 * Holds a boolean set once in the constructor and reports it, boxed, under the property name "With
 * Picture?" on every read.
 */
package app.analytics.properties;

import app.core.base.Property;

import org.jetbrains.annotations.NotNull;

public final class WithPictureAttribute extends Property<Boolean> {

    private final boolean value;

    public WithPictureAttribute(boolean _value) {
        super("With Picture?");
        value = _value;
    }


    @NotNull
    @Override
    public Boolean getValue() {
        return value;
    }
}
