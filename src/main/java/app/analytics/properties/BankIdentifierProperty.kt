/*
 * Carries a bank identifier string unchanged as the "Bank Identifier" analytics property.
 */
package app.analytics.properties

import app.core.base.Property

class BankIdentifierProperty(override val value: String) : Property<String>("Bank Identifier")
