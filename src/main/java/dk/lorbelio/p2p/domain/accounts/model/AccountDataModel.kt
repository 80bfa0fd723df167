package dk.lorbelio.p2p.domain.accounts.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/*
 * Data model class for account data.
 */
@Parcelize
data class AccountDataModel(
    // Validate IBAN
    val shouldUseIbanFormat: Boolean,
    val ibanRequiredLength: Int,
    val ibanPrefix: String,
    // Validate bank account number
    val registrationNumberRequiredLength: Int,
    val accountNumberRequiredLength: Int) : Parcelable
