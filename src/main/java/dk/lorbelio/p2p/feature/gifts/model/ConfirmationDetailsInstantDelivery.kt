/*
 * Identifies the recipient of an instant delivery by name, alias and profile id, and is
 * parcelable.
 */
package dk.lorbelio.p2p.feature.gifts.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ConfirmationDetailsInstantDelivery(
    val recipientName: String,
    val recipientAlias: String,
    val recipientProfileId: String,
) : Parcelable
