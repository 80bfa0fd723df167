/*
 * Carries a raw gift type string under the "Gift Type" name.
 */
package app.analytics.properties

import app.core.base.Property

public class GiftTypeProperty(
    override val value: String
) : Property<String>(name = "Gift Type")
