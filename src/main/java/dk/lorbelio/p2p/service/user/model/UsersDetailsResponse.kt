/*
 * Top-level users-details response body holding the list of per-user entries.
 */
package dk.lorbelio.p2p.service.user.model

import androidx.annotation.Keep

@Keep
data class UsersDetailsResponse(
    val users: List<UserDetailsResponse>,
)
