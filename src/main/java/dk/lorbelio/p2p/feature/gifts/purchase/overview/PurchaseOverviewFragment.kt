/*
 * Builds the gift purchase overview screen, with one section per seller, the recipient and
 * delivery date, terms links and two seller checkboxes that decide whether the purchase may go on.
 * initViewModel observes this fragment's own view model and copies the total price and VAT into
 * the activity-scoped GiftCardViewModel. Each sections emission feeds the recycler adapter and
 * bindSellers, which links the checkboxes to the isDataLoaded and isDeliveryReady flags.
 * onViewCreated must run before the sections and isConfirmEnabled observers fire, because those
 * observers read the adapter and linkColor that it sets.
 */
package dk.lorbelio.p2p.feature.gifts.purchase.overview

import app.action.GiftState
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import util.exhaustive
import dk.lorbelio.mobilepay.R
import dk.lorbelio.p2p.databinding.GiftPurchaseOverviewBinding
import dk.lorbelio.p2p.feature.base.mvvm.InjectableBindingFragment
import dk.lorbelio.p2p.feature.gifts.DeliveryOption
import dk.lorbelio.p2p.feature.gifts.confirm.GiftsConfirmData
import dk.lorbelio.p2p.feature.gifts.greeting.model.ReceiverOrPreviewScenario
import dk.lorbelio.p2p.feature.gifts.model.GetPurchaseOverviewResponse
import dk.lorbelio.p2p.feature.gifts.model.GiftType
import dk.lorbelio.p2p.feature.gifts.model.Section
import dk.lorbelio.p2p.feature.gifts.model.getSelectedDeliveryMethod
import dk.lorbelio.p2p.feature.notify.NotifyException
import dk.lorbelio.p2p.feature.notify.NotifyFactory
import dk.lorbelio.p2p.feature.notify.NotifyLength
import dk.lorbelio.p2p.feature.notify.NotifyType
import dk.lorbelio.p2p.feature.util.extensions.navigate
import dk.lorbelio.p2p.feature.util.extensions.scrollToView
import dk.lorbelio.p2p.feature.util.extensions.setBackStackResult
import dk.lorbelio.p2p.helper.LinkSpanHelper
import dk.lorbelio.p2p.helper.RegionConfig
import dk.lorbelio.p2p.utils.formatDateTimeWithWeekday
import app.features.FeatureFlags
import giftcard.GiftCardViewModel
import javax.inject.Inject
import kotlinx.android.synthetic.main.fragment_purchase_overview.*
import app.links.LinkOpener
import app.mvi.TrackingManager
import wrapping.WrappingTheme

class PurchaseOverviewFragment : InjectableBindingFragment<GiftPurchaseOverviewBinding, PurchaseOverviewViewModel>() {

    override val layoutId: Int =
            R.layout.fragment_purchase_overview

    /**
     * The cast runs on every read, so it fails if it is read before onViewCreated has assigned the
     * adapter.
     */
    private val sectionAdapter: PurchaseOverviewAdapter
        get() = sectionsRecycler.adapter as PurchaseOverviewAdapter

    /**
     * Shared by every fragment of the hosting activity, so the totals written here outlive this
     * screen.
     */
    private val activityViewModel: GiftCardViewModel by activityViewModels()

    /**
     * Created once in onViewCreated and reused for every linked text span, so reading it earlier
     * throws.
     */
    private lateinit var linkColor: ForegroundColorSpan

    @Inject
    lateinit var countryHelper: RegionConfig

    @Inject
    lateinit var userNotifier: NotifyFactory

    @Inject
    lateinit var tracker: TrackingManager

    @Inject
    lateinit var features: FeatureFlags


    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        // Without this call onCreateOptionsMenu is never invoked and the help item does not
        // appear.
        setHasOptionsMenu(true)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_help, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    /**
     * The help item records the exit event before opening the help URL, and returns true so the
     * click is consumed; any other item goes to the default handling.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId) {
        R.id.itemHelp -> {
            tracker.track(GiftState.GiftAction.ExitGiftFlow)
            val url = getString(R.string.gifts_purchase_overview_help_url)
            LinkOpener.openLinkFromFragment(this, url, userNotifier)

            true
        }

        else -> super.onOptionsItemSelected(item)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // binds the shared gift view model to the layout's binding variable
        setVariable(134, activityViewModel)
        // Must be set before the first sections emission, since the sections observer reaches the
        // adapter through the casting getter.
        sectionsRecycler.adapter = PurchaseOverviewAdapter(countryHelper)

        // Both checkboxes record the same tracking event on click and scroll the continue button
        // into view, so the user sees the button the checkbox may have enabled.
        externalSellerCheckBox.setOnClickListener {
            tracker.track(GiftState.WrappingState.ShowGiftWrappingLoading)
            wScrollView.scrollToView(bContinue)
        }

        mobilePayCheckBox.setOnClickListener {
            tracker.track(GiftState.WrappingState.ShowGiftWrappingLoading)
            wScrollView.scrollToView(bContinue)
        }

        // The colour is resolved here because it needs a context, which is only certain to exist
        // once the view is created.
        linkColor = ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.mp_blue))
    }

    /**
     * Inside with(viewModel), unqualified names resolve to the view model, so calls that mean the
     * fragment use this@PurchaseOverviewFragment.
     */
    override fun initViewModel(viewModel: PurchaseOverviewViewModel): Unit = with(viewModel) {
        super.initViewModel(viewModel)

        // Each confirm emission is tracked first and then navigates to the confirm screen with the
        // same data.
        confirmData.observe(viewLifecycleOwner) { data ->
            logConfirmedPurchase(data)
            val direction = PurchaseOverviewDirections.toGiftsConfirm(data)
            this@PurchaseOverviewFragment.navigate(direction)
        }

        // The event value goes either to the greeting screen or to the receive-gift animation,
        // depending on the receiver greeting-card feature flag; both routes pass false as the
        // second value.
        messageEvent.observe(viewLifecycleOwner) {
            tracker.track(GiftState.WrappingState.ShowGiftWrappingDetails)
            if (features.isGreetingCardForReceiversEnabled()) {
                val direction = PurchaseOverviewDirections.toGiftGreeting(receiverOrPreviewScenario = ReceiverOrPreviewScenario(it, false))
                this@PurchaseOverviewFragment.navigate(direction)
            } else {
                val direction = PurchaseOverviewDirections.toReceiveGiftAnimation(it, false)
                this@PurchaseOverviewFragment.navigate(direction)
            }
        }

        // bindSellers runs again on every emission and sets new checkbox listeners, which replace
        // the ones set before.
        sections.observe(viewLifecycleOwner) { sections ->
            sectionAdapter.submitSections(sections)
            bindSellers(sections)
        }

        totalPrice.observe(viewLifecycleOwner) { priceText ->
            activityViewModel.totalLiveData.value = priceText
        }

        totalVat.observe(viewLifecycleOwner) { vatAmount ->
            activityViewModel.totalVatLiveData.value = vatAmount
        }

        // A null title is shown as an empty string.
        title.observe(viewLifecycleOwner) { titleName ->
            titleText.text = titleName.orEmpty()
        }

        // Only true updates the text; false leaves whatever text was set before.
        // LinkMovementMethod is needed so that taps on the clickable span reach the callback.
        isConfirmEnabled.observe(viewLifecycleOwner) { isEnabled ->
            if (isEnabled) {
                eMoneyInfoText.text = LinkSpanHelper.createLinkedText(
                        requireContext(),
                        getString(R.string.gifts_purchase_overview_emoney_info),
                        "[A]",
                        "[/A]",
                        linkColor,
                        false
                ) {
                    val url = getString(R.string.gifts_purchase_overview_emoney_info_url)
                    LinkOpener.openLinkFromFragment(this@PurchaseOverviewFragment, url, userNotifier)
                }

                eMoneyInfoText.movementMethod = LinkMovementMethod.getInstance()
            }
        }

        // Null emissions are ignored, so the recipient and date keep their last values.
        purchaseOverview.observe(viewLifecycleOwner) {
            it?.let { bindDeliveryMethod(it) }
        }

        // On error, the flag is stored under this key in the back-stack result before leaving, so
        // the previous screen can see that the overview failed to load.
        resultEvent.observe(viewLifecycleOwner) {
            when (it) {
                is PurchaseOverviewState.Error -> {
                    setBackStackResult("FAILED_TO_INITIALIZE_PURCHASE_OVERVIEW", true)
                    onBackPressed()
                }
            }.exhaustive()
        }

        // Each error event shows a long error notification built from the event's message.
        errorEvent.observe(viewLifecycleOwner) {
            userNotifier.makeError(
                    requireView(),
                    it,
                    NotifyException(),
                    null,
                    NotifyLength.Long,
                    NotifyType.Error
            ).confirm()
        }
    }

    /**
     * getSelectedDeliveryMethod picks the branch. The immediate and scheduled branches use !! on
     * the matching field, so the response must fill that field whenever its option is selected.
     * The unspecified branch shows the fixed coupon strings instead.
     */
    private fun bindDeliveryMethod(purchaseOverview: GetPurchaseOverviewResponse) {

        when (getSelectedDeliveryMethod(purchaseOverview.deliveryMethod)) {
            is DeliveryOption.ImmediateDelivery -> {
                recipientName.text =
                        purchaseOverview.deliveryMethod.instantDelivery!!.recipientName

                deliveryDate.text =
                        getString(R.string.gifts_delivery_options_delivery_date_instantly)
            }

            is DeliveryOption.ScheduledDelivery -> {
                recipientName.text =
                        purchaseOverview.deliveryMethod.scheduledDelivery!!.recipientName

                deliveryDate.text =
                        formatDateTimeWithWeekday(purchaseOverview.deliveryMethod.scheduledDelivery.deliveryTime, RegionConfig.getInstance())
            }

            is DeliveryOption.UnspecifiedDelivery -> {
                recipientName.text =
                        getString(R.string.gifts_purchase_overview_to_coupon)

                deliveryDate.text =
                        getString(R.string.gifts_purchase_overview_delivery_coupon)
            }
        }.exhaustive()
    }

    /**
     * A flag whose seller type is missing is set to true at once, so it never blocks the purchase.
     * For example, with only external sellers, isDataLoaded becomes true and isDeliveryReady
     * follows externalSellerCheckBox. The listeners fire only on a change, so a flag keeps its
     * earlier value until the box is toggled.
     */
    private fun bindSellers(sections: List<Section>) {
        val sellers = sections.map { it.seller }
        val mobilePaySeller = sellers.firstOrNull { it.isMobilePay }

        if (mobilePaySeller != null) {
            mobilePayCheckBox.setOnCheckedChangeListener { _, isChecked ->
                viewModel.isDataLoaded.value = isChecked
            }
        } else {
            viewModel.isDataLoaded.value = true
        }

        val externalSeller = sellers.firstOrNull { !it.isMobilePay }
        if (externalSeller != null) {
            externalSellerCheckBox.setOnCheckedChangeListener { _, isChecked ->
                viewModel.isDeliveryReady.value = isChecked
            }
        } else {
            viewModel.isDeliveryReady.value = true
        }

        // giftType must already be set when sections arrive, or the !! throws.
        when (viewModel.giftType.value!!) {
            // A terms row is made visible only when a seller of that kind is present. Rows are
            // never set back to GONE in this branch, so their visibility comes from the layout or
            // an earlier binding.
            GiftType.MarketplaceProduct -> {
                if (externalSeller != null) {
                    wExternalSellerTerms.visibility = View.VISIBLE
                    externalSellerTermsText.text = LinkSpanHelper.createLinkedText(
                            requireContext(),
                            getString(R.string.gifts_purchase_overview_merchant_terms, externalSeller.name),
                            "[A]",
                            "[/A]",
                            linkColor,
                            false
                    ) {
                        LinkOpener.openLinkFromFragment(this@PurchaseOverviewFragment, externalSeller.purchaseTermsUrl, userNotifier)
                    }
                }

                // The link text puts the seller's name into the string, and the tap opens that
                // seller's own terms URL.
                mobilePaySeller?.let { seller ->
                    wMobilePayTerms.visibility = View.VISIBLE
                    mobilePayTermsText.text = LinkSpanHelper.createLinkedText(
                            requireContext(),
                            getString(R.string.gifts_purchase_overview_mobilepay_terms, seller.name),
                            "[A]",
                            "[/A]",
                            linkColor,
                            false
                    ) {
                        LinkOpener.openLinkFromFragment(this@PurchaseOverviewFragment, seller.purchaseTermsUrl, userNotifier)
                    }
                }

            }

            // Money gifts always show only the general terms row. Its link records the go-back
            // event before opening the fixed terms URL.
            GiftType.MoneyGift -> {
                wMobilePayTerms.visibility = View.VISIBLE
                wExternalSellerTerms.visibility = View.GONE
                mobilePayTermsText.text = LinkSpanHelper.createLinkedText(
                        requireContext(),
                        getString(R.string.gifts_purchase_overview_mobilepay_terms_text),
                        "[A]",
                        "[/A]",
                        linkColor,
                        false
                ) {
                    tracker.track(GiftState.WrappingState.GoBackFromWrapping)
                    LinkOpener.openLinkFromFragment(this@PurchaseOverviewFragment,
                            getString(R.string.gifts_purchase_overview_terms_url),
                            userNotifier
                    )
                }
            }
        }.exhaustive()

        // The movement method is set on both texts even when a row is hidden, so both sets of
        // links work whenever they are visible.
        externalSellerTermsText.movementMethod = LinkMovementMethod.getInstance()
        mobilePayTermsText.movementMethod = LinkMovementMethod.getInstance()
    }

    /**
     * The wrapping theme id is mapped through WrappingTheme.toWrapping. The prices are converted
     * to Double and the gift type to its string form for the tracking event.
     */
    private fun logConfirmedPurchase(confirmData: GiftsConfirmData) {
        tracker.track(GiftState.WrappingState.ContinueInPurchaseOverview(
                wrappingType = WrappingTheme.toWrapping(confirmData.wrappingThemeId),
                wrappingPrice = confirmData.wrappingPrice.toDouble(),
                giftAmount = confirmData.giftAmount.toDouble(),
                giftType = confirmData.giftType.toString())
        )
    }

    companion object
}
