/*
 * Reports the agreement ID, or "Unknown" when it is blank.
 */
package app.analytics.properties

class AgreementIdProperty(agreementId: String) : OptionalStringProperty(name = "Agreement ID", text = agreementId)
