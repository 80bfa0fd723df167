/*
 * Carries the bank name string unchanged as the "Bank Name" analytics property.
 */
package app.analytics.properties

import app.core.base.Property

class BankNameProperty(override val value: String) : Property<String>("Bank Name")
