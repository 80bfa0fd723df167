/*
 * Creates the payment-source picker fragment for screens wired with Dagger Android instead of
 * Hilt. In onAttach, Dagger injects the injector and the view-model factory, and the viewModel
 * property resolves through them on first access. newInstance sets up the base-class callbacks and
 * the same two Bundle arguments that PaymentSourceArguments reads.
 */
package dk.lorbelio.p2p.feature.component.paymentsourcepickercomponent

import android.content.Context
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import com.galbeto.app.architecture.mvvm.ViewModelFactory
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector
import dagger.android.support.AndroidSupportInjection
import dk.lorbelio.p2p.databinding.PaymentSourcePickerBinding
import dk.lorbelio.p2p.feature.component.paymentsourcepicker.PaymentOrigin
import dk.lorbelio.p2p.feature.component.paymentsourcepicker.PaymentSourceFilter
import dk.lorbelio.p2p.feature.repository.paymentsources.PaymentSource
import javax.inject.Inject

/**
 * HasAndroidInjector lets child fragments of this fragment be injected through androidInjector.
 */
class SelectPaymentSourceButtonFragment : BaseSelectPaymentSourceButtonFragment<PaymentSourcePickerBinding, PaymentSourcePickerImpl>(),
    HasAndroidInjector {
    @Inject
    lateinit var androidInjector: DispatchingAndroidInjector<Any>

    @Inject
    lateinit var factory: ViewModelFactory<PaymentSourcePickerImpl>

    /**
     * The lazy block uses factory, so reading viewModel before onAttach has run injection fails
     * with an uninitialized lateinit property.
     */
    override val viewModel: PaymentSourcePickerImpl by lazy {
        ViewModelProvider(this, factory)[viewModelClass]
    }

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach, so factory and androidInjector are set before the
        // base class or any restored child fragment can use them.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun clearViewCache() {
    }

    override fun androidInjector(): AndroidInjector<Any> = androidInjector

    companion object {

        private val CLASS_NAME = SelectPaymentSourceButtonFragment::class.java.name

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
        ): SelectPaymentSourceButtonFragment =
            SelectPaymentSourceButtonFragment().apply {
                // The callbacks live only in properties, while just the invalid-card list and the
                // default ID go into the arguments Bundle below.
                onAddNew = (onPaymentSourcePickerDismissListener)
                pickerConfig = (paymentSourcePickerType)
                pickerFilter = (supportedPaymentSources)
                onError = (onPaymentSourcePickerErrorListener)
                onSelected = (onPaymentSourceSelected)
                onDismiss = (onPaymentSourcesListEmpty)
                arguments = Bundle().apply {
                    // The list is copied into an ArrayList because putStringArrayList accepts only
                    // that type. The key matches getInvalidPaymentCardIds.
                    putStringArrayList(
                        "ARG_INVALID_PAYMENT_CARD_ID_LIST",
                        ArrayList(invalidPaymentCardIdList)
                    )
                    // A null ID is stored as is, and getDefaultPaymentSourceId then returns null.
                    putString("ARG_DEFAULT_PAYMENT_SOURCE_ID", defaultPaymentSourceId)
                }
            }
    }
}
