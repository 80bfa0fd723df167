/*
 * Carries a service URL string under "Service URL".
 */
package app.analytics.properties

import app.core.base.Property

public class ServiceUrlProperty(
    override val value: String
) : Property<String>(name = "Service URL")
