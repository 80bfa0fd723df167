/*
 * Carries the last search key string under "Last Search Key".
 */
package app.analytics.properties

import app.core.base.Property

public class LastSearchKeyProperty(
    override val value: String
) : Property<String>(name = "Last Search Key")
