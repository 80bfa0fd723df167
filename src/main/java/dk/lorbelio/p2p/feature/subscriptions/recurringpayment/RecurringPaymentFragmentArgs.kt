/*
 * Static accessors that parse the fragment's argument bundle and return a single field. Each call
 * re-parses the bundle and throws when a required argument is absent.
 */
package dk.lorbelio.p2p.feature.subscriptions.recurringpayment

abstract class RecurringPaymentFragmentArgs {
	companion object {
		@JvmStatic
		fun paymentId(fragment: SubscriptionsRecurringPaymentFragment): String =
			SubscriptionsRecurringPaymentFragmentArgs.fromBundle(fragment.requireArguments()).paymentId

		@JvmStatic
		fun showAgreementLink(fragment: SubscriptionsRecurringPaymentFragment): Boolean =
			SubscriptionsRecurringPaymentFragmentArgs.fromBundle(fragment.requireArguments()).showAgreementLink
	}
}
