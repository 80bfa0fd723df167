/*
 * Maps a boolean notification setting to an "On" or "Off" label for the property "Notification
 * Value", with equality based on that flag.
 */
package app.analytics.properties;

import app.core.base.Property;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class NotificationValueAttribute extends Property<String> {

    @NotNull
    @Override
    public String getValue() {
        return notificationsTurnedOn ? "On" : "Off";
    }

    private final boolean notificationsTurnedOn;

    public NotificationValueAttribute(boolean _value) {
        super("Notification Value");
        notificationsTurnedOn = _value;
    }

    @Override
    public boolean equals(@Nullable Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof NotificationValueAttribute)) {
            return false;
        }
        // Only the flag is compared, because every instance passes the same name to the
        // superclass.
        return notificationsTurnedOn == ((NotificationValueAttribute) o).notificationsTurnedOn;
    }

    @Override
    public int hashCode() {
        // Gives 1 for on and 0 for off, matching equals because both rely on the same flag alone.
        return notificationsTurnedOn ? 1 : 0;
    }

    @NotNull
    @Override
    public String toString() {
        return "NotificationValue(notificationsTurnedOn=" + notificationsTurnedOn + ")";
    }

}
