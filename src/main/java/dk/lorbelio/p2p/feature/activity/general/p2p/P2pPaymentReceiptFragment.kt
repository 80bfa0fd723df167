/*
 * Shows the receipt of one peer-to-peer payment. The screen is driven by three observed streams
 * from its view model. Each receipt emission builds the toolbar menus and then draws the receipt.
 * Navigation events become error notices. Reaction lists update the reactions widget and trigger
 * tracking. Navigation args supply the receipt type and whether the screen was opened from a push.
 * The home view model is shared at activity scope and handed to the recipient menu.
 */
package dk.lorbelio.p2p.feature.activity.general.p2p

import app.mvi.TrackingManager
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.navArgs
import app.features.FeatureFlags
import dk.lorbelio.mobilepay.R
import dk.lorbelio.p2p.base.BaseMvvmFragment
import dk.lorbelio.p2p.databinding.P2pReceiptBinding
import dk.lorbelio.p2p.feature.component.receipt.ReceiptActionListener
import dk.lorbelio.p2p.feature.contacts.Alias
import dk.lorbelio.p2p.feature.contacts.Contact
import dk.lorbelio.p2p.feature.contacts.model.AliasType
import dk.lorbelio.p2p.feature.home.HomeViewModel
import dk.lorbelio.p2p.feature.money.send.p2p.confirm.model.P2pReceipt
import dk.lorbelio.p2p.feature.money.send.p2p.confirm.model.mapTransactionDetailsToReceiptDetails
import dk.lorbelio.p2p.feature.notify.NotifyException
import dk.lorbelio.p2p.feature.notify.NotifyFactory
import dk.lorbelio.p2p.feature.notify.NotifyLength
import dk.lorbelio.p2p.feature.notify.NotifyType
import dk.lorbelio.p2p.helper.ContactsLoader
import dk.lorbelio.p2p.helper.PermissionHelper
import dk.lorbelio.p2p.ui.request.Recipient
import app.action.ActivityOrigin
import app.action.NavigationDestination
import app.action.ReactionAction
import app.action.TransactionType
import app.action.TransferRole
import util.exhaustive
import java.math.BigDecimal
import javax.inject.Inject
import kotlinx.android.synthetic.main.fragment_p2p_receipt.*
import app.reactions.partyOf
import app.reactions.setUpReactions
import app.reactions.showReactions
import app.reactions.mapping.UserReactionsParty as ReactionParty
import app.reactions.mapping.showLoadingError

class P2pPaymentReceiptFragment : BaseMvvmFragment<P2pReceiptBinding, P2pPaymentReceiptViewModel>() {

    /**
     * Parsed lazily from the fragment's arguments on first access; parsing throws if any of the
     * three arguments is missing or null.
     */
    private val navArgs by navArgs<P2pPaymentReceiptFragmentArgs>()
    /**
     * Activity-scoped, so this is the same instance that other fragments in the host activity get.
     */
    private val homeViewModel: HomeViewModel by activityViewModels()

    @Inject lateinit var userNotifier: NotifyFactory
    @Inject lateinit var permissionsHelper: PermissionHelper
    @Inject lateinit var features: FeatureFlags
    @Inject lateinit var tracker: TrackingManager
    @Inject lateinit var contactHelper: ContactsLoader

    override val layoutId = R.layout.fragment_p2p_receipt

    override fun initViewModel(viewModel: P2pPaymentReceiptViewModel) {
        super.initViewModel(viewModel)

        // Observers are tied to the view lifecycle, so they stop once the view is destroyed. Every
        // receipt emission rebuilds all menus before redrawing.
        viewModel.receipt.observe(viewLifecycleOwner, Observer {
            sendPayment(it)
            showReceipt(it)
        })

        viewModel.navigationEvents.observe(viewLifecycleOwner, Observer {
            handleState(it)
        })

        viewModel.userReactions.observe(viewLifecycleOwner, Observer {
            // Tracking fires only for a non-empty list, and again on each such emission. The
            // widget still receives every list, including an empty one.
            if (it.isNotEmpty()) trackReceiptOpened()
            wUserReactions.showReactions(it, navArgs.p2pReceiptType)
        })
    }

    /**
     * The when is the receiver of exhaustive and so is used as an expression, which makes the
     * compiler require a branch for each subclass of the sealed state.
     */
    private fun handleState(state: P2pPaymentState) = when (state) {
        P2pPaymentState.ShowNotice -> {
            // Passes no throwable and keeps the user on this screen.
            userNotifier.makeError(
                root,
                null,
                NotifyException(),
                null,
                NotifyLength.Short,
                NotifyType.Error
            ).confirm()
        }
        P2pPaymentState.ShowReactions -> {
            // Only marks the reactions widget as failed to load; no notice is shown.
            wUserReactions.showLoadingError()
        }
        is P2pPaymentState.GenericError -> {
            // Anchored to requireView, which throws if there is no view; the throwable goes with
            // the notice.
            userNotifier.makeError(
                requireView(),
                state.throwable,
                NotifyException(),
                null,
                NotifyLength.Short,
                NotifyType.Error
            ).confirm()
            // Leaves the screen right after the notice, so a generic error never leaves a
            // half-loaded receipt open.
            requireActivity().onBackPressed()
        }
    }.exhaustive

    private fun showReceipt(receipt: P2pReceipt) {
        // Posted to the root view's queue, so drawing runs after the current observer callback
        // rather than inside it.
        root.post {
            rP2pReceipt.showP2pReceipt(
                    type = receipt.receiptType,
                    amount = receipt.amount,
                    name = receipt.name,
                    alias = receipt.alias,
                    profileId = receipt.profilePictureId.orEmpty(),
                    date = receipt.timestamp,
                    imageId = receipt.imageId,
                    message = receipt.message,
                    receiptDetails = receipt.mapTransactionDetailsToReceiptDetails())

            // The receipt container is made visible only after it has been filled.
            wP2pReceipt.isVisible = true
        }
    }

    // Reports that reactions were shown, with where the receipt was opened from and the user's side of the transfer
    private fun trackReceiptOpened() {
        // If partyOf gives null, nothing is tracked.
        navArgs.p2pReceiptType.partyOf()?.let {
            val activityOrigin =
                if (navArgs.isFromPush) {
                    ActivityOrigin.Push
                } else {
                    ActivityOrigin.ActivityList
                }

            // A VIEWER is tracked as the Receiver and a PICKER as the Sender.
            val transferRole = when (it) {
                ReactionParty.VIEWER -> TransferRole.Receiver
                ReactionParty.PICKER -> TransferRole.Sender
            }

            tracker.track(ReactionAction.ViewReaction(
                origin = activityOrigin,
                party = transferRole
            ))
        }
    }

    /**
     * Builds the recipient, receipt, main and share menus from the receipt, then refreshes the
     * options menu; it runs once for each receipt emission.
     */
    private fun sendPayment(receipt: P2pReceipt) {
        // A menu-only recipient: zero amount and the alias typed as a private payment.
        val contact = Recipient(
            contact = Contact.P2pContact(
                id = receipt.id,
                name = receipt.name,
                alias = Alias(
                    number = receipt.alias,
                    type = AliasType.PrivatePayment)
            ),
            amount = BigDecimal.ZERO,
            null)

        actionHelper.createRecipientMenu(
            fragment = this,
            tracker = tracker,
            features = features,
            productType = NavigationDestination.P2p,
            paymentType = TransactionType.Pay,
            homeRecipientsAmountViewModel = homeViewModel,
            recipient = contact)

        // The receipt view serves both as the view and as the details control; the cast throws
        // ClassCastException if it does not implement ReceiptActionListener.
        actionHelper.createReceiptMenu(
            fragment = this,
            tracker = tracker,
            productType = NavigationDestination.P2p,
            paymentType = TransactionType.Pay,
            receiptView = rP2pReceipt,
            receiptDetailsControl = rP2pReceipt as ReceiptActionListener)

        // Name and alias fall back to an empty string when the contact or its alias is null.
        actionHelper.createMainMenu(
            fragment = this,
            tracker = tracker,
            userNotifier = userNotifier,
            contactHelper = contactHelper,
            permissionsHelper = permissionsHelper,
            productType = NavigationDestination.P2p,
            paymentType = TransactionType.Pay,
            name = contact.contact?.displayName.orEmpty(),
            alias = contact.contact?.alias?.withCountryPrefix.orEmpty())

        actionHelper.createShareMenu(
            fragment = this,
            userNotifier = userNotifier,
            tracker = tracker,
            productType = NavigationDestination.P2p,
            paymentType = TransactionType.Send,
            noticeTextId = R.string.send_receipt_help_url)

        // The activity's menu is invalidated after all four menus are built, so it is recreated
        // with their items.
        requireActivity().invalidateOptionsMenu()
        setHasOptionsMenu(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The !! throws if reactionsEnabled has no value yet. When it is false, no click handler
        // is attached, but the userReactions observer still shows reactions.
        if (viewModel.reactionsEnabled.value!!) {
            wUserReactions.setUpReactions(
                type = navArgs.p2pReceiptType,
                onReactionClicked = { reaction ->
                    viewModel.sendUserReaction(reaction = reaction)
                })
        }
    }
}
