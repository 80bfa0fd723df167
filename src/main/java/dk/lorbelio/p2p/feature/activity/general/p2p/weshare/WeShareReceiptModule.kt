/*
 * Static factories supply the receipt screen's dependencies. Each argument getter parses the
 * fragment's arguments again through fromBundle, so it throws when the arguments are absent
 * (requireArguments) or incomplete (fromBundle).
 */
package dk.lorbelio.p2p.feature.activity.general.p2p.weshare

import android.content.res.Resources
import dk.lorbelio.p2p.helper.TransactionRules

abstract class WeShareReceiptModule {
	companion object {
		@JvmStatic
		fun getPayKey(fragment: WeShareReceiptFragment): String = WeShareReceiptFragmentArgs.fromBundle(fragment.requireArguments()).payKey

		@JvmStatic
		fun getSubType(fragment: WeShareReceiptFragment): String = WeShareReceiptFragmentArgs.fromBundle(fragment.requireArguments()).subType

		@JvmStatic
		fun getPayType(fragment: WeShareReceiptFragment): String = WeShareReceiptFragmentArgs.fromBundle(fragment.requireArguments()).payType

		@JvmStatic
		fun getPaymentHelper(): TransactionRules {
			return TransactionRules.getInstance()
		}

		@JvmStatic
		fun createControl(fragment: WeShareReceiptFragment, viewModel: WeShareReceiptResourcesModel): WeShareReceiptControl {
			return WeShareReceiptControl(
				viewModel,
				fragment
			)
		}

		@JvmStatic
		fun createViewModel(resources: Resources): WeShareReceiptResourcesModel {
			// The model's resources are used by the base receipt model.
			return WeShareReceiptResourcesModel(resources)
		}
	}
}
