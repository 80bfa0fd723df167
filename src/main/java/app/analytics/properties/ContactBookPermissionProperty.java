/*
 * Reports whether contact book permission is enabled as a boolean property, fixed when
 * constructed.
 */
package app.analytics.properties;

import app.core.base.Property;
import org.jetbrains.annotations.NotNull;

public final class ContactBookPermissionProperty extends Property<Boolean> {

    private final boolean value;

    public ContactBookPermissionProperty(boolean value) {
        super("Contact Book Permission Enabled");
        this.value = value;
    }

    @NotNull
    @Override
    public Boolean getValue() {
        // Autoboxed from the primitive field, so never null.
        return value;
    }
}
