package dk.lorbelio.p2p.service.model.clientauth

/**
 * The answer of the regain-access phone number check: the one-time code sent to the number, and
 * the user name the code is then verified for.
 */
data class ValidatePhoneNumberResponse(val otpId: String?, val userName: String?)
