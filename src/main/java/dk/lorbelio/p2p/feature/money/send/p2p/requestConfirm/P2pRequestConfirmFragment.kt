/*
 * Shows an incoming payment request for confirmation, lets the user pick a payment source and
 * slide to accept, and prints a receipt once the view model publishes a result. Events from
 * `errorEvent` go through `handleEvent`: a `Completed` event launches reauthorization, and only a
 * successful reauthorization calls `acceptRequest`. A non-null `resultState` rebinds the receipt,
 * prints it and rebuilds the options menu, which then swaps the decline item for the share, help
 * and send-money items. `receiptBinding` is lateinit, so the `resultState` observer needs
 * `onViewCreated` to have inflated it first.
 */
package dk.lorbelio.p2p.feature.money.send.p2p.requestConfirm

import android.app.Activity
import android.content.Intent
import android.media.MediaPlayer
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.createViewModelLazy
import androidx.navigation.fragment.findNavController
import androidx.transition.TransitionManager
import app.action.NavigationDestination
import app.action.ReceiptAction
import app.action.ReceiptOptionAction
import app.action.TransactionType
import app.features.FeatureFlags
import app.mvi.TrackingManager
import util.exhaustive
import dk.lorbelio.mobilepay.BR
import dk.lorbelio.mobilepay.R
import dk.lorbelio.p2p.ViewIds
import dk.lorbelio.p2p.databinding.FragmentP2pRequestConfirmBinding
import dk.lorbelio.p2p.databinding.RequestConfirmReceiptBinding
import dk.lorbelio.p2p.feature.base.livedata.NonNullLiveData
import dk.lorbelio.p2p.feature.base.mvvm.InjectableBindingFragment
import dk.lorbelio.p2p.feature.card.addnew.isResultOk
import dk.lorbelio.p2p.feature.card.addnew.launch
import dk.lorbelio.p2p.feature.component.paymentsourcepickercomponent.showPaymentErrorBar
import dk.lorbelio.p2p.feature.component.paymentsourcepickercomponent.updateSliderState
import dk.lorbelio.p2p.feature.component.paymentsourcepickercomponent.SelectPaymentSourceButtonFragment
import dk.lorbelio.p2p.feature.component.prompt.showPrompt
import dk.lorbelio.p2p.feature.component.receipt.ReceiptPrinter
import dk.lorbelio.p2p.feature.component.slider.Slider
import dk.lorbelio.p2p.feature.contacts.Alias
import dk.lorbelio.p2p.feature.contacts.Contact
import dk.lorbelio.p2p.feature.contacts.model.AliasType
import dk.lorbelio.p2p.feature.home.HomeViewModel
import dk.lorbelio.p2p.feature.login.reauthorization.ReauthorizationContract
import dk.lorbelio.p2p.feature.login.reauthorization.ReauthorizationResult
import dk.lorbelio.p2p.feature.money.send.p2p.requestConfirm.RequestConfirmResult.BackendError
import dk.lorbelio.p2p.feature.money.send.p2p.requestConfirm.RequestConfirmResult.BackendError.Expired
import dk.lorbelio.p2p.feature.money.send.p2p.requestConfirm.RequestConfirmResult.BackendError.Invalid
import dk.lorbelio.p2p.feature.money.send.p2p.requestConfirm.RequestConfirmResult.Completed
import dk.lorbelio.p2p.feature.money.send.p2p.requestConfirm.RequestConfirmResult.GenericError
import dk.lorbelio.p2p.feature.money.send.p2p.requestConfirm.RequestConfirmResult.Idle
import dk.lorbelio.p2p.feature.notify.NotifyException
import dk.lorbelio.p2p.feature.notify.NotifyFactory
import dk.lorbelio.p2p.feature.notify.NotifyLength
import dk.lorbelio.p2p.feature.notify.NotifyType
import dk.lorbelio.p2p.feature.util.extensions.launchWithoutArgs
import dk.lorbelio.p2p.feature.util.extensions.loadImage
import dk.lorbelio.p2p.feature.util.extensions.replaceFragment
import dk.lorbelio.p2p.feature.wallet.PaymentSourceCannotBeUsedReason
import dk.lorbelio.p2p.feature.wallet.showCannotBeUsedDialog
import dk.lorbelio.p2p.helper.ActivityListDialogs
import dk.lorbelio.p2p.helper.MediaPlayerUtils
import dk.lorbelio.p2p.helper.PhoneNumberHelper
import dk.lorbelio.p2p.ui.MainFragmentArgs
import dk.lorbelio.p2p.ui.request.Recipient
import dk.lorbelio.p2p.utils.AppPreferences
import dk.lorbelio.p2p.widget.TextDialogFragment
import dk.lorbelio.p2p.widget.receipt.ReceiptSharer
import dk.lorbelio.p2p.widget.receipt.ReceiptView
import timber.log.Timber
import java.math.BigDecimal
import javax.inject.Inject

/**
 * Implements `ReceiptView`, so the receipt view and its details visibility can be read from
 * outside, for example by `ReceiptSharer` when sharing.
 */
class P2pRequestConfirmFragment : InjectableBindingFragment<FragmentP2pRequestConfirmBinding, RequestConfirmViewModel>(), ReceiptView {

    @Inject lateinit var userNotifier: NotifyFactory
    @Inject lateinit var tracker: TrackingManager
    @Inject lateinit var features: FeatureFlags

    override val layoutId = R.layout.fragment_p2p_request_confirm
    /**
     * Scoped to the activity's `ViewModelStore`, so the instance is shared with the home screen.
     * `sendMoney` uses it to hand over recipients before popping back.
     */
    private val viewModelLazy = createViewModelLazy(HomeViewModel::class, { requireActivity().viewModelStore }, { requireActivity().defaultViewModelProviderFactory })
    private val homeViewModel: HomeViewModel get() = viewModelLazy.value
    /**
     * Registered at construction, before the fragment is created, as the Activity Result API
     * requires. The request is accepted only on Success. On Cancelled the slider is returned to
     * its start so the user can slide again.
     */
    private val reauthorizationLauncher = registerForActivityResult(ReauthorizationContract()) {
        when (it) {
            is ReauthorizationResult.Success -> viewModel.acceptRequest()
            is ReauthorizationResult.Cancelled -> {
                // `view` is null if the result arrives after the view was destroyed; then only the
                // view model is told about the cancellation.
                view?.findViewById<Slider>(ViewIds.slider)?.resetProgressAnimated()
                viewModel.onReauthorizationCancelled()
            }
        }.exhaustive
    }

    /**
     * Starts as false. The same instance is bound into the receipt layout, so flipping its value
     * updates the receipt directly. `setTransactionDetailsVisibility` maps only `View.VISIBLE` to
     * true; `GONE` and `INVISIBLE` both give false.
     */
    private val transactionDetailsVisible: NonNullLiveData<Boolean> = NonNullLiveData(false)
    override fun isTransactionDetailsVisible(): Boolean = transactionDetailsVisible.value
    override fun setTransactionDetailsVisibility(visibility: Int) {
        transactionDetailsVisible.value = visibility == View.VISIBLE
    }
    private lateinit var receiptBinding: RequestConfirmReceiptBinding
    private var receiptSound: MediaPlayer? = null
    private var paymentSourcePicker: SelectPaymentSourceButtonFragment? = null

    companion object {
        const val RECEIPT_ROW_LIMIT = 8
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // After recreation from saved state, leave this screen.
        if (savedInstanceState != null) {
            findNavController().popBackStack()
        }
    }

    override fun initViewModel(viewModel: RequestConfirmViewModel) {
        // Needed for `onCreateOptionsMenu` to run. The menu's content depends on whether
        // `resultState` is set yet.
        setHasOptionsMenu(true)

        viewModel.errorEvent.observe(viewLifecycleOwner) { handleEvent(it) }
        // Null values are ignored. Each non-null result rebinds all three receipt variables, so a
        // later result replaces the earlier one on the receipt.
        viewModel.resultState.observe(viewLifecycleOwner) {
            if (it != null) {
                // Update receipt
                receiptBinding.setVariable(BR.vm, it)
                receiptBinding.setVariable(BR.transactionDetailsVisible, transactionDetailsVisible)
                receiptBinding.setVariable(BR.onSelectionClickListener, View.OnClickListener { toggleReceiptVisibility() })
                printReceipt()
                // Rebuilds the menu so `onCreateOptionsMenu` sees the non-null result and shows
                // the receipt actions.
                activity?.invalidateOptionsMenu()
            }
        }
        viewModel.closeEvent.observe(viewLifecycleOwner) { findNavController().popBackStack() }
    }

    private fun toggleReceiptVisibility() {
        val vm = viewModel.resultState.value
        // Until the result has a `transactionId`, tapping the receipt does nothing.
        if (vm?.transactionId == null) return
        (view?.findViewById<ConstraintLayout>(ViewIds.requestConfirmContent)!!.rootView as ViewGroup).let {
            // Any running transition is finished first, so a quick second tap starts animating
            // from a settled layout.
            TransitionManager.endTransitions(it)
        }
        (view?.findViewById<ConstraintLayout>(ViewIds.requestConfirmContent)!!.rootView as ViewGroup).let {
            TransitionManager.beginDelayedTransition(it)
        }
        // The flip must come after `beginDelayedTransition`, so the layout change it causes
        // through the binding is captured and animated.
        transactionDetailsVisible.value = !transactionDetailsVisible.value
    }

    private fun showNoRevertDialog() {
        // Not cancelable and has only a primary button, so the user can only acknowledge it.
        showPrompt(
            requestCode = 1335,
            title = getString(R.string.no_reverting_completed_transaction_dialog_title),
            content = getString(R.string.no_reverting_completed_transaction_dialog_message),
            primaryButtonText = getString(R.string.no_reverting_completed_transaction_dialog_positive_button),
            icon = R.drawable.ic_help_outline_dark_48dp,
            isCancelable = false
        )
    }

    private fun setupPaymentSourcePicker() {
        // The selection callback stores the source in the view model and updates the slider. On
        // dismissal, the current source, possibly null, is passed to `showPaymentErrorBar`. Picker
        // errors become a short error notification. All three callbacks use `!!` on views, so they
        // expect this fragment's view to exist.
        paymentSourcePicker = SelectPaymentSourceButtonFragment.newInstance(
            onPaymentSourceSelected = { paymentSource ->
                viewModel.paymentSource.value = paymentSource
                updateSliderState(paymentSource, view?.findViewById<Slider>(ViewIds.slider)!!)
            },
            onPaymentSourcePickerDismissListener = {
                val vm = viewModel.paymentSource.value
                showPaymentErrorBar(vm, view?.findViewById<Slider>(ViewIds.slider)!!,
                    view?.findViewById<View>(ViewIds.wP2pRequestConfirm)!!, userNotifier)
            },
            onPaymentSourcePickerErrorListener = { error ->
                userNotifier.makeError(
                    view?.findViewById<CoordinatorLayout>(ViewIds.wP2pRequestConfirm)!!,
                    error,
                    NotifyException(),
                    null,
                    NotifyLength.Short,
                    NotifyType.Error
                ).confirm()
            }
        )

        // Added through `childFragmentManager` into the `wPaymentSource` container, so the
        // picker's lifecycle follows this fragment.
        childFragmentManager.replaceFragment(R.id.wPaymentSource,
            paymentSourcePicker!!, SelectPaymentSourceButtonFragment.getFragmentTag(), false)
    }

    private fun hidePaymentSourcePicker() {
        paymentSourcePicker?.dismissPicker()
    }

    private fun printReceipt() {
        // The sound starts just before the printer animation. `playReceiptSound` plays it only
        // when sound is enabled in preferences.
        playReceiptSound()
        view?.findViewById<ReceiptPrinter>(ViewIds.receiptPrinter)!!.requestPrint()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Binds the request preview from `viewModel.request`, which is shown before any result
        // exists.
        setVariable(BR.requestPreview, viewModel.request)
        receiptBinding = RequestConfirmReceiptBinding.inflate(layoutInflater)
        // The receipt layout lives inside the `ReceiptPrinter`. `getReceipt` later returns the
        // printer's receipt view.
        view.findViewById<ReceiptPrinter>(ViewIds.receiptPrinter).addToReceipt(receiptBinding.root)
        // A lifecycle owner is required for LiveData variables such as `transactionDetailsVisible`
        // to update the bound views.
        receiptBinding.lifecycleOwner = viewLifecycleOwner

        receiptBinding.setVariable(BR.transactionDetailsVisible, transactionDetailsVisible)

        setupPaymentSourcePicker()
            view.findViewById<CardView>(ViewIds.requestDetailsCard).setOnClickListener {
                // The details dialog opens only when `detailsImgId` is set. `showDetailsDialog`
                // passes it as the secondary text, with the message, or an empty string, as the
                // main text.
                if (viewModel.request.detailsImgId != null) {
                    showDetailsDialog()
                }
            }
        // One player is created per view and released in `onDestroyView`.
        receiptSound = MediaPlayerUtils.createPlayer(activity, R.raw.sent_receipt)

        viewModel.request.detailsImgId.loadImage(view.findViewById(ViewIds.iv_confirm_user_attached_image))
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.confirm_send, menu)

        // Before a result exists, only the decline item is made visible. Afterwards, share, help
        // and send-money are shown, with the send-money title being the localized send text
        // followed by a space and the result's `name`.
        if (viewModel.resultState.value != null) {
            menu.findItem(R.id.action_menu_confirm_send_share)?.isVisible = true
            menu.findItem(R.id.action_menu_confirm_help)?.isVisible = true
            menu.findItem(R.id.action_menu_receipt_send_money).also {
                it.isVisible = true
                it.title =
                    "${
                        getString(R.string.menu_receipt_options_send)
                    } ${viewModel.resultState.value?.name}"
            }

        } else {
            menu.findItem(R.id.action_menu_confirm_send_decline).isVisible = true
        }

        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // No branch returns early, so every click, including the `action_more` item that is only
        // tracked, ends by returning `super`'s value.
        when (item.itemId) {
            R.id.action_menu_confirm_send_decline -> {
                trackAction(ReceiptAction.DeclineReceipt)
                declineRequest()
            }
            R.id.action_menu_confirm_send_share -> {
                trackAction(ReceiptAction.ShareReceipt)
                ReceiptSharer.shareReceiptWithPrompt(this, activity)
            }
            R.id.action_menu_confirm_help -> {
                trackAction(ReceiptAction.Help)
                showNoRevertDialog()
            }
            R.id.action_menu_receipt_send_money -> {
                trackAction(ReceiptAction.SendMoney)
                sendMoney()
            }
            R.id.action_more -> {
                tracker.track(
                    ReceiptOptionAction.TapReceiptOptionsButton(
                        productType = NavigationDestination.P2p,
                        paymentType = TransactionType.ConfirmRequest
                    )
                )
            }
        }

        return super.onOptionsItemSelected(item)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // `ActivityListDialogs` decides from the code and result whether the decline prompt was
        // confirmed. Only then does the view model decline the request.
        ActivityListDialogs.onDeclineConfirmed(requestCode, resultCode) { viewModel.declineRequest() }
        // A card added in the add-card flow is passed to the picker when `isResultOk` accepts the
        // code and result.
        if (requestCode.isResultOk(resultCode)) paymentSourcePicker?.handleNewCard(data)
        when (requestCode) {
            // For this request code, a cancelled result calls `launch()` again and an OK result
            // closes the picker.
            43750 -> when (resultCode) {
                Activity.RESULT_CANCELED -> launch()
                Activity.RESULT_OK -> hidePaymentSourcePicker()
            }
        }
    }

    override fun onDestroyView() {
        // The player is released and the reference cleared, so no player is kept once the view is
        // gone.
        MediaPlayerUtils.stopAndRelease(receiptSound)
        receiptSound = null
        super.onDestroyView()
    }

    private fun declineRequest() {
        // Prefers `payName`, and falls back to the formatted alias when `payName` is null or
        // empty. For example, a `payName` of "" shows the formatted number instead.
        val name = viewModel.request.payName?.takeIf { it.isNotEmpty() } ?: PhoneNumberHelper.formatForDisplay(viewModel.request.alias)
        ActivityListDialogs.run { showDeclineConfirmDialog(viewModel.request.amount, name) }
    }

    override fun clearViewCache() {}

    private fun handleEvent(event: RequestConfirmResult?) {
        Timber.w(event?.toString())

        // `Idle` is handled as insufficient funds or a blocked source. `Completed` hands over to
        // the reauthorization launcher, whose callback finishes or resets the flow. `null` is
        // ignored.
        when (event) {
            is Idle -> openWallet()
            is BackendError -> handleWalletResult(event)
            is GenericError -> showError(event.throwable)
            is Completed -> reauthorizationLauncher.launchWithoutArgs()
            null -> Unit
        }
    }

    private fun handleWalletResult(walletError: BackendError) {
        // Resetting the slider lets the user slide again after choosing another source.
        view?.findViewById<Slider>(ViewIds.slider)!!.resetProgressAnimated()
        when (walletError) {
            is Expired -> showCannotBeUsedDialog(PaymentSourceCannotBeUsedReason.Expired)
            is Invalid -> showCannotBeUsedDialog(PaymentSourceCannotBeUsedReason.Invalid)
        }.exhaustive
    }

    /**
     * Resets the slider, then shows the throwable as a short error notification on the
     * request-confirm coordinator layout.
     */
    private fun showError(t: Throwable?) {
        view?.findViewById<Slider>(ViewIds.slider)!!.resetProgressAnimated()
        userNotifier.makeError(
            view?.findViewById<CoordinatorLayout>(ViewIds.wP2pRequestConfirm)!!, t, NotifyException(), null, NotifyLength.Short, NotifyType.Error
        ).confirm()
    }

    private fun openWallet() {
        view?.findViewById<Slider>(ViewIds.slider)!!.resetProgressAnimated()
        showCannotBeUsedDialog(PaymentSourceCannotBeUsedReason.InsufficientFundsOrBlocked)
    }

    private fun showDetailsDialog() {
        TextDialogFragment.Builder()
            .setSecondaryText(viewModel.request.detailsImgId)
            .setText(viewModel.request.message.orEmpty())
            .build()
            .show(parentFragmentManager, null)
    }

    /**
     * Evaluates to `Unit` in both branches. Sound plays only when the app preference enables it.
     */
    private fun playReceiptSound() = if (AppPreferences.getInstance().isSoundEnabled) MediaPlayerUtils.playIfRinging(receiptSound, activity) else Unit

    /**
     * Part of the `ReceiptView` contract. It throws if called while the view is gone.
     */
    override fun getReceipt(): View = view?.findViewById<ReceiptPrinter>(ViewIds.receiptPrinter)!!.receipt

    private fun sendMoney() {
        // Builds a recipient from the result: the phone becomes a `PrivatePayment` alias, any
        // missing field becomes an empty string, the amount is zero and no request is attached.
        val request = viewModel.resultState.value
        val alias = Alias(request?.phone.orEmpty(), AliasType.PrivatePayment)
        Recipient(
            contact = Contact.P2pContact(
            id = request?.profileId.orEmpty(),
            name = request?.name.orEmpty(),
            alias = alias),
            amount = BigDecimal.ZERO, request = null).also { recipient ->
            if (features.isHomeScreenFaceliftEnabled()) {
                // With the feature flag on, the recipient is handed over through the shared home
                // view model. `popBackStack(homeFragment, false)` then returns to home and keeps
                // it on the stack. With the flag off, the main fragment is opened with the
                // recipient in its arguments.
                homeViewModel.recipients.value = listOf(recipient)
                findNavController().popBackStack(R.id.homeFragment, false)
            } else {
                findNavController().navigate(
                    R.id.action_global_mainFragment,
                    MainFragmentArgs(false, false, recipient).toBundle()
                )
            }
        }
    }

    /**
     * Every receipt menu action is tracked with the P2p product type and the `ConfirmRequest`
     * payment type.
     */
    private fun trackAction(action: ReceiptAction) = tracker.track(
        ReceiptOptionAction.SelectReceiptOption(
            productType = NavigationDestination.P2p,
            menuOptionType = action,
            paymentType = TransactionType.ConfirmRequest
        )
    )
}
