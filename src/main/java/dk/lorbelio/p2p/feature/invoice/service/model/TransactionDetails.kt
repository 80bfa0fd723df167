package dk.lorbelio.p2p.feature.invoice.service.model

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

/**
 * The transaction behind an invoice receipt; transactionType tells an account transfer from a
 * card payment.
 */
@Keep
@Parcelize
data class TransactionDetails(
    val transactionId: String?,
    val transactionType: String?
) : Parcelable
