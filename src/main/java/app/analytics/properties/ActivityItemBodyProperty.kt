/*
 * Carries a raw activity item body string under "Activity Item Body".
 */
package app.analytics.properties

import app.core.base.Property

public class ActivityItemBodyProperty(
    override val value: String
) : Property<String>(name = "Activity Item Body")
