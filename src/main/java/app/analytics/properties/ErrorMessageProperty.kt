/*
 * Carries an error message unchanged as the "Error Message" analytics property.
 */
package app.analytics.properties

import app.core.base.Property

class ErrorMessageProperty(override val value: String) : Property<String>("Error Message")
