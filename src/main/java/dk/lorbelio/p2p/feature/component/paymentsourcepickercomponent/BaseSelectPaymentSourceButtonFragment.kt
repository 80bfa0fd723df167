/*
 * Shows the selected payment source on a card button and opens a bottom-sheet picker to change it
 * or add a new one. When the view model is set up, the fragment requests the primary source and
 * then observes the selected source, the source list and errors. Each selected source is pushed
 * into data binding, and if it cannot be used the picker reopens. Picker choices go back through
 * the view model. The add-card and add-account flows come back through onActivityResult, which
 * asks the view model to select the new source. Subclasses must set tracker and features before
 * the picker opens, and pickerConfig and pickerFilter before initViewModel runs.
 */
package dk.lorbelio.p2p.feature.component.paymentsourcepickercomponent

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.cardview.widget.CardView
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import dk.lorbelio.mobilepay.R
import dk.lorbelio.p2p.ViewIds
import dk.lorbelio.p2p.feature.base.mvvm.BaseMvvmFragment
import dk.lorbelio.p2p.feature.card.addnew.getAddedCardId
import dk.lorbelio.p2p.feature.card.addnew.handleActivityResult
import dk.lorbelio.p2p.feature.card.addnew.launch
import dk.lorbelio.p2p.feature.card.addnew.sendingaccount.SendingAccountLauncher
import dk.lorbelio.p2p.feature.component.addnewpaymentsourcepicker.showAddNewPaymentSourcePicker
import dk.lorbelio.p2p.feature.component.paymentsourcepicker.PaymentOrigin
import dk.lorbelio.p2p.feature.component.paymentsourcepicker.PaymentSourceFilter
import dk.lorbelio.p2p.feature.component.paymentsourcepicker.PaymentSourcePickerSheet
import dk.lorbelio.p2p.feature.component.paymentsourcepicker.addNewSourceTypes
import dk.lorbelio.p2p.feature.repository.paymentsources.PaymentSource
import app.features.FeatureFlags
import app.mvi.TrackingManager
import kotlinx.coroutines.launch

abstract class BaseSelectPaymentSourceButtonFragment<T: ViewDataBinding, U: BaseSelectPaymentSourceButtonViewModel> :
    BaseMvvmFragment<T, U>() {

    companion object {}

    /**
     * Being lateinit, reading it before a subclass assigns it throws; both the picker sheet and
     * the add-new picker receive it.
     */
    lateinit var tracker: TrackingManager
    lateinit var features: FeatureFlags

    override val layoutId: Int = R.layout.fragment_select_payment_source_button

    /**
     * Read on every request to the view model, so a change applies only to requests made after it.
     */
    var pickerConfig: PaymentOrigin = PaymentOrigin.Offline
    var pickerFilter: PaymentSourceFilter = PaymentSourceFilter.CARDS_WITH_DISABLED_ACCOUNTS
    /**
     * The callbacks default to no-ops, so a host may set only the ones it needs.
     */
    var onError: (Throwable) -> Unit = {}
    var onAddNew: () -> Unit = {}
    var onSelected: (PaymentSource) -> Unit = {}
    var onDismiss: () -> Unit = {}

    private fun errorMessageFor(card: PaymentSource.Card): String {
        // Expired cards get the expiry message, and every other unusable card gets the generic
        // cannot-complete message.
        return if (card.isExpired) getString(R.string.card_psp_error_203) else getString(R.string.card_error_cannot_complete_payment)
    }

    // Raw numbers are the layout's data binding variable ids
    private fun dispatchSource(source: PaymentSource) {
        // Both branches report the source to onSelected even when it is unusable, so hosts still
        // learn which source is current.
        when (source) {
            is PaymentSource.Card -> {
                setVariable(71, source.isUnusable)
                setVariable(15, source)
                if (source.isUnusable) {
                    openPaymentSourcePicker(errorMessageFor(source))
                }
                onSelected(source)
            }
            is PaymentSource.SendingAccount -> {
                setVariable(143, source)
                setVariable(61, source.isEnabledForPayment)
                if (!source.isEnabledForPayment) {
                    // Unlike the card branch, a disabled account reopens the picker with no
                    // message.
                    openPaymentSourcePicker()
                }
                onSelected(source)
            }
        }
    }

    fun dismissPicker() {
        // Closing any sheet already shown under this tag keeps a second picker from stacking on
        // top of it.
        val picker = fragmentManager?.findFragmentByTag(PaymentSourcePickerSheet.tag) as? DialogFragment
        picker?.dismiss()
    }

    fun openPaymentSourcePicker(message: String? = null) {
        lifecycleScope.launch {
            dismissPicker()
            // The picker gets an empty list if the sources have not loaded yet.
            val pickerSheet = PaymentSourcePickerSheet.Builder(
                viewModel.paymentSources.value ?: emptyList(),
                onAddCardSelected = {
                    this@BaseSelectPaymentSourceButtonFragment.launch(viewModel.isPrimarySource.value)
                },
                onAddPaymentSourceSelected = {
                    fragmentManager?.showAddNewPaymentSourcePicker(
                        pickerFilter.addNewSourceTypes() ?: emptyList(),
                        viewModel.paymentSources.value,
                        onCardClicked = { this@BaseSelectPaymentSourceButtonFragment.launch() },
                        onAccountClicked = {
                            val noSendingAccount = viewModel.paymentSources.value?.find {
                                // noSendingAccount is true when no loaded source is a
                                // SendingAccount, and also when the list is null.
                                it is PaymentSource.SendingAccount
                            } == null
                            SendingAccountLauncher.startAddSendingAccount(this@BaseSelectPaymentSourceButtonFragment, noSendingAccount)
                        },
                        tracker = tracker
                    )
                },
                onSelected = { viewModel.selectPaymentSource(it) },
                onError = { onError(it) },
                onDismiss = { onAddNew() },
                tracker = tracker,
                showAddCard = features.isSendingAccountsEnabled
            ).apply {
                setMessage(message)
                // An empty id is passed when nothing is selected yet.
                setSelectedSourceId(viewModel.selectedSource.value?.id ?: "")
            }.build()

            pickerSheet.show(parentFragmentManager, PaymentSourcePickerSheet.tag)
        }
    }

    override fun initViewModel(viewModel: U) {
        super.initViewModel(viewModel)
        // The request comes before the observers are attached, and its results arrive only through
        // the LiveData observed below.
        viewModel.requestPrimaryPaymentSource(pickerConfig, pickerFilter)
        viewModel.selectedSource.observe(viewLifecycleOwner, Observer { dispatchSource(it) })
        viewModel.paymentSources.observe(viewLifecycleOwner, Observer {
            // An empty source list opens the picker at once and then calls onDismiss.
            if (it.isEmpty()) {
                openPaymentSourcePicker()
                onDismiss()
            }
        })
        viewModel.error.observe(viewLifecycleOwner, Observer { onError(it) })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Each handler checks the request code itself, so both run on every result and only the
        // matching one acts.
        requestCode.handleActivityResult(resultCode, data) { card -> viewModel.selectCard(card, pickerConfig, pickerFilter) }
        SendingAccountLauncher.handleResult(requestCode, resultCode, data, { id ->
            viewModel.selectPaymentSourceById(id, pickerConfig, pickerFilter)
        })
    }

    /**
     * Loads the payment sources again, for example after one was added outside the picker.
     */
    fun refreshPaymentSources() {
        viewModel.requestPrimaryPaymentSource(pickerConfig, pickerFilter)
    }

    fun handleNewCard(intent: Intent?) {
        // The added card's id is read from the result intent and selected with the current config
        // and filter.
        viewModel.selectPaymentSourceById(intent.getAddedCardId(), pickerConfig, pickerFilter)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The button is found by its ViewIds id and cast to CardView, so the cast throws if the
        // layout holds a different view there.
        super.onViewCreated(view, savedInstanceState)
        (this.view?.findViewById<View>(ViewIds.selectPaymentSourceButton) as CardView)
            .setOnClickListener { openPaymentSourcePicker() }
    }
}
