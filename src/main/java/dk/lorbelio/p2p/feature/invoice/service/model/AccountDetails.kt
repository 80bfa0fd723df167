/*
 * Parcelable bank account details (name, number and bank identifier) that can be passed between
 * Android components.
 */
package dk.lorbelio.p2p.feature.invoice.service.model

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class AccountDetails(
    val name: String,
    val number: String,
    val bankIdentifier: String
) : Parcelable
