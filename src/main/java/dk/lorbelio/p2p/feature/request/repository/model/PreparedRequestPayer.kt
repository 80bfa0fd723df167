package dk.lorbelio.p2p.feature.request.repository.model

/**
 * A recipient of a request as the backend knows it. An alias that belongs to no user has an empty
 * id and picture id, and the alias as its name.
 */
data class PreparedRequestPayer(
    val id: String,
    val name: String,
    val alias: String,
    val profilePictureId: String
)
