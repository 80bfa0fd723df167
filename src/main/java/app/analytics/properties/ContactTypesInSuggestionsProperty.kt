/*
 * Carries the list of contact type labels from suggestions as one property.
 */
package app.analytics.properties

import app.core.base.Property

public class ContactTypesInSuggestionsProperty(
    override val value: List<String>
) : Property<List<String>>(name = "Contact Types In Suggestions")
