/*
 * Static helpers for the retry-payment fragment that read its navigation arguments and build its
 * receipt view model and view. Each getter parses the fragment's arguments again through
 * fromBundle. It throws if the arguments are missing or incomplete, so the fragment must already
 * have its arguments before these are called. createPresenter reads the flag through
 * isAgreementLink, so it has the same requirement.
 */
package dk.lorbelio.p2p.feature.subscriptions.recurringpayment.retry

import android.content.res.Resources
import dk.lorbelio.p2p.feature.activity.general.receipt.subscriptions.SubscriptionsReceiptViewModel
import dk.lorbelio.p2p.feature.activity.general.receipt.subscriptions.SuccessReceiptView
import dk.lorbelio.p2p.helper.imageloader.UrlImageLoader

abstract class RetryPaymentFragmentHelper {

	companion object {

		@JvmStatic

		fun isAgreementLink(fragment: SubscriptionsRecurringRetryPaymentFragment): Boolean {

			// requireArguments throws IllegalStateException when the fragment has no arguments
			// bundle.
			val args = RetryPaymentFragmentArgs.fromBundle(fragment.requireArguments())
			return args.agreementLink
		}

		@JvmStatic

		fun getPaymentId(fragment: SubscriptionsRecurringRetryPaymentFragment): String {

			val args = RetryPaymentFragmentArgs.fromBundle(fragment.requireArguments())
			return args.paymentId
		}

		@JvmStatic

		fun createViewModel(resources: Resources): SubscriptionsReceiptViewModel {
			return SubscriptionsReceiptViewModel(resources, false)
		}

		@JvmStatic

		fun createPresenter(fragment: SubscriptionsRecurringRetryPaymentFragment, viewModel: SubscriptionsReceiptViewModel, merchantLogos: UrlImageLoader): SuccessReceiptView {
			// Reads the agreementLink flag from the navigation args.
			return SuccessReceiptView(viewModel, fragment, merchantLogos, isAgreementLink(fragment))
		}
	}

}
