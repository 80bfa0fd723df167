/*
 * Request body holding the single new email address to submit.
 */
package dk.lorbelio.p2p.feature.settings.email.service.model

data class ChangeEmailRequest(val email: String)
