/*
 * Reports the login count as a Double property labelled "# of Logins".
 */
package app.analytics.properties;

import app.core.base.Property;
import org.jetbrains.annotations.NotNull;

public final class LoginCountProperty extends Property<Double> {

    private final double value;

    public LoginCountProperty(double value) {
        super("# of Logins");
        this.value = value;
    }

    @NotNull
    @Override
    public Double getValue() {
        // Autoboxed on each call, so 7 logins read back as 7.0.
        return value;
    }
}
