/*
 * Wraps a box name as a Property<String> labeled "Box Name", returning the given string unchanged
 * as its value.
 */
package app.analytics.properties

import app.core.base.Property

class BoxNameProperty(override val value: String) : Property<String>("Box Name")
