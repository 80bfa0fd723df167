package dk.lorbelio.p2p.service.model.login

/**
 * The answer of an Intrepid sign-in: the HTTP status of the token request.
 */
data class IntrepidLoginResponse(val httpStatusCode: Int)
