/*
 * Maps a country to the account-number input settings used when adding a sending account: hint
 * text, optional prefix, maximum length and bank code range.
 */
package dk.lorbelio.p2p.feature.card.addnew.sendingaccount

import android.content.Context
import com.galbeto.design.component.paymentsource.AccountConfiguration
import dk.lorbelio.mobilepay.R
import dk.lorbelio.p2p.Country
import util.exhaustive

object PaymentSourceFactory {

    fun create(context: Context, country: Country): AccountConfiguration {
        // The when is an expression with no else, so a new Country value won't compile until it
        // gets a branch here.
        val paymentSource = when (country) {
            // IntRange is inclusive, so Denmark's 0..3 spans four values, with no prefix and 14
            // characters; Finland's 2..4 spans three, with the IBAN prefix and 16.
            Country.Denmark -> AccountConfiguration(
                prefix = null,
                hint = context.getString(R.string.add_account_no_hint),
                maxLength = 14,
                bankCodeRange = IntRange(0, 3)
            )
            Country.Finland -> AccountConfiguration(
                prefix = context.getString(R.string.account_iban_prefix),
                hint = context.getString(R.string.add_account_no_hint),
                maxLength = 16,
                bankCodeRange = IntRange(2, 4)
            )
        }
        return paymentSource.exhaustive
    }
}
