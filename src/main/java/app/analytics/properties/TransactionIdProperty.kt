/*
 * Carries a transaction ID unchanged as the "Transaction ID" analytics property.
 */
package app.analytics.properties

import app.core.base.Property

class TransactionIdProperty(override val value: String) : Property<String>("Transaction ID")
