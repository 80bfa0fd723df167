/*
 * Creates the payment-source picker fragment for Hilt screens, with its view model resolved
 * through Hilt. newInstance builds a fragment, puts the callbacks and picker settings in the base
 * class's properties, and puts only the invalid-card list and the default source ID into the
 * arguments Bundle. The Bundle keys are the ones PaymentSourceArguments reads back.
 */
package dk.lorbelio.p2p.feature.component.paymentsourcepickercomponent

import android.os.Bundle
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint
import dk.lorbelio.p2p.databinding.PaymentSourcePickerBinding
import dk.lorbelio.p2p.feature.component.paymentsourcepicker.PaymentOrigin
import dk.lorbelio.p2p.feature.component.paymentsourcepicker.PaymentSourceFilter
import dk.lorbelio.p2p.feature.repository.paymentsources.PaymentSource

@AndroidEntryPoint
class HiltSelectPaymentSourceButtonFragment :
    HiltPaymentSourcePickerFragment<PaymentSourcePickerBinding, HiltSelectPaymentSourceButtonViewModel>() {

    override val viewModel: HiltSelectPaymentSourceButtonViewModel by viewModels()

    override fun clearViewCache() {
    }

    companion object {

        private val CLASS_NAME = HiltSelectPaymentSourceButtonFragment::class.java.name

        /**
         * The tag is the fully qualified class name, so every instance shares one tag for
         * FragmentManager lookups.
         */
        fun getFragmentTag(): String = CLASS_NAME

        fun newInstance(
            paymentSourcePickerType: PaymentOrigin = PaymentOrigin.Offline,
            supportedPaymentSources: PaymentSourceFilter = PaymentSourceFilter.CARDS_WITH_DISABLED_ACCOUNTS,
            invalidPaymentCardIdList: List<String> = emptyList(),
            defaultPaymentSourceId: String? = null,
            onPaymentSourceSelected: (PaymentSource) -> Unit,
            onPaymentSourcePickerDismissListener: () -> Unit = {},
            onPaymentSourcePickerErrorListener: (Throwable) -> Unit = {},
            onPaymentSourcesListEmpty: () -> Unit = {}
        ): HiltSelectPaymentSourceButtonFragment =
            HiltSelectPaymentSourceButtonFragment().apply {
                // The callbacks are set as plain properties rather than put into arguments, so
                // only the list and the ID below are held in the Bundle.
                onAddNew = (onPaymentSourcePickerDismissListener)
                pickerConfig = (paymentSourcePickerType)
                pickerFilter = (supportedPaymentSources)
                onError = (onPaymentSourcePickerErrorListener)
                onSelected = (onPaymentSourceSelected)
                onDismiss = (onPaymentSourcesListEmpty)
                arguments =
                    Bundle().apply {
                        // The list is copied into an ArrayList because putStringArrayList accepts
                        // only that type. An empty list is stored as an empty entry, not left out.
                        putStringArrayList(
                            "ARG_INVALID_PAYMENT_CARD_ID_LIST",
                            ArrayList(invalidPaymentCardIdList)
                        )
                        // A null default ID is stored as a null value, and reading it back gives
                        // null.
                        putString(
                            "ARG_DEFAULT_PAYMENT_SOURCE_ID",
                            defaultPaymentSourceId
                        )
                    }
            }
    }
}
