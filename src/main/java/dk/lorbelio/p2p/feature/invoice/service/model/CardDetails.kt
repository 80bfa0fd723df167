/*
 * Parcelable card details holding a masked card number and card type text.
 */
package dk.lorbelio.p2p.feature.invoice.service.model

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class CardDetails(
    val maskedCardNumber: String,
    val cardType: String
) : Parcelable
