/*
 * Carries a link path string under "Link Path".
 */
package app.analytics.properties

import app.core.base.Property

public class LinkPathProperty(
    override val value: String
) : Property<String>(name = "Link Path")
