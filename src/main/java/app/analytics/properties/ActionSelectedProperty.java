/*
 * Reports a nullable string under the label "Action Selected" through OptionalStringProperty.
 */
package app.analytics.properties;

import org.jetbrains.annotations.Nullable;

public final class ActionSelectedProperty extends OptionalStringProperty {

    public ActionSelectedProperty(@Nullable String value) {
        super("Action Selected", value);
    }
}
