/*
 * Carries the box alias string unchanged as the "Box Alias" analytics property.
 */
package app.analytics.properties

import app.core.base.Property

class BoxAliasProperty(override val value: String) : Property<String>("Box Alias")
