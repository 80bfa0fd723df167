package dk.lorbelio.p2p.feature.online.delivery.repository.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The user's delivery profile: identity data, saved delivery addresses, e-mail and phone.
 */
@Parcelize
data class UserDeliveryData(
    val userIdentityData: UserIdentityData,
    val deliveryAddresses: List<Address>,
    val email: String,
    val phone: String
) : Parcelable
