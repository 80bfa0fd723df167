/*
 * Static wrappers, callable from Java through @JvmStatic, that read the activity's launch extras
 * and build its account configuration.
 */
package dk.lorbelio.p2p.feature.card.addnew.sendingaccount

import com.galbeto.design.component.paymentsource.AccountConfiguration
import dk.lorbelio.p2p.Country

abstract class SendingAccountHelper {
    companion object {

        @JvmStatic
        fun createPaymentSource(country: Country, activity: AddNewSendingAccountActivity): AccountConfiguration {
            // Delegates with the arguments swapped; the activity serves as the Context for string
            // lookups.
            return PaymentSourceFactory.create(activity, country)
        }

        @JvmStatic
        fun isFirstAccount(activity: AddNewSendingAccountActivity): Boolean {
            // A missing flag reads as false.
            return activity.intent.getBooleanExtra("EXTRA_IS_FIRST_ACCOUNT", false)
        }

        @JvmStatic
        fun getCountry(activity: AddNewSendingAccountActivity): Country {
            // The !! throws NullPointerException when the activity was started without
            // EXTRA_COUNTRY.
            return activity.intent.getParcelableExtra<Country>("EXTRA_COUNTRY")!!
        }
    }
}
