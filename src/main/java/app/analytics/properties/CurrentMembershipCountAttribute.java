/*
 * Reports a double fixed at construction as a Double property named "Current # of Memberships";
 * the value is stored without checks.
 */
package app.analytics.properties;

import app.core.base.Property;

import org.jetbrains.annotations.NotNull;

public final class CurrentMembershipCountAttribute extends Property<Double> {

    private final double value;

    public CurrentMembershipCountAttribute(double _value) {
        super("Current # of Memberships");
        value = _value;
    }


    @NotNull
    @Override
    public Double getValue() {
        return value;
    }
}
