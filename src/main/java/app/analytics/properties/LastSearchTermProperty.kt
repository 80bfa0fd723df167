/*
 * Carries the last search term string under "Last Search Term".
 */
package app.analytics.properties

import app.core.base.Property

public class LastSearchTermProperty(
    override val value: String
) : Property<String>(name = "Last Search Term")
