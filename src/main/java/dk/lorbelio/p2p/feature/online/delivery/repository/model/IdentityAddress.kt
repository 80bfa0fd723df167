package dk.lorbelio.p2p.feature.online.delivery.repository.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The address the user's identity is registered at (from the national register).
 */
@Parcelize
data class IdentityAddress(
    val firstName: String,
    val lastName: String,
    val postalCode: String,
    val city: String,
    val countryCode: String,
    val addressLine1: String,
    val addressLine2: String
) : Parcelable
