package app.analytics.properties

import app.action.SelectedFrom
import app.core.base.Property

/**
 * Where in the subscriptions list a merchant was picked.
 */
class SelectedFromProperty(private val selectedFrom: SelectedFrom) : Property<String>("Selected From") {
    override val value: String
        get() = when (selectedFrom) {
            SelectedFrom.Overview -> "Overview"
            SelectedFrom.SearchResult -> "Search Result"
        }
}
