/*
 * Shows the gift vault as a list of gift records, or a linked help text when there are none. Taps
 * on active and historical items are first sent to the tracker, then turned into navigation, a
 * confirmation prompt or a view-model request. Cancel and archive both go through a prompt: the id
 * rides in the prompt's extras bundle and comes back in onActivityResult, which then calls the
 * view model. initViewModel ties the view model's LiveData to the screen, so items, voucher
 * details and errors arrive there. A result from the activity-scoped gifts view model triggers a
 * fresh fetch of the items.
 */
package dk.lorbelio.p2p.feature.gifts.vault

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import com.github.rubensousa.gravitysnaphelper.OrientationAwareRecyclerView
import dk.lorbelio.mobilepay.R
import dk.lorbelio.p2p.ViewIds
import dk.lorbelio.p2p.databinding.GiftsVaultBinding
import dk.lorbelio.p2p.feature.base.mvvm.InjectableBindingFragment
import dk.lorbelio.p2p.feature.component.prompt.showPrompt
import dk.lorbelio.p2p.feature.gifts.GiftPurchaseResult
import dk.lorbelio.p2p.feature.gifts.model.GiftType
import dk.lorbelio.p2p.feature.gifts.receipt.purchase.VoucherDetails
import dk.lorbelio.p2p.feature.gifts.receive.ReceiveGiftActivity
import dk.lorbelio.p2p.feature.gifts.repository.GiftRecord
import dk.lorbelio.p2p.feature.gifts.repository.model.UpdateGiftCardIsArchivedStatus
import dk.lorbelio.p2p.feature.gifts.ui.GiftsViewModel
import dk.lorbelio.p2p.feature.gifts.vault.model.ActiveGiftVaultItemCard
import dk.lorbelio.p2p.feature.gifts.vault.model.HistoricalGiftVaultItem
import dk.lorbelio.p2p.feature.gifts.vault.model.VaultCardAction
import dk.lorbelio.p2p.feature.gifts.vault.model.VaultListItemAction
import dk.lorbelio.p2p.feature.notify.NotifyException
import dk.lorbelio.p2p.feature.notify.NotifyFactory
import dk.lorbelio.p2p.feature.notify.NotifyLength
import dk.lorbelio.p2p.feature.notify.NotifyType
import dk.lorbelio.p2p.feature.util.extensions.navigate
import dk.lorbelio.p2p.helper.LinkSpanHelper
import app.action.GiftAction
import app.action.GiftState
import app.gift.error.GiftErrorPresenter
import app.links.LinkOpener
import app.mvi.TrackingManager
import util.exhaustive
import javax.inject.Inject

class GiftVaultFragment : InjectableBindingFragment<GiftsVaultBinding, GiftVaultViewModel>() {

    /**
     * Receives one InteractWithGiftVaultItem event for every item tap, sent before the tap itself
     * is handled.
     */
    @Inject
    lateinit var tracker: TrackingManager

    /**
     * Builds the error messages shown for cancel, voucher and archive failures, and is also handed
     * to LinkOpener when the help link is opened.
     */
    @Inject
    lateinit var userNotifier: NotifyFactory

    override val layoutId: Int = R.layout.fragment_gift_vault

    /**
     * Scoped to the activity, so its result is shared with other screens of the same activity.
     * Observing it in initViewModel refreshes this list after a gift flow finishes elsewhere.
     */
    private val giftsViewModel: GiftsViewModel by activityViewModels()

    /**
     * Tracks the tap, then dispatches it. The ButtonAction and WholeCardAction variants of
     * OpenGiftCardDetails lead to the same details screen. Cancel and archive only show a prompt
     * here; the actual request waits for the prompt result.
     */
    private fun handleActiveItemSelection(action: VaultCardAction, card: ActiveGiftVaultItemCard) {
        val type = card.toGiftType()
        trackActiveAction(action, type)

        when (action) {
            VaultCardAction.ButtonAction.CancelGift -> showCancelPrompt(card)
            VaultCardAction.ButtonAction.OpenGiftCardDetails -> navigateToGiftDetails(card.giftItemId, card.giftId)
            VaultCardAction.WholeCardAction.OpenGiftCardDetails -> navigateToGiftDetails(card.giftItemId, card.giftId)
            VaultCardAction.WholeCardAction.OpenReceipt -> navigateToReceipt(card)
            VaultCardAction.ButtonAction.OpenRedeemCodeVoucher -> redeemVoucherCode(card)
            VaultCardAction.WholeCardAction.OpenUnwrappingExperience -> openUnwrappingExperience(card.giftId)
            VaultCardAction.ButtonAction.PayoutMoneyGift -> navigateToPayout(card)
            VaultCardAction.ButtonAction.Archive -> showArchivePrompt(card)
        }
    }

    /**
     * Reading exhaustive after the when makes it an expression, so the compiler requires a branch
     * for every Error subtype. Service errors go through makeServiceError, and any other throwable
     * goes through makeError.
     */
    private fun showArchiveError(error: UpdateGiftCardIsArchivedStatus.Error) {
        when (error) {
            is UpdateGiftCardIsArchivedStatus.Error.UnknownServiceError ->
                userNotifier.makeServiceError(
                    requireView(),
                    error.serviceError,
                    NotifyLength.Short,
                    NotifyType.Error
                ).confirm()
            is UpdateGiftCardIsArchivedStatus.Error.GenericError ->
                userNotifier.makeError(requireView(), error.throwable, NotifyException(), length = NotifyLength.Short, type = NotifyType.Error).confirm()
        }.exhaustive
    }

    /**
     * Any historical item that is not a MoneyGift is tracked as MarketplaceProduct. Historical
     * items have only two actions, with no prompts.
     */
    private fun handleHistoricalItemSelection(action: VaultListItemAction, item: HistoricalGiftVaultItem) {
        val type = if (item is HistoricalGiftVaultItem.MoneyGift) GiftType.MoneyGift else GiftType.MarketplaceProduct
        trackHistoricalAction(action, type)
        when (action) {
            VaultListItemAction.OpenUnwrappingExperience -> openUnwrappingExperience(item.giftId)
            VaultListItemAction.OpenGiftCardDetails -> navigateToGiftDetails(item.giftItemId, item.giftId)
        }
    }

    private fun showGiftError(result: GiftPurchaseResult.Failure) {
        when (result) {
            is GiftPurchaseResult.Failure.GenericError ->
                userNotifier.makeError(requireView(), result.throwable, NotifyException(), length = NotifyLength.Short, type = NotifyType.Error).confirm()
            is GiftPurchaseResult.Failure.ServiceError ->
                userNotifier.makeServiceError(
                    requireView(),
                    result.serviceError,
                    NotifyLength.Short,
                    NotifyType.Error
                ).confirm()
        }.exhaustive
    }

    /**
     * getView()!! throws if there is no view yet, so this runs from onViewCreated. The adapter
     * gets both selection handlers as function references and calls them back with the action and
     * the item.
     */
    private fun setupRecyclerView() {
        getView()!!.findViewById<OrientationAwareRecyclerView>(ViewIds.giftVaultList).adapter =
            GiftVaultAdapter(
                onActiveItemSelected = ::handleActiveItemSelection,
                onHistoricalItemSelected = ::handleHistoricalItemSelection
            )
    }

    /**
     * A non-empty list goes to the adapter; the cast assumes setupRecyclerView has already
     * attached a GiftVaultAdapter. An empty list leaves the adapter as it is and fills the
     * empty-state body text instead.
     */
    private fun showGifts(list: List<GiftRecord>) {
        if (list.isNotEmpty()) {
            (getView()!!.findViewById<OrientationAwareRecyclerView>(ViewIds.giftVaultList).adapter as GiftVaultAdapter).submitItems(list)
        } else {
            // Colours only the linked part of the body text.
            val colorSpan = ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.mp_blue))
            // The "[A]"…"[/A]" tags in the string resource mark the clickable part.
            getView()!!.findViewById<TextView>(ViewIds.giftVaultEmptyBody).text =
                LinkSpanHelper.createLinkedText(
                    context = requireContext(),
                    text = getString(R.string.gifts_vault_empty_body),
                    linkStartTag = "[A]",
                    linkEndTag = "[/A]",
                    spanForegroundColor = colorSpan
                ) {
                    // Runs when the linked part is tapped and opens the help URL from the string
                    // resources.
                    LinkOpener.openLinkFromFragment(
                        fragment = this,
                        url = getString(R.string.gifts_overview_help_url),
                        userNotifier = userNotifier)
                }
            // Without LinkMovementMethod, a TextView does not deliver clicks to its clickable
            // spans, so the link would not react.
            getView()!!.findViewById<TextView>(ViewIds.giftVaultEmptyBody).movementMethod = LinkMovementMethod.getInstance()
        }
    }

    /**
     * Shared by the active and historical handlers. Both the item id and the gift id are passed
     * on.
     */
    private fun navigateToGiftDetails(giftItemId: String, giftId: String) {
        navigate(VaultDirections.toGiftCardDetails(giftItemId, giftId))
    }

    private fun navigateToPayout(card: ActiveGiftVaultItemCard) {
        navigate(VaultDirections.toPayoutOptions(card.giftItemId))
    }

    /**
     * Uses the same card-to-type mapping as tracking, so the receipt and the tracked event agree
     * on the gift type.
     */
    private fun navigateToReceipt(card: ActiveGiftVaultItemCard) {
        navigate(VaultDirections.toReceipt(giftId = card.giftId, giftType = card.toGiftType(), giftItemId = card.giftItemId))
    }

    /**
     * Starts a separate activity with a claim intent for the gift instead of moving within the
     * navigation graph.
     */
    private fun openUnwrappingExperience(giftId: String) {
        startActivity(ReceiveGiftActivity.createIntentWithClaim(requireContext(), giftId))
    }

    private fun navigateToVoucher(details: VoucherDetails) {
        navigate(VaultDirections.toVoucher(details))
    }

    /**
     * This only starts the request. Navigation or an error message follows when voucherDetails or
     * voucherError emits in initViewModel.
     */
    private fun redeemVoucherCode(card: ActiveGiftVaultItemCard) {
        viewModel.onGetVoucherData(card.giftId)
    }

    /**
     * Stores the card's giftItemId, not its giftId, because onArchiveGift takes the item id.
     * onActivityResult reads it back under the same key.
     */
    private fun showArchivePrompt(card: ActiveGiftVaultItemCard) {
        showPrompt(
            requestCode = ARCHIVE_CONFIRM_REQUEST_CODE,
            title = getString(R.string.gift_card_archive_prompt_header),
            content = getString(R.string.gift_card_archive_prompt_body),
            primaryButtonText = getString(R.string.gift_card_archive_prompt_primary_button),
            secondaryButtonText = getString(R.string.gift_card_archive_prompt_secondary_button),
            externalExtras = Bundle().apply {
                putString("GIFT_ITEM_ID_PROMPT_KEY", card.giftItemId)
            }
        )
    }

    /**
     * Stores the giftId, which onActivityResult passes to onCancelGift. The request code is what
     * tells this prompt's result apart from the archive prompt's.
     */
    private fun showCancelPrompt(card: ActiveGiftVaultItemCard) {
        showPrompt(
            requestCode = CANCEL_CONFIRM_REQUEST_CODE,
            title = getString(R.string.gift_activities_delete_prompt_header),
            content = getString(R.string.gift_activities_delete_prompt_body),
            primaryButtonText = getString(R.string.gift_activities_delete_prompt_primary_button),
            secondaryButtonText = getString(R.string.gift_activities_delete_prompt_secondary_button),
            externalExtras = Bundle().apply {
                putString("GIFT_ID_PROMPT_KEY", card.giftId)
            }
        )
    }

    /**
     * GiftCard maps to MarketplaceProduct and MoneyGift maps to GiftType.MoneyGift. Because it is
     * an expression, this when must cover every card subtype.
     */
    private fun ActiveGiftVaultItemCard.toGiftType() = when (this) {
        is ActiveGiftVaultItemCard.GiftCard -> GiftType.MarketplaceProduct
        is ActiveGiftVaultItemCard.MoneyGift -> GiftType.MoneyGift
    }

    /**
     * Both OpenGiftCardDetails variants are reported as the same GiftAction, so the event does not
     * show whether the button or the whole card was tapped. The gift type is sent as its toString
     * text.
     */
    private fun trackActiveAction(action: VaultCardAction, type: GiftType) {
        val giftAction = when (action) {
            VaultCardAction.ButtonAction.Archive -> GiftAction.PressArchive
            VaultCardAction.ButtonAction.CancelGift -> GiftAction.PressCancelGift
            VaultCardAction.ButtonAction.OpenGiftCardDetails -> GiftAction.OpenGiftCardDetails
            VaultCardAction.ButtonAction.OpenRedeemCodeVoucher -> GiftAction.PressOpenRedeemCodeVoucher
            VaultCardAction.ButtonAction.PayoutMoneyGift -> GiftAction.PressPayOut
            VaultCardAction.WholeCardAction.OpenGiftCardDetails -> GiftAction.OpenGiftCardDetails
            VaultCardAction.WholeCardAction.OpenReceipt -> GiftAction.OpenReceipt
            VaultCardAction.WholeCardAction.OpenUnwrappingExperience -> GiftAction.OpenUnwrappingExperience
        }
        tracker.track(GiftState.GiftAction.InteractWithGiftVaultItem(giftAction, type.toString()))
    }

    private fun trackHistoricalAction(action: VaultListItemAction, type: GiftType) {
        val giftAction = when (action) {
            VaultListItemAction.OpenGiftCardDetails -> GiftAction.OpenGiftCardDetails
            VaultListItemAction.OpenUnwrappingExperience -> GiftAction.OpenUnwrappingExperience
        }
        tracker.track(GiftState.GiftAction.InteractWithGiftVaultItem(giftAction, type.toString()))
    }

    /**
     * The request code picks the branch, and results other than RESULT_OK are ignored. For
     * example, a confirmed archive prompt returns 4456 with RESULT_OK, so the item id is read from
     * the returned extras bundle and passed to onArchiveGift. If the id is missing, !! throws.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (CANCEL_CONFIRM_REQUEST_CODE == requestCode && resultCode == Activity.RESULT_OK) {
            viewModel.onCancelGift(data?.getBundleExtra("EXTRA_PROMPT_EXTRAS_KEY")?.getString("GIFT_ID_PROMPT_KEY")!!)
        } else if (ARCHIVE_CONFIRM_REQUEST_CODE == requestCode && resultCode == Activity.RESULT_OK) {
            viewModel.onArchiveGift(data?.getBundleExtra("EXTRA_PROMPT_EXTRAS_KEY")?.getString("GIFT_ITEM_ID_PROMPT_KEY")!!)
        }
    }

    /**
     * Every observer is bound to viewLifecycleOwner, so none outlives the fragment's view.
     * voucherDetails and voucherError complete the request started by redeemVoucherCode.
     */
    override fun initViewModel(viewModel: GiftVaultViewModel) {
        super.initViewModel(viewModel)
        viewModel.giftItems.observe(viewLifecycleOwner, Observer(::showGifts))
        viewModel.cancelError.observe(viewLifecycleOwner, Observer {
            GiftErrorPresenter.showError(it, userNotifier, requireView())
        })
        viewModel.voucherDetails.observe(viewLifecycleOwner, Observer(::navigateToVoucher))
        viewModel.voucherError.observe(viewLifecycleOwner, Observer(::showGiftError))
        viewModel.archiveError.observe(viewLifecycleOwner, Observer(::showArchiveError))
        // The emitted value is not used; any emission causes a refetch.
        giftsViewModel.submitGiftData.observe(viewLifecycleOwner, Observer {
            // Reload the vault items whenever the shared gifts view model reports a result
            viewModel.fetchItems(false)
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRecyclerView()
    }

    override fun clearViewCache() {}

    /**
     * The two request codes must differ, because onActivityResult tells the prompts apart only by
     * this value.
     */
    companion object {
        private const val CANCEL_CONFIRM_REQUEST_CODE = 4362

        private const val ARCHIVE_CONFIRM_REQUEST_CODE = 4456
    }
}
