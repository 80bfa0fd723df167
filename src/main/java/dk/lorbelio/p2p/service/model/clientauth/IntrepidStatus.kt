package dk.lorbelio.p2p.service.model.clientauth

/**
 * How the Intrepid part of a login ended, as reported back with the login status: the error
 * name and description the token service gave, and its HTTP status (-1 when there was no reply).
 */
data class IntrepidStatus(
    val error: String?,
    val errorDescription: String?,
    val httpStatusCode: Int
)
