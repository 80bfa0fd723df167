/*
 * Static helpers for the confirm fragment. One rebuilds the typed arguments from the fragment's
 * bundle and returns the confirm data. The other wraps a receipt view model together with the
 * fragment in a PayOutBankReceiptView.
 */
package dk.lorbelio.p2p.feature.money.send.box.payout.bankaccount

import dk.lorbelio.p2p.feature.activity.general.p2b.box.payout.bank.PayOutBankReceiptView
import dk.lorbelio.p2p.feature.activity.general.p2b.box.payout.bank.PayOutBankReceiptViewModel
import dk.lorbelio.p2p.feature.box.model.PayOutBankAccountConfirmData

abstract class BoxPayOutBankAccountConfirmFragmentBindings {

	companion object {

		@JvmStatic
		fun getConfirmData(fragment: BoxPayOutBankAccountConfirmFragment): PayOutBankAccountConfirmData {
			// requireArguments throws if the fragment has no arguments, and fromBundle throws if
			// confirmData is absent or null.
			return BoxPayOutBankAccountConfirmFragmentArgs.fromBundle(fragment.requireArguments()).confirmData
		}

		@JvmStatic
		fun createViewModel(fragment: BoxPayOutBankAccountConfirmFragment, viewModel: PayOutBankReceiptViewModel): PayOutBankReceiptView {
			return PayOutBankReceiptView(viewModel, fragment)
		}

	}

}
