/*
 * Carries the gift overview screen's name string as a property.
 */
package app.analytics.properties

import app.core.base.Property

public class NameOfGiftOverviewScreenProperty(
    override val value: String
) : Property<String>(name = "Name Of Gift Overview Screen")
