/*
 * Shows the user's wallet as a RecyclerView list of payment sources. It reacts to LiveData events
 * from WalletViewModel and to EventBus change events, and each change event asks the view model to
 * reload the wallet. When submitEnabled turns true, the adapter is refilled from the view model's
 * payment sources and bank account. Results from the activities it launches (adding or updating a
 * card, adding a sending account, sending-account details) each lead to a reload, a toast or a
 * notice. An added sending account's id is kept in selectedAccountNumber until the next refill,
 * which uses it to show a one-time toast.
 */
package dk.lorbelio.p2p.feature.wallet

import app.action.PaymentSourceAction
import app.action.PickerEvent
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.galbeto.design.component.toast.actionable.ActionableToast
import com.galbeto.design.component.toast.actionable.ActionableToastsContainer
import com.galbeto.design.component.toast.actionable.manager.ActionableToastManager
import com.galbeto.design.component.toast.actionable.manager.ActionableToastManagerConfiguration
import de.greenrobot.event.EventBus
import dk.lorbelio.mobilepay.R
import dk.lorbelio.p2p.NavigationActions
import dk.lorbelio.p2p.databinding.WalletListBinding
import dk.lorbelio.p2p.domain.profile.model.ProfileMenuItem
import dk.lorbelio.p2p.exceptions.ActivityNotResolvedException
import dk.lorbelio.p2p.feature.MainActivityViewModel
import dk.lorbelio.p2p.feature.base.mvvm.InjectableBindingFragment
import dk.lorbelio.p2p.feature.card.addnew.handleActivityResult
import dk.lorbelio.p2p.feature.card.addnew.launch
import dk.lorbelio.p2p.feature.card.addnew.sendingaccount.SendingAccountLauncher
import dk.lorbelio.p2p.feature.component.addnewpaymentsourcepicker.showAddNewPaymentSourcePicker
import dk.lorbelio.p2p.feature.notify.NotifyException
import dk.lorbelio.p2p.feature.notify.NotifyFactory
import dk.lorbelio.p2p.feature.notify.NotifyLength
import dk.lorbelio.p2p.feature.notify.NotifyType
import dk.lorbelio.p2p.feature.repository.paymentsources.PaymentSource
import dk.lorbelio.p2p.feature.settings.account.startAccountActivityFromFragment
import dk.lorbelio.p2p.feature.wallet.sendingaccount.SendingAccountActivity
import dk.lorbelio.p2p.feature.wallet.sendingaccount.handleResult
import dk.lorbelio.p2p.helper.ActivityLauncher
import dk.lorbelio.p2p.helper.FormatHelper
import dk.lorbelio.p2p.helper.RegionConfig
import events.AccountChangedEvent
import events.CardChangedEvent
import events.PaymentCardChangedEvent
import events.PaymentSourcesChangedEvent
import events.SendingAccountChangedEvent
import events.WalletChangedEvent
import app.features.FeatureFlags
import app.features.FeatureToggleSet
import javax.inject.Inject
import app.links.LinkOpener
import app.mvi.TrackingManager

/**
 * Implements the WalletView callbacks. The adapter is built with this fragment, and those
 * callbacks open the add-source flows, card details, sending-account details, the account activity
 * or a help link.
 */
class WalletFragment : InjectableBindingFragment<WalletListBinding, WalletViewModel>(),
    WalletView {

    companion object {}

    override val layoutId = R.layout.fragment_wallet
    /**
     * Scoped to the hosting activity, so its menu-item state is shared with the activity rather
     * than owned by this fragment.
     */
    private val featureViewModel: MainActivityViewModel by activityViewModels()

    @Inject
    internal lateinit var features: FeatureFlags

    @Inject
    lateinit var abFeatures: FeatureToggleSet

    @Inject
    internal lateinit var regionConfig: RegionConfig

    @Inject
    internal lateinit var userNotifier: NotifyFactory

    @Inject
    lateinit var tracker: TrackingManager

    @Inject
    lateinit var actionableToastManager: ActionableToastManager

    /**
     * The empty string means no sending account is waiting for its toast. It is set when a sending
     * account is added and cleared by selectSendingAccount once consumed.
     */
    private var selectedAccountNumber = ""

    /**
     * Assigned in setupAdapter during onViewCreated. The view-model observers call it, so it must
     * be assigned before any of them delivers a value.
     */
    private lateinit var adapter: WalletRecyclerAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registration lasts from onCreate to onDestroy rather than following the view's
        // lifecycle. The onEvent handlers can therefore run while there is no view, which is why
        // they only call the view model.
        EventBus.getDefault().register(this)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // The help item from this menu is handled in onOptionsItemSelected under R.id.action_info.
        inflater.inflate(R.menu.menu_payment_sources_help, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    fun onCreateInjection() {}

    override fun initViewModel(viewModel: WalletViewModel) {
        super.initViewModel(viewModel)
        // On a load error, the adapter is switched to its error state, then a short error
        // notification is anchored to the R.id.root layout with the event value as its content.
        viewModel.errorEvent.observe(viewLifecycleOwner, Observer {
            adapter.showLoadError()
            userNotifier.makeError(
                requireView().findViewById<CoordinatorLayout>(R.id.root),
                it,
                NotifyException(),
                null,
                NotifyLength.Short,
                NotifyType.Error
            ).confirm()
        })

        // Same as errorEvent, but the event value goes into makeErrorWithCode's fourth argument
        // instead of the second.
        viewModel.messageResEvent.observe(viewLifecycleOwner, Observer {
            adapter.showLoadError()
            userNotifier.makeErrorWithCode(
                requireView().findViewById<CoordinatorLayout>(R.id.root),
                null,
                NotifyException(),
                it,
                NotifyLength.Short,
                NotifyType.Error
            ).confirm()
        })

        viewModel.successEvent.observe(viewLifecycleOwner, Observer {
            showAddCardSuccessToast()
        })

        // A false value is ignored. For true, it reports the wallet state, refills the list, and
        // then checks whether a newly added sending account needs its toast.
        viewModel.submitEnabled.observe(viewLifecycleOwner, Observer {
            if (it) {
                viewModel.reportWalletState()
                // Both values are force-unwrapped. A submitEnabled of true therefore requires
                // _paymentSources and _bankAccount to be non-null, or this throws.
                adapter.setItems(viewModel._paymentSources.value!!, viewModel._bankAccount.value!!)
                selectSendingAccount(viewModel._paymentSources.value!!, viewModel._bankAccount.value!!)
            }
        })
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_info) {
            tracker.track(PickerEvent.Start)
            openHelpUrl()
            return true
        }
        // Returning false for every other item leaves it to other menu handlers.
        return false
    }

    override fun hideLoading() {
        // Here hideLoading does nothing but reload the wallet data.
        viewModel.reloadWalletData()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Binding visibility comes from whether the activity-level menu contains the WALLET
        // profile item.
        val menuItemVisibility = featureViewModel.containsMenuItem(ProfileMenuItem.WALLET)
        // data-binding variable id
        setVariable(67, menuItemVisibility)

        setupAdapter()

        // Without this call, onCreateOptionsMenu and onOptionsItemSelected are not invoked for
        // this fragment.
        setHasOptionsMenu(true)
    }

    /*
     * Create new adapter and updade adapter in rv
     */
    private fun setupAdapter() {
        // The sending-accounts flag and the toggle set are passed in, so the adapter decides which
        // rows to show.
        adapter = WalletRecyclerAdapter(
            this,
            features.isSendingAccountsEnabled,
            abFeatures
        )
        val rv = requireView().findViewById<RecyclerView>(R.id.walletList)
        rv.adapter = adapter
    }

    private fun openAddCard() {
        // sendingAllowed is passed as it stands, which may be null before the view model has set
        // it.
        launch(viewModel.sendingAllowed.value)
    }

    private fun openHelpUrl() {
        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = Uri.parse(getString(R.string.wallet_help_url))
        try {
            // startActivitySafely throws ActivityNotResolvedException when nothing can open the
            // URL, and the catch shows that as a short error.
            ActivityLauncher.startActivitySafely(context, intent)
        } catch (e: ActivityNotResolvedException) {
            userNotifier.makeError(
                requireView().findViewById<CoordinatorLayout>(R.id.root),
                e,
                NotifyException(),
                null,
                NotifyLength.Short,
                NotifyType.Error
            ).confirm()
        }
    }

    override fun showEmptyState() {
        // The tracking call happens first, before either branch.
        tracker.track(PaymentSourceAction.DismissAction)
        if (features.isSendingAccountsEnabled) {
            // If the fragment is not attached to a fragment manager, the method returns without
            // opening any flow.
            val fragmentManager = fragmentManager ?: return
            fragmentManager.showAddNewPaymentSourcePicker(
                list = viewModel._paymentSources.value,
                onCardClicked = ::openAddCard,
                onAccountClicked = { SendingAccountLauncher.startAddSendingAccount(this, viewModel._paymentSources.value?.firstOrNull { paymentSource -> (paymentSource is PaymentSource.SendingAccount) } == null) },
                tracker = tracker
            )
            return
        }
        // With sending accounts disabled, there is no picker and the add-card flow opens directly.
        openAddCard()
    }

    override fun showCard(card: PaymentSource.Card, canEdit: Boolean) {
        // The third argument is false only when singleCard is true outside the Finnish region;
        // otherwise it is true. A null sendingAllowed is sent as false.
        findNavController().navigate(
            NavigationActions.actionToCardDetails(
                card,
                canEdit,
                !viewModel.singleCard.value || RegionConfig.getInstance().isFinnish,
                viewModel.sendingAllowed.value ?: false
            )
        )
    }

    override fun showLoading() {
        // Here showLoading opens the account activity rather than showing a spinner.
        startAccountActivityFromFragment()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Each result goes through all the handlers below in turn, and each one decides whether
        // the request and result codes apply to it. The block here reloads the wallet and shows
        // the add-card toast when handleActivityResult invokes it.
        requestCode.handleActivityResult(resultCode, data) {
            viewModel.reloadWalletData()
            showAddCardSuccessToast()
        }

        // a card update reports the account number it was linked to
        if (requestCode == 40733 &&
            resultCode == Activity.RESULT_OK &&
            data != null &&
            data.hasExtra("ACCOUNT_NUMBER_KEY")
        ) {
            // hasExtra only proves that the key is present; the cast also requires a non-null
            // string value.
            showUpdateCardSuccessNotice(data.getStringExtra("ACCOUNT_NUMBER_KEY") as String)
        }

        SendingAccountLauncher.handleResult(
            requestCode,
            resultCode,
            data,
            onAccountAdded = {
                                selectedAccountNumber = it
                                viewModel.reloadWalletData()
            }
        )

        handleResult(
            requestCode,
            resultCode,
            data,
            onNameUpdated = { viewModel.reloadWalletData() },
            onAccountDeleted = {
                val view = requireParentFragment().requireView()
                val message = view.resources.getString(R.string.wallet_sender_account_delete_success_message)
                userNotifier.makeConfirm(view, message, NotifyLength.Short, true).confirm()
                viewModel.reloadWalletData()
            }
        )
    }

    private fun showUpdateCardSuccessNotice(accountNumber: String) {
        // Like the account-deleted confirmation, this uses the parent fragment's view and reloads
        // afterwards, but it is shown with the long duration.
        val view = requireParentFragment().requireView()
        val message = getString(
            R.string.settings_wallet_update_card_success_account_notice_confirmation,
            accountNumber
        )
        userNotifier.makeConfirm(view, message, NotifyLength.Long, false).confirm()
        viewModel.reloadWalletData()
    }

    private fun showAddCardSuccessToast() {
        // clearCache is true, and the tag and id are the same as in
        // showChangeReceivingAccountToast. Tapping the action opens the account activity.
        val config = ActionableToastManagerConfiguration(
            tag = WalletFragment::class.java.name,
            toasts = listOf(
                ActionableToast.InformationalActionableToast(
                    id = "WALLET_TOAST_ID",
                    title = null,
                    body = buildAddCardSuccessMessage(viewModel._bankAccount.value),
                    buttonText = null,
                    buttonUrl = "KEY_NAVIGATE_TO_ACCOUNT_ACTIVITY",
                    iconResId = R.drawable.ic_info
                )
            ),
            clearCache = true,
            onToastActionInvoked = { _, _ -> startAccountActivityFromFragment() }
        )

        with(actionableToastManager) {
            // showToasts is called inside the manager's scope on the container found at
            // R.id.wWalletActionableToast.
            requireView().findViewById<ActionableToastsContainer>(R.id.wWalletActionableToast).showToasts(config)
        }
    }

    private fun buildAddCardSuccessMessage(account: String?): String {
        // A null or empty account such as "" selects the message without an account. Otherwise the
        // account is formatted by FormatHelper and inserted into the message.
        return if (account.isNullOrEmpty()) getString(R.string.wallet_add_card_success_message_no_account)
        else getString(R.string.wallet_add_card_success_message, FormatHelper.getInstance().formatBankAccount(account))
    }

    override fun showError() {
        // The link is opened through LinkOpener, with userNotifier passed in for reporting.
        LinkOpener.openLinkFromFragment(
            this,
            getString(R.string.payment_source_picker_empty_link_url),
            userNotifier
        )
    }

    override fun showSendingAccount(sendingAccount: PaymentSource.SendingAccount) {
        // The outcome comes back through onActivityResult with request code 53440, where the
        // sending-account handleResult deals with a renamed or deleted account.
        startActivityForResult(
            SendingAccountActivity.createIntent(
                context = requireContext(),
                sendingAccount = sendingAccount
            ),
            53440
        )
    }

    private fun selectSendingAccount(accounts: List<PaymentSource>, receivingAccountNumber: String) {
        // Matching is by id, but the toast shows the account's accountNumber. If no sending
        // account matches, an empty string is formatted instead.
        if (selectedAccountNumber.isNotEmpty()) {
            val addedAccount = accounts.firstOrNull { it is PaymentSource.SendingAccount && it.id == selectedAccountNumber } as? PaymentSource.SendingAccount
            showChangeReceivingAccountToast(addedAccountName = addedAccount?.accountNumber ?: "", receivingAccountNumber = receivingAccountNumber)
            // Clearing here means the toast appears only once, at the first refill after the
            // account was added.
            selectedAccountNumber = ""
        }
    }

    private fun showChangeReceivingAccountToast(addedAccountName: String, receivingAccountNumber: String) {
        val config = ActionableToastManagerConfiguration(
            tag = WalletFragment::class.java.name,
            toasts = listOf(
                ActionableToast.InformationalActionableToast(
                    id = "WALLET_TOAST_ID",
                    title = null,
                    body = getString(R.string.add_sender_account_change_receiving_toast, FormatHelper.getInstance().formatBankAccount(addedAccountName), FormatHelper.getInstance().formatBankAccount(receivingAccountNumber)),
                    buttonText = null,
                    buttonUrl = "KEY_NAVIGATE_TO_ACCOUNT_ACTIVITY",
                    iconResId = R.drawable.ic_info
                )
            ),
            clearCache = true,
            onToastActionInvoked = { _, _ -> startAccountActivityFromFragment() }
        )

        with(actionableToastManager) {
            requireView().findViewById<ActionableToastsContainer>(R.id.wWalletActionableToast).showToasts(config)
        }
    }

    fun onEvent(event: PaymentSourcesChangedEvent) {
        viewModel.reloadWalletData()
        // Unlike the other events, this one also clears the view model's success event after
        // requesting a reload.
        viewModel.clearSuccessEvent()
    }

    fun onEvent(event: CardChangedEvent) {
        // Every other change event only requests a reload of the wallet data.
        viewModel.reloadWalletData()
    }

    fun onEvent(event: WalletChangedEvent) {
        viewModel.reloadWalletData()
    }

    fun onEvent(event: AccountChangedEvent) {
        viewModel.reloadWalletData()
    }

    fun onEvent(event: SendingAccountChangedEvent) {
        viewModel.reloadWalletData()
    }

    fun onEvent(event: PaymentCardChangedEvent) {
        viewModel.reloadWalletData()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration in onCreate, so the bus stops delivering events once the
        // fragment is destroyed.
        EventBus.getDefault().unregister(this)
    }
}
