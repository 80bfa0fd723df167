package dk.lorbelio.p2p.feature.online.delivery.repository.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * What the identity of the user tells about delivery: the registered address and e-mail, either may be absent.
 */
@Parcelize
data class UserIdentityData(
    val address: IdentityAddress?,
    val email: String?
) : Parcelable
