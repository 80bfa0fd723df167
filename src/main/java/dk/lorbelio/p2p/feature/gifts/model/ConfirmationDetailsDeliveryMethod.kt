/*
 * Holds the instant delivery details, parcelable so they can travel between screens.
 */
package dk.lorbelio.p2p.feature.gifts.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ConfirmationDetailsDeliveryMethod(
    val instantDelivery: ConfirmationDetailsInstantDelivery,
) : Parcelable
