/*
 * Carries a link identifier string under "Link Identifier".
 */
package app.analytics.properties

import app.core.base.Property

public class LinkIdentifierProperty(
    override val value: String
) : Property<String>(name = "Link Identifier")
