package dk.lorbelio.p2p.feature.online.delivery.repository.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A delivery address of the user: a home, a company or another (named) address. An address not yet
 * saved has no id.
 */
sealed class Address : Parcelable {
    abstract val id: String?
    abstract val addressNickname: String?
    abstract val postalCode: String
    abstract val city: String
    abstract val isPreferredDeliveryAddress: Boolean
    abstract val countryCode: String
    abstract val addressLine1: String
    abstract val addressLine2: String

    @Parcelize
    data class Home(
        override val id: String?,
        override val addressNickname: String?,
        override val postalCode: String,
        override val city: String,
        override val isPreferredDeliveryAddress: Boolean,
        override val countryCode: String,
        override val addressLine1: String,
        override val addressLine2: String,
        val firstName: String,
        val lastName: String,
        val isIdentityAddress: Boolean
    ) : Address()

    @Parcelize
    data class Company(
        override val id: String?,
        override val addressNickname: String?,
        override val postalCode: String,
        override val city: String,
        override val isPreferredDeliveryAddress: Boolean,
        override val countryCode: String,
        override val addressLine1: String,
        override val addressLine2: String,
        val company: String,
        val attention: String
    ) : Address()

    @Parcelize
    data class Other(
        override val id: String?,
        override val addressNickname: String?,
        override val postalCode: String,
        override val city: String,
        override val isPreferredDeliveryAddress: Boolean,
        override val countryCode: String,
        override val addressLine1: String,
        override val addressLine2: String,
        val firstName: String,
        val lastName: String
    ) : Address()
}
