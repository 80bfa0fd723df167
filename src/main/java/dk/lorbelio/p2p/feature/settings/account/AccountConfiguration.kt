/*
 * Reads the Country passed to AccountActivity in its intent under EXTRA_COUNTRY. It also turns a
 * country into a payment source configuration through PaymentSourceFactory, and the class holds
 * only these static helpers.
 */
package dk.lorbelio.p2p.feature.settings.account

import com.galbeto.design.component.paymentsource.AccountConfiguration as PaymentSourceConfiguration
import dk.lorbelio.p2p.Country
import dk.lorbelio.p2p.feature.card.addnew.sendingaccount.PaymentSourceFactory

abstract class AccountConfiguration {

    companion object {
        const val EXTRA_COUNTRY = "EXTRA_COUNTRY"

        @JvmStatic
        fun getCountry(activity: AccountActivity): Country {
            // The !! throws if the intent carries no Country under EXTRA_COUNTRY.
            return activity.intent.getParcelableExtra<Country>(EXTRA_COUNTRY)!!
        }

        @JvmStatic
        fun createConfiguration(
            country: Country,
            activity: AccountActivity
        ): PaymentSourceConfiguration {
            return PaymentSourceFactory.create(activity, country)
        }
    }
}
