/*
 * Carries an error code string unchanged as the "Error Code" analytics property.
 */
package app.analytics.properties

import app.core.base.Property

class ErrorCodeProperty(override val value: String) : Property<String>("Error Code")
