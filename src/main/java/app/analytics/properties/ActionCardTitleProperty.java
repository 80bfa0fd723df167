/*
 * Reports a nullable string under the label "Action Card Title" through OptionalStringProperty.
 */
package app.analytics.properties;

import org.jetbrains.annotations.Nullable;

public final class ActionCardTitleProperty extends OptionalStringProperty {

    public ActionCardTitleProperty(@Nullable String value) {
        super("Action Card Title", value);
    }
}
