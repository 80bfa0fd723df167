package app.analytics.properties

import app.action.SearchView2
import app.core.base.Property

/**
 * Where in the subscriptions list a merchant was picked.
 */
class SelectedFromProperty(private val selectedFrom: SearchView2) : Property<String>("Selected From") {
    override val value: String
        get() = when (selectedFrom) {
            SearchView2.Overview -> "Overview"
            SearchView2.SearchResult -> "Search Result"
        }
}
