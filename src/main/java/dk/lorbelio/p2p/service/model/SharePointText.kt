/*
 * Texts for a user-facing message; cancel and phone default to empty.
 */
package dk.lorbelio.p2p.service.model

data class SharePointText(
    val header: String,
    val message: String,
    val action: String,
    val cancel: String? = "",
    val phone: String? = ""
)
