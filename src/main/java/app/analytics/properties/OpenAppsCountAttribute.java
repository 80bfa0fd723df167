/*
 * Reports a double fixed at construction as a Double property named "# of Open Apps", boxed on
 * each read without checks.
 */
package app.analytics.properties;

import app.core.base.Property;

import org.jetbrains.annotations.NotNull;

public final class OpenAppsCountAttribute extends Property<Double> {

    private final double value;

    public OpenAppsCountAttribute(double _value) {
        super("# of Open Apps");
        value = _value;
    }

    @NotNull
    @Override
    public Double getValue() {
        return value;
    }
}
