package dk.lorbelio.p2p.feature.activity.general.p2p

import app.action.NavigationDestination
import app.action.ReceiptAction
import app.action.ReceiptOptionAction
import app.action.TransactionType
import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.provider.ContactsContract
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.databinding.Observable
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.transition.TransitionManager
import com.obnefen.tmf.core.service.ServiceResult2
import dk.lorbelio.mobilepay.R
import dk.lorbelio.p2p.databinding.ActivityP2pBinding
import dk.lorbelio.p2p.databinding.ViewP2pReceiptBinding
import dk.lorbelio.p2p.exceptions.ActivityNotResolvedException
import dk.lorbelio.p2p.feature.base.livedata.NonNullLiveData
import dk.lorbelio.p2p.feature.base.mvvm.InjectableBindingFragment
import dk.lorbelio.p2p.feature.component.prompt.showPrompt
import dk.lorbelio.p2p.feature.contacts.Alias
import dk.lorbelio.p2p.feature.contacts.Contact
import dk.lorbelio.p2p.feature.contacts.model.AliasType
import dk.lorbelio.p2p.feature.home.HomeViewModel
import dk.lorbelio.p2p.feature.notify.NotifyException
import dk.lorbelio.p2p.feature.notify.NotifyFactory
import dk.lorbelio.p2p.feature.notify.NotifyLength
import dk.lorbelio.p2p.feature.notify.NotifyType
import dk.lorbelio.p2p.feature.util.extensions.loadImage
import dk.lorbelio.p2p.helper.ActivityLauncher
import dk.lorbelio.p2p.helper.PhoneNumberHelper
import dk.lorbelio.p2p.helper.RegionConfig
import dk.lorbelio.p2p.helper.TransactionRules
import dk.lorbelio.p2p.service.MoneyService
import dk.lorbelio.p2p.service.model.HandleRequest
import dk.lorbelio.p2p.service.model.Payment
import dk.lorbelio.p2p.ui.MainFragmentArgs
import dk.lorbelio.p2p.ui.request.Recipient
import dk.lorbelio.p2p.utils.DateAmountFormatter
import dk.lorbelio.p2p.widget.receipt.ReceiptSharer
import dk.lorbelio.p2p.widget.receipt.ReceiptView
import app.features.FeatureFlags
import kotlinx.android.synthetic.main.fragment_activity_list_p2p_receipt.*
import receipt.ReceiptPresenter
import timber.log.Timber
import app.mvi.TrackingManager
import java.math.BigDecimal
import javax.inject.Inject

class P2pReceiptFragment :

    InjectableBindingFragment<ActivityP2pBinding, P2pReceiptViewModel>(), ReceiptView, P2pReceiptCallback {

    override val layoutId: Int = R.layout.fragment_activity_list_p2p_receipt

    private val homeViewModel: HomeViewModel by activityViewModels()
    private lateinit var receiptBinding: ViewP2pReceiptBinding

    @Inject
    lateinit var permissionHandler: ReceiptPresenter

    @Inject
    lateinit var paymentHelper: TransactionRules

    @Inject
    lateinit var userNotifier: NotifyFactory

    @Inject
    lateinit var features: FeatureFlags

    @Inject
    lateinit var tracker: TrackingManager

    private val permissionRequestCode = 2
    private val permissions = arrayListOf(Manifest.permission.READ_CONTACTS)
    private val transactionDetailsVisible = NonNullLiveData<Boolean>(false)

    private val payment: Payment
        get() = P2pReceiptFragmentArgs.fromBundle(requireArguments()).payment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.loadPaymentDetails(this)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_p2p_receipt, menu)

        val shareReceiptButton = menu.findItem(R.id.action_menu_receipt_share)
        val addContactVisibleButton = menu.findItem(R.id.action_menu_receipt_add_contact)
        val declineReceiptButton = menu.findItem(R.id.action_menu_receipt_decline)
        val noRevertingButton = menu.findItem(R.id.action_menu_receipt_help)
        val sendMoneyButton = menu.findItem(R.id.action_menu_receipt_send_money)

        if (canDeclineReceipt()) {
            declineReceiptButton.isVisible = true
        } else if (paymentHelper.isSu(payment.subType)) {
            noRevertingButton.isVisible = true
        }

        if (payment.aliasName.isNullOrEmpty().not()) {
            sendMoneyButton.isVisible = true
            sendMoneyButton.title = getString(R.string.menu_receipt_options_send) + " " + payment.aliasName
        }

        shareReceiptButton.isVisible = true
        addContactVisibleButton.isVisible = viewModel.addContactVisible.get()

        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        setHasOptionsMenu(true)

        receiptBinding = ViewP2pReceiptBinding.inflate(inflater)
        receiptBinding.setConfirmViewModel(viewModel)
        receiptBinding.setLoading(transactionDetailsVisible)
        receiptBinding.lifecycleOwner = viewLifecycleOwner

        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun initViewModel(viewModel: P2pReceiptViewModel) {
        super.initViewModel(viewModel)
        viewModel.requestResults.observe(viewLifecycleOwner, Observer {
            showResultError(it, false)
        })
        viewModel.stateEvents.observe(
            viewLifecycleOwner,
            Observer {
                when (it) {
                    is P2pReceiptViewModel.ViewModelEvent.CancelConfirmed ->
                        showErrorMessage(resources.getString(R.string.contact_already_exists_in_contact_list))

                    else -> showGenericError()
                }
            })
        viewModel.closeEvents.observe(
            viewLifecycleOwner,
            Observer {
                toggleReceiptVisibility()
            })
        viewModel.userImage.observe(
            viewLifecycleOwner,
            Observer {
                loadUserImage(it)
            })
        viewModel.errorEvents.observe(
            viewLifecycleOwner,
            Observer {
                navigateBack()
            })
        viewModel.loading.observe(viewLifecycleOwner, Observer {
            if (it == true) {
                showReceipt()
            }
        })
        viewModel.speechBubbleText.observe(viewLifecycleOwner, Observer {
            refreshSpeechBubble()
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        w_receipt.addView(receiptBinding.root)

        viewModel.addContactVisible.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(observable: Observable, propertyId: Int) {
                activity?.invalidateOptionsMenu()
            }
        })
    }

    override fun getReceipt(): View = w_receipt

    override fun isTransactionDetailsVisible(): Boolean = transactionDetailsVisible.value

    override fun setTransactionDetailsVisibility(visibility: Int) {
        transactionDetailsVisible.value = visibility == View.VISIBLE
    }

    fun showResultError(result: ServiceResult2<HandleRequest>, showDialog: Boolean) {
        userNotifier.makeError(
            root,
            result.exception,
            NotifyException(),
            null,
            NotifyLength.Short,
            NotifyType.Error
        ).confirm()
    }

    fun showGenericError() {
        userNotifier.makeError(
            root,
            null,
            NotifyException(),
            null,
            NotifyLength.Short,
            NotifyType.Error
        ).confirm()
    }

    fun showErrorMessage(message: String) {
        userNotifier.makeError(
            root,
            null,
            NotifyException(),
            message,
            NotifyLength.Short,
            NotifyType.Error
        ).confirm()
    }

    private fun showNoRevertDialog() {
        val title = getString(R.string.no_reverting_completed_transaction_dialog_title)
        val message = getString(R.string.no_reverting_completed_transaction_dialog_message)
        val positiveButton = getString(R.string.no_reverting_completed_transaction_dialog_positive_button)
        showPrompt(
            23073,
            title, message,
            positiveButton, icon = R.drawable.ic_help_outline_dark_48dp, isCancelable = false
        )
    }

    private fun canDeclineReceipt(): Boolean {
        return paymentHelper.isStandardTransaction(payment.type, payment.subType, payment.isHistory ?: false) &&
            !paymentHelper
            .isBoA1(payment.type, payment.subType)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (23373 == requestCode && resultCode == Activity.RESULT_OK) {
            viewModel.cancelPayment(this, payment, MoneyService.HandleRequestType.DELETE)
        }
    }

    override fun dismiss() {
        try {
            val newContactIntent = Intent(Intent.ACTION_INSERT, ContactsContract.Contacts.CONTENT_URI)
            newContactIntent.putExtra(ContactsContract.Intents.Insert.PHONE, payment.alias)
            newContactIntent.putExtra(ContactsContract.Intents.Insert.NAME, payment.aliasName)
            ActivityLauncher.startActivitySafely(context, newContactIntent)
        } catch (e: ActivityNotResolvedException) {
            userNotifier.makeError(
                root,
                e,
                NotifyException(),
                e.localizedMessage,
                NotifyLength.Short,
                NotifyType.Error
            ).confirm()
            Timber.d(e)
        }
    }

    override fun onResume() {
        super.onResume()
        viewModel.updateAddContactVisibility()
    }

    private fun refreshSpeechBubble() {
        val ctx = context ?: return
        if (!viewModel.speechBubbleText.value.isNullOrEmpty()) {
            receiptBinding.messageText.background = ContextCompat.getDrawable(
                ctx,
                R.drawable.bg_speech_bubble
            )
        }
    }

    private fun openSendMoney() {
        val recipient = Recipient(
            Contact.P2pContact(
                payment.profileId,
                payment.aliasName,
                Alias(payment.alias ?: "", AliasType.PrivatePayment),
                false
            ),
            BigDecimal.ZERO,
            null
        )
        if (features.isHomeScreenFaceliftEnabled()) {
            homeViewModel.recipients.value = listOf(recipient)
            findNavController().popBackStack(R.id.homeFragment, false)
        } else {
            findNavController().navigate(
                R.id.action_global_mainFragment,
                MainFragmentArgs(false, false, recipient).toBundle()
            )
        }
    }

    private fun formatAmount(payment: Payment) = RegionConfig.getInstance().formatWithSymbol(
        DateAmountFormatter.formatAmountFixed(payment.amount.abs(), 2, 2, false)
    )

    private fun showDeleteConfirmDialog(payment: Payment?) {

        if (payment == null) {
            showGenericError()
            return
        }

        val displayName = if (payment.displayName.isNullOrEmpty()) {
            PhoneNumberHelper.formatForDisplay(payment.alias)
        } else {
            payment.displayName
        }

        val title: String
        val message: String
        if (paymentHelper.isSubTypeSp(payment)) {
            title = getString(R.string.activity_list_action_delete_transfer_confirm_title)
            message =
                String.format(
                    getString(R.string.activity_list_action_delete_transfer_confirm),
                    formatAmount(payment),
                    displayName
                )
        } else {
            title = getString(R.string.activity_list_action_delete_confirm_title)
            message =
                String.format(
                    getString(R.string.activity_list_action_delete_confirm),
                    formatAmount(payment),
                    displayName
                )
        }

        val positiveButton = getString(R.string.yes)
        val negativeButton = getString(R.string.no)
        showPrompt(23373, title, message, positiveButton, negativeButton)
    }

    private fun requestContactsPermission() {
        if (permissionHandler.hasPermissions(permissions)) {
            dismiss()
        } else {
            permissionHandler.requestPermissions(permissions, permissionRequestCode)
            viewModel.pendingAction.set(true)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_menu_receipt_share -> {
                trackAction(ReceiptAction.ShareReceipt)
                if (w_receipt.isVisible) {
                    if (payment.payId.length > 0) {
                        ReceiptSharer.shareReceiptWithPrompt(this, activity)
                    } else {
                        ReceiptSharer.shareReceiptImage(this, activity)
                    }
                }
            }
            R.id.action_menu_receipt_add_contact -> {
                trackAction(ReceiptAction.AddContact)
                if (w_receipt.isVisible) {
                    requestContactsPermission()
                }
            }
            R.id.action_menu_receipt_decline -> {
                trackAction(ReceiptAction.DeclineReceipt)
                showDeleteConfirmDialog(payment)
            }
            R.id.action_menu_receipt_help -> {
                trackAction(ReceiptAction.Help)
                showNoRevertDialog()
            }
            R.id.action_menu_receipt_send_money -> {
                trackAction(ReceiptAction.SendMoney)
                openSendMoney()
            }
            R.id.action_more -> {
                tracker.track(
                    ReceiptOptionAction.TapReceiptOptionsButton(
                        productType = NavigationDestination.P2p,
                        paymentType = transferType
                    )
                )
            }
        }
        return super.onOptionsItemSelected(item)
    }

    private val transferType get() = if (viewModel.aliasInput.value.isNullOrEmpty().not()) {
        TransactionType.Send
    } else {
        TransactionType.Request
    }

    fun showReceipt() {
        TransitionManager.beginDelayedTransition(view as ViewGroup)
        w_receipt.isVisible = true
    }

    fun toggleReceiptVisibility() {
        TransitionManager.endTransitions(root as ViewGroup)
        TransitionManager.beginDelayedTransition(root as ViewGroup)
        transactionDetailsVisible.value = !transactionDetailsVisible.value
        receiptBinding.root.invalidate()
    }

    fun navigateBack() {
        activity?.onBackPressed()
    }

    fun loadUserImage(src: String?) {
        src.loadImage(receiptBinding.avatar)
    }

    private fun trackAction(action: ReceiptAction) {
        tracker.track(
            ReceiptOptionAction.SelectReceiptOption(
                productType = NavigationDestination.P2p,
                menuOptionType = action,
                paymentType = transferType
            )
        )
    }

    companion object
}
