package app.analytics.properties

import app.core.base.Property

/**
 * The titles of the action cards shown, in the order given.
 */
class ActionCardTitlesProperty(override val value: List<String>) : Property<List<String>>("Action Card Titles")
