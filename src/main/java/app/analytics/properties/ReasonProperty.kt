/*
 * Carries a free-text reason string under "Reason".
 */
package app.analytics.properties

import app.core.base.Property

public class ReasonProperty(
    override val value: String
) : Property<String>(name = "Reason")
