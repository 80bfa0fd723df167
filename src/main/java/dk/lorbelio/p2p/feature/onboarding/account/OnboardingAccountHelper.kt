/*
 * Provides static helpers that read data through an OnboardingAccountFragment: its account
 * configuration, whether registration can be skipped, and its country. Each helper calls a require
 * or resources method on the fragment, so it should only be called while the fragment is attached.
 */
package dk.lorbelio.p2p.feature.onboarding.account

import com.galbeto.design.component.paymentsource.AccountConfiguration
import dk.lorbelio.mobilepay.R
import dk.lorbelio.p2p.Country
import dk.lorbelio.p2p.feature.card.addnew.sendingaccount.PaymentSourceFactory

abstract class OnboardingAccountHelper {

    companion object {

        /**
         * Builds a [AccountConfiguration] for the given country.
         *
         * @param country user country
         * @param fragment used for its context
         */
        @JvmStatic
        fun createPaymentSource(country: Country, fragment: OnboardingAccountFragment): AccountConfiguration {
            // requireContext throws if the fragment is not attached to a context.
            return PaymentSourceFactory.create(fragment.requireContext(), country)
        }

        @JvmStatic
        fun canSkipRegistration(fragment: OnboardingAccountFragment): Boolean {
            // The flag comes from a boolean resource, so its value can change with the resource
            // configuration.
            return fragment.resources.getBoolean(R.bool.onboarding_can_skip_account_registration)
        }

        @JvmStatic
        fun getCountry(fragment: OnboardingAccountFragment): Country {
            // requireArguments throws when the fragment has no arguments, and fromBundle throws
            // when "country" is missing or null.
            val args = OnboardingAccountFragmentArgs.fromBundle(fragment.requireArguments())
            return args.country
        }
    }
}
