package dk.lorbelio.p2p.service.model.clientauth

/**
 * How the mainframe part of a login ended: the status text and code of its answer, both "" when
 * it gave none.
 */
data class MainframeStatus(
    val statusText: String,
    val statusCode: String
)
