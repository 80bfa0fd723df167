/*
 * Fields of a standard Intrepid error body, each of which may be null.
 */
package dk.lorbelio.p2p.service.model

data class StandardIntrepidErrorResponse(
    val code: String?,
    val message: String?,
    val correlationId: String?,
    val origin: String?
)
