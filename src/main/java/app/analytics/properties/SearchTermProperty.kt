/*
 * Carries the search term unchanged as the "Search Term" analytics property.
 */
package app.analytics.properties

import app.core.base.Property

class SearchTermProperty(override val value: String) : Property<String>("Search Term")
