package dk.lorbelio.p2p.feature.money.send.weshare

import android.app.Activity
import android.content.Intent
import android.media.MediaPlayer
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import util.exhaustive
import app.features.FeatureFlags
import dk.lorbelio.p2p.ViewIds
import dk.lorbelio.p2p.databinding.ReceiptScreenBinding
import dk.lorbelio.p2p.feature.activity.general.p2p.weshare.WeShareReceiptControl
import dk.lorbelio.p2p.feature.base.mvvm.InjectableBindingFragment
import dk.lorbelio.p2p.feature.card.addnew.launch
import dk.lorbelio.p2p.feature.component.paymentsourcepickercomponent.showNoSourceToast
import dk.lorbelio.p2p.feature.component.paymentsourcepickercomponent.SelectPaymentSourceButtonFragment
import dk.lorbelio.p2p.feature.component.receipt.ReceiptPrinter
import dk.lorbelio.p2p.feature.component.slider.Slider
import dk.lorbelio.p2p.feature.login.reauthorization.ReauthorizationContract
import dk.lorbelio.p2p.feature.login.reauthorization.ReauthorizationResult
import dk.lorbelio.p2p.feature.notify.NotifyException
import dk.lorbelio.p2p.feature.notify.NotifyFactory
import dk.lorbelio.p2p.feature.notify.NotifyLength
import dk.lorbelio.p2p.feature.notify.NotifyType
import dk.lorbelio.p2p.feature.repository.paymentsources.PaymentSource
import dk.lorbelio.p2p.feature.repository.requestconfirm.RequestConfirmResult
import dk.lorbelio.p2p.feature.util.extensions.getCurrentNavFragment
import dk.lorbelio.p2p.feature.util.extensions.launchWithoutArgs
import dk.lorbelio.p2p.feature.util.extensions.replaceFragment
import dk.lorbelio.p2p.feature.util.extensions.setBoldTitle
import dk.lorbelio.p2p.feature.wallet.PaymentSourceCannotBeUsedReason
import dk.lorbelio.p2p.feature.wallet.showCannotBeUsedDialog
import dk.lorbelio.p2p.helper.ActivityListDialogs
import dk.lorbelio.p2p.helper.MediaPlayerUtils
import dk.lorbelio.p2p.helper.PhoneNumberHelper
import dk.lorbelio.p2p.service.CustomerService
import dk.lorbelio.p2p.service.backend.DbBackendException
import dk.lorbelio.p2p.service.model.Payment
import dk.lorbelio.p2p.service.model.SendMoney
import dk.lorbelio.p2p.ui.appswitch.AppSwitchActivity
import dk.lorbelio.p2p.ui.RaiseLimitPresenter
import dk.lorbelio.p2p.utils.AppPreferences
import dk.lorbelio.p2p.widget.receipt.ReceiptSharer
import dk.lorbelio.mobilepay.R
import javax.inject.Inject

class WeShareConfirmFragment : InjectableBindingFragment<ReceiptScreenBinding, WeSharePaymentViewModel>(),
    RaiseLimitPresenter.PaymentListener {

    @Inject
    lateinit var receiptControl: WeShareReceiptControl

    @Inject
    lateinit var userService: CustomerService

    @Inject
    lateinit var userNotifier: NotifyFactory

    @Inject
    lateinit var features: FeatureFlags

    override val layoutId: Int = R.layout.fragment_weshare_confirm

    private var sentReceiptPlayer: MediaPlayer? = null

    private var shareMenuItem: MenuItem? = null
    private var moreMenuItem: MenuItem? = null
    private var rejectMenuItem: MenuItem? = null

    private var paymentSourcePicker: SelectPaymentSourceButtonFragment? = null

    private val reauthorizationLauncher: ActivityResultLauncher<Bundle?> =
        registerForActivityResult(ReauthorizationContract()) {
            when (it) {
                is ReauthorizationResult.Success -> viewModel.confirm()
                is ReauthorizationResult.Cancelled -> viewModel.hideLoading()
            }.exhaustive
        }


    private class RequestConfirmObserver<T : Any?>(
        private val viewModel: WeSharePaymentViewModel,
        private val fragment: WeShareConfirmFragment
    ) : Observer<T> {
        override fun onChanged(it: T) {
            // Every value posted to receiptResults must be a ReceiptResult; any other type
            // makes this cast throw ClassCastException.
            val requestConfirmResult = it as RequestConfirmResult.ReceiptResult
            // The slider is reset only while a confirm is running, and before the result is
            // dispatched, so each branch below starts from a reset slider.
            if (viewModel.loading.value == true) {
                fragment.requireView().findViewById<Slider>(ViewIds.slider).resetProgressAnimated()
            }

            when (requestConfirmResult) {
                is RequestConfirmResult.ReceiptResult.NoReceipt -> fragment.launch()
                is RequestConfirmResult.ReceiptResult.Unavailable -> fragment.launch()
                is RequestConfirmResult.ReceiptResult.Expired -> fragment.reauthorizationLauncher.launchWithoutArgs()
                is RequestConfirmResult.ReceiptResult.Declined -> fragment.showCannotBeUsedDialog(
                    PaymentSourceCannotBeUsedReason.InsufficientFundsOrBlocked
                )
                is RequestConfirmResult.ReceiptResult.ReceiptError ->
                    fragment.userNotifier.makeError(
                        fragment.requireView().findViewById<CoordinatorLayout>(ViewIds.wWeShareConfirm),
                        requestConfirmResult.throwable,
                        NotifyException(),
                        null,
                        NotifyLength.Long,
                        NotifyType.Error
                    )
                        .confirm()

                is RequestConfirmResult.ReceiptResult.GenericError ->
                    fragment.userNotifier.makeError(
                        fragment.requireView().findViewById<ConstraintLayout>(ViewIds.root),
                        requestConfirmResult.throwable,
                        NotifyException(),
                        null,
                        NotifyLength.Long,
                        NotifyType.Error
                    )
                        .confirm()

                is RequestConfirmResult.ReceiptResult.LimitsError ->
                    fragment.showRequestError(requestConfirmResult.throwable as? DbBackendException)
                is RequestConfirmResult.ReceiptResult.NotFound -> viewModel.notFound.value = true
            }.exhaustive
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // When recreated from a saved state, leave this screen instead of restoring it.
        if (savedInstanceState != null) {
            val currentNavFragment = this.fragmentManager.getCurrentNavFragment()
            // This fragment is the current navigation destination
            if (currentNavFragment == this) {
                findNavController().navigateUp()
            } else {
                // Does nothing when fragmentManager is null.
                fragmentManager?.popBackStack()
            }
        }
    }


    /**
     * Lazy, so features and userService are read on first use, after injection, not when the
     * fragment is constructed.
     */
    private val helper by lazy { RaiseLimitPresenter(this, features, userService) }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The picker is closed only for this request code with RESULT_OK; the result still goes on
        // to every handler below.
        if (43750 == requestCode && resultCode == Activity.RESULT_OK) {
            dismissPaymentSourcePicker()
        }

        ActivityListDialogs.onDeclineConfirmed(requestCode, resultCode) {
            viewModel.reject()
        }
        helper.onDialogResult(requestCode, resultCode)

        // Both dialogs read the loaded payment as it is when the result arrives, which may be null.
        helper.showRaiseLimitPayment(requestCode, resultCode, this, viewModel.paymentWithDetails.value)

        helper.showPaymentDialog(requestCode, resultCode, this, viewModel.paymentWithDetails.value)

        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onPayment(payment: Payment?) {
        // paymentToConfirm is observed in initViewModel, where a non-null payment opens the decline
        // confirmation dialog.
        viewModel.paymentToConfirm.value = payment
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_weshare, menu)
        // Kept so showReceiptState can change visibility; they stay null until the menu is
        // created, and then the changes are skipped.
        shareMenuItem = menu.findItem(R.id.action_share)
        rejectMenuItem = menu.findItem(R.id.action_reject)
        moreMenuItem = menu.findItem(R.id.action_more)
        super.onCreateOptionsMenu(menu, inflater)
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        receiptControl.inflateBinding(inflater, container)
        // Declared before the view is returned so that onCreateOptionsMenu is called for this
        // fragment.
        setHasOptionsMenu(true)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun initViewModel(viewModel: WeSharePaymentViewModel) {
        super.initViewModel(viewModel)
        viewModel.receiptData.observe(
            viewLifecycleOwner,
            Observer { data ->
                data?.let {
                    // Order matters: title and menu switch first, then the sound, then the receipt
                    // content is filled in before it is printed. A null receiptData is ignored.
                    showReceiptState()
                    playSentSound()
                    receiptControl.setTransaction(it)
                    requireView().findViewById<ReceiptPrinter>(ViewIds.receiptPrinter)
                        .requestPrint()
                }
            }
        )
        viewModel.receiptResults.observe(viewLifecycleOwner, RequestConfirmObserver(viewModel, this))

        viewModel.paymentToConfirm.observe(
            viewLifecycleOwner,
            Observer { newPayment ->
                newPayment?.let { showPayment(it) }
            }
        )

        // Both the end of the receipt countdown and a completed rejection leave through
        // navigateBack.
        viewModel.onFinishFlow.observe(viewLifecycleOwner, Observer { navigateBack() })

        viewModel.completed.observe(viewLifecycleOwner, Observer { navigateBack() })

        receiptControl.bindViewModel()
    }

    private fun navigateBack() {
        val parent = activity
        // When hosted by AppSwitchActivity, leaving means returning a cancelled result and
        // finishing the activity, not navigating up.
        if (parent is AppSwitchActivity) {
            parent.cancelAppSwitch()
        } else {
            findNavController().navigateUp()
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setBoldTitle(getString(R.string.send_money_title))
        setupPaymentSourcePicker()
        // A new player is created for each view and released in onDestroyView.
        sentReceiptPlayer = MediaPlayerUtils.createPlayer(activity, R.raw.sent_receipt)

        // The receipt's main view is added to the printer here so that requestPrint prints it once
        // receipt data arrives.
        requireView().findViewById<ReceiptPrinter>(ViewIds.receiptPrinter)
            .addToReceipt(receiptControl.getRootView())
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId) {
        R.id.action_reject -> {
            rejectRequest()
            true
        }
        R.id.action_share -> {
            ReceiptSharer.shareReceiptWithPrompt(receiptControl, activity)
            true
        }
        else -> false
    }

    fun rejectRequest() {
        // Re-posting the current payment triggers the paymentChanges observer, which shows the
        // decline confirmation; a null payment shows nothing.
        viewModel.paymentToConfirm.value = viewModel.paymentWithDetails.value
    }

    override fun onDestroyView() {
        super.onDestroyView()

        MediaPlayerUtils.stopAndRelease(sentReceiptPlayer)
        // Cleared so that a later playSentSound call never reaches the released player.
        sentReceiptPlayer = null
    }

    private fun playSentSound() {
        // Sound plays only when enabled in preferences, and then only through playIfRinging.
        if (AppPreferences.getInstance().isSoundEnabled) {
            MediaPlayerUtils.playIfRinging(sentReceiptPlayer, activity)
        }
    }

    private fun setupPaymentSourcePicker() {
        paymentSourcePicker = SelectPaymentSourceButtonFragment.newInstance(
            onPaymentSourceSelected = { paymentSource ->
                if (viewModel.notFound.value!!)
                    viewModel.clearNotFound()
                viewModel.paymentSource.value = paymentSource
                viewModel.selectedChecksum.value =
                    (viewModel.paymentSource.value!! as PaymentSource.Card).checksum
            },
            onPaymentSourcesListEmpty = {
                showNoSourceToast(
                    viewModel.paymentSource.value,
                    requireView().findViewById(ViewIds.wWeShareConfirm),
                    userNotifier
                )
            },
            onPaymentSourcePickerErrorListener = {
                userNotifier.makeError(
                    requireView().findViewById<CoordinatorLayout>(ViewIds.wWeShareConfirm),
                    it,
                    NotifyException(),
                    null,
                    NotifyLength.Long,
                    NotifyType.Error
                )
                    .confirm()
            }
        )
        // Replaced in the parent's wPaymentSource container under its tag, without adding a
        // back-stack entry.
        parentFragmentManager.replaceFragment(
            R.id.wPaymentSource,
            paymentSourcePicker!!,
            SelectPaymentSourceButtonFragment.getFragmentTag(),
            addToBackStack = false
        )
    }

    private fun dismissPaymentSourcePicker() {
        paymentSourcePicker?.dismissPicker()
    }

    private fun showRequestError(throwable: DbBackendException?) {
        // The throwable is expected to be a DbBackendException; its JSON body is parsed into
        // SendMoney and passed on with its code and the decline label.
        val json = SendMoney.fromJSON(throwable?.getJson())
        helper.handleSendMoneyError(
            throwable!!,
            throwable.code,
            json,
            resources.getString(R.string.activity_list_action_decline),
            userNotifier
        )
    }

    private fun showPayment(payment: Payment) {
        // A null or empty display name falls back to the formatted alias.
        val contactName = payment.displayName
            ?.takeIf { it.isNotEmpty() }
            ?: PhoneNumberHelper.formatForDisplay(payment.alias)
        ActivityListDialogs.run { showDeclineConfirmDialog(payment.amount, contactName) }
    }


    private fun showReceiptState() {
        setBoldTitle(getString(R.string.receipt_title))

        // Once a receipt is shown, it can be shared but the request can no longer be rejected.
        shareMenuItem?.isVisible = true
        rejectMenuItem?.isVisible = false
    }

    companion object
}
