/*
 * Binds a gift-card purchase receipt to the fragment's layout whenever the receipt view model
 * emits a GiftTransaction. For each emission it picks the first external seller and the first
 * MobilePay seller from the purchase overview sections. It publishes those sellers and the
 * formatted totals into the activity-scoped GiftCardViewModel and sets the status text. After the
 * sections recycler's pending layout has run, it attaches the overview adapter and turns each
 * shown seller's terms text into a link that opens that seller's terms URL. For recipient and
 * delivery gifts it then fills the recipient's alias, name and avatar, and it sends launch
 * failures back to the view model's reportActivityNotResolved.
 */
package dk.lorbelio.p2p.feature.gifts.receipt.purchase

import android.content.Intent
import android.net.Uri
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.RecyclerView
import app.gift.GiftTransaction
import com.makeramen.roundedimageview.RoundedImageView
import dk.lorbelio.mobilepay.R
import dk.lorbelio.p2p.ViewIds
import dk.lorbelio.p2p.databinding.GiftCardReceiptBinding
import dk.lorbelio.p2p.exceptions.ActivityNotResolvedException
import dk.lorbelio.p2p.feature.base.mvvm.ReceiptFragmentDelegate
import dk.lorbelio.p2p.feature.gifts.model.GiftsSeller
import dk.lorbelio.p2p.feature.gifts.purchase.overview.PurchaseOverviewAdapter
import dk.lorbelio.p2p.feature.util.BindingAdapters
import dk.lorbelio.p2p.helper.ActivityLauncher
import dk.lorbelio.p2p.helper.LinkSpanHelper
import dk.lorbelio.p2p.helper.RegionConfig
import dk.lorbelio.p2p.utils.DateAmountFormatter
import giftcard.GiftCardViewModel

/**
 * The delegate reads every widget through fragment.view, so each lookup here needs the fragment's
 * view to exist and to contain the receipt widgets.
 */
class PurchaseReceiptView(
    override val viewModel: PurchaseReceiptViewModel,
    val fragment: Fragment,
    private val countryHelper: RegionConfig,
) : ReceiptFragmentDelegate<GiftCardReceiptBinding, PurchaseReceiptViewModel, GiftTransaction>(fragment) {

    override val layoutId: Int = R.layout.view_purchase_gift_success_receipt

    /**
     * This is looked up on each access rather than cached, so it follows the fragment's current
     * view; the !! throws if the view or the id is absent.
     */
    override val mainView: ConstraintLayout
        get() = fragment.view?.findViewById<ConstraintLayout>(ViewIds.w_transaction_details)!!

    override val altView: TextView
        get() = fragment.view?.findViewById<TextView>(ViewIds.tv_transaction_details)!!

    /**
     * The model is scoped to the host activity, so the sellers and totals written here are visible
     * to other fragments of that activity that read the same view model.
     */
    private val sharedViewModel: GiftCardViewModel by fragment.activityViewModels()

    @Suppress("LongMethod")
    override fun bindViewModel(viewModel: PurchaseReceiptViewModel) {
        super.bindViewModel(viewModel)
        // With the fragment as lifecycle owner, LiveData delivers receipts only while the fragment
        // is at least started.
        viewModel.confirmReceiptData.observe(fragment) { giftTransaction ->
            val externalSellers = mutableListOf<Pair<GiftsSeller, TextView?>>()
            val externalSellerLiveData = sharedViewModel.giftSellerLabel
            // find keeps only the first match, so when several sections have external sellers,
            // only the first one is shown and published.
            val externalSeller = giftTransaction.purchaseOverview.sections
                .map { it.seller }
                .find { !it.isMobilePay }
            if (externalSeller != null) {
                fragment.view?.findViewById<View>(ViewIds.wExternalSellerInfo)!!.visibility = View.VISIBLE
                externalSellers += Pair(
                    externalSeller,
                    fragment.view?.findViewById<TextView>(ViewIds.externalSellerTextView)
                )
            }
            // This is written even when null, which clears any seller left over from an earlier
            // emission.
            externalSellerLiveData.value = externalSeller

            val mobilePaySellerLiveData = sharedViewModel.giftSeller
            val mobilePaySeller = giftTransaction.purchaseOverview.sections
                .map { it.seller }
                .find { it.isMobilePay }
            if (mobilePaySeller != null) {
                fragment.view?.findViewById<View>(ViewIds.wMobilePaySellerInfo)!!.visibility = View.VISIBLE
                externalSellers += Pair(
                    mobilePaySeller,
                    fragment.view?.findViewById<TextView>(ViewIds.mobilePaySellerTextView)
                )
            }
            mobilePaySellerLiveData.value = mobilePaySeller
            // Both totals are formatted into strings here, so the layout only displays text.
            sharedViewModel.totalLiveData.value =
                DateAmountFormatter.formatAmountWithCurrency(giftTransaction.purchaseOverview.totalPrice)
            sharedViewModel.totalVatLiveData.value =
                DateAmountFormatter.formatAmountWithCurrency(giftTransaction.purchaseOverview.totalVat)
            // Hand the shared view model to the layout binding
            bindVariable(134, sharedViewModel)

            fragment.view?.findViewById<TextView>(ViewIds.statusTextView)!!.text = viewModel.statusText

            val recycler = fragment.view?.findViewById<RecyclerView>(ViewIds.sectionsRecycler)
            // post defers the work until after the recycler's pending layout; inside the callback
            // the recycler is fetched again from the fragment's current view, and the !! throws if
            // it is gone by then.
            recycler?.post {
                val recyclerView = fragment.view?.findViewById<RecyclerView>(ViewIds.sectionsRecycler)
                val adapter = PurchaseOverviewAdapter(countryHelper)
                adapter.submitSections(giftTransaction.purchaseOverview.sections)
                recyclerView!!.adapter = adapter
                for ((seller, textView) in externalSellers) {
                    // Each terms view gets its own post, so its linked text is set after that
                    // view's own pending work.
                    textView!!.post {
                        val accentColor = ForegroundColorSpan(
                            ContextCompat.getColor(fragment.requireContext(), R.color.mp_blue)
                        )
                        // The terms text marks its link part with [A] ... [/A]
                        textView.text = LinkSpanHelper.createLinkedText(
                            context = fragment.requireContext(),
                            text = fragment.getString(R.string.gifts_receipt_purchase_terms),
                            linkStartTag = "[A]",
                            linkEndTag = "[/A]",
                            spanForegroundColor = accentColor,
                            addUnderline = false,
                            onTextClickedAction = {
                                val purchaseTermsIntent =
                                    Intent(Intent.ACTION_VIEW, Uri.parse(seller.purchaseTermsUrl))
                                try {
                                    // Each link captures its own seller from the loop, so each
                                    // click opens that seller's purchaseTermsUrl.
                                    ActivityLauncher.startActivitySafely(fragment.requireContext(), purchaseTermsIntent)
                                } catch (exception: ActivityNotResolvedException) {
                                    // An unresolvable intent is not rethrown; it goes to the view
                                    // model, which publishes it as an event and logs it.
                                    viewModel.reportActivityNotResolved(exception)
                                }
                            }
                        )
                        // Without LinkMovementMethod the clickable span in the text would not
                        // respond to taps.
                        textView.movementMethod = LinkMovementMethod.getInstance()
                    }
                }
                // Recipient and delivery gifts fill the same three views from the same fields; any
                // other transaction type leaves those views as the layout set them.
                when (giftTransaction) {
                    is GiftTransaction.RecipientGift -> {
                        fragment.view?.findViewById<TextView>(
                            ViewIds.recipientAliasView
                        )!!.text = giftTransaction.recipientAlias
                        fragment.view?.findViewById<TextView>(
                            ViewIds.recipientNameView
                        )!!.text = giftTransaction.recipientName
                        BindingAdapters.loadPlaceholderImage(
                            fragment.view?.findViewById<RoundedImageView>(
                                ViewIds.ivRecipientAvatar
                            )!!,
                            null,
                            giftTransaction.recipientProfileId,
                            giftTransaction.recipientAlias,
                            giftTransaction.recipientName
                        )
                    }

                    is GiftTransaction.DeliveryGift -> {
                        fragment.view?.findViewById<TextView>(
                            ViewIds.recipientAliasView
                        )!!.text = giftTransaction.recipientAlias
                        fragment.view?.findViewById<TextView>(
                            ViewIds.recipientNameView
                        )!!.text = giftTransaction.recipientName
                        BindingAdapters.loadPlaceholderImage(
                            fragment.view?.findViewById<RoundedImageView>(
                                ViewIds.ivRecipientAvatar
                            )!!,
                            null,
                            giftTransaction.recipientProfileId,
                            giftTransaction.recipientAlias,
                            giftTransaction.recipientName
                        )
                    }

                    else -> {}
                }
            }
        }
    }
}
