/*
 * Profile fields of one user; @Keep stops shrinking from renaming them.
 */
package dk.lorbelio.p2p.service.user.model

import androidx.annotation.Keep

@Keep
data class UserDetails(
    val userName: String,
    val alias: String,
    val profilePictureId: String,
    val countryCode: String,
)
