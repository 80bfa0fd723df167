/*
 * Pairs one user id with that user's profile details.
 */
package dk.lorbelio.p2p.service.user.model

import androidx.annotation.Keep

@Keep
data class UserDetailsResponse(
    val userId: String,
    val details: UserDetails,
)
