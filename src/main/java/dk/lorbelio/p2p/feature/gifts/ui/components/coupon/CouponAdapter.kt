/*
 * Turns a list of gift coupons into a RecyclerView strip of coupon rows, each followed by a
 * separator, and binds each row by its type. submitCoupons wraps every Coupon in the matching
 * CouponStripItem with its 1-based number, stores the coupon count and seller name in adapter
 * fields, and submits the list. getItemViewType hands each item's layout id to onCreateViewHolder,
 * which inflates it and picks the holder. onBindViewHolder then pushes the coupon's texts into the
 * holder's data binding and loads its images through Coil. The constructor callback is handed on
 * to each coupon view holder.
 */
package dk.lorbelio.p2p.feature.gifts.ui.components.coupon

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.DiffUtil
import app.base.ItemListAdapter
import app.base.ItemViewHolder
import app.singleton.ExhaustiveHelper
import coil.Coil
import coil.request.ImageRequest
import dk.lorbelio.mobilepay.R
import dk.lorbelio.p2p.base.BaseApplication
import dk.lorbelio.p2p.feature.gifts.model.Coupon

/**
 * onDataCopiedToClipboard is only forwarded to the coupon view holders created here; the adapter
 * itself never calls it.
 */
class CouponAdapter(private val onDataCopiedToClipboard: (String) -> Unit) : ItemListAdapter<CouponStripItem>(CouponDiffCallback) {

    /**
     * Set by submitCoupons and read by every bind, so all rows of the current list share these
     * values.
     */
    private var hasMultipleCoupons = false
    /**
     * Total coupon count, not counting separators; it is the total shown in each row's number
     * label.
     */
    private var numberOfCoupons = 0
    /**
     * Seller name put into the pending-completion message; empty until submitCoupons runs.
     */
    private var sellerName = ""

    /**
     * Identity and content checks run the same field-by-field comparison. A coupon whose fields
     * change is therefore seen as a removed item plus a new one rather than an updated row. Any
     * two separators match, and the strip item's couponNumber is never compared.
     */
    object CouponDiffCallback : DiffUtil.ItemCallback<CouponStripItem>() {

        override fun areItemsTheSame(oldItem: CouponStripItem, newItem: CouponStripItem): Boolean =
            ExhaustiveHelper.exhaustive(
                when (oldItem) {
                    is CouponStripItem.VisualCoupon -> newItem is CouponStripItem.VisualCoupon && oldItem.coupon.visualContentEquals(newItem.coupon)
                    is CouponStripItem.TextualCoupon -> newItem is CouponStripItem.TextualCoupon && oldItem.coupon.textualContentEquals(newItem.coupon)
                    is CouponStripItem.PendingCompletionCoupon -> newItem is CouponStripItem.PendingCompletionCoupon && oldItem.coupon.pendingContentEquals(newItem.coupon)
                    is CouponStripItem.Separator -> newItem is CouponStripItem.Separator // Separators carry no identity of their own
                }
            )

        override fun areContentsTheSame(oldItem: CouponStripItem, newItem: CouponStripItem): Boolean =
            ExhaustiveHelper.exhaustive(
                when (oldItem) {
                    is CouponStripItem.VisualCoupon -> newItem is CouponStripItem.VisualCoupon && oldItem.coupon.visualContentEquals(newItem.coupon)
                    is CouponStripItem.TextualCoupon -> newItem is CouponStripItem.TextualCoupon && oldItem.coupon.textualContentEquals(newItem.coupon)
                    is CouponStripItem.PendingCompletionCoupon -> newItem is CouponStripItem.PendingCompletionCoupon && oldItem.coupon.pendingContentEquals(newItem.coupon)
                    is CouponStripItem.Separator -> newItem is CouponStripItem.Separator
                }
            )

        /**
         * Compares every field the visual row shows or copies, including both image URLs.
         */
        private fun Coupon.VisualCoupon.visualContentEquals(other: Coupon.VisualCoupon) =
            title == other.title &&
                    subtitle == other.subtitle &&
                    companyLogoUrl == other.companyLogoUrl &&
                    elementImageUrl == other.elementImageUrl &&
                    elementText1 == other.elementText1 &&
                    elementText2 == other.elementText2 &&
                    howToUseTitle == other.howToUseTitle &&
                    howToUseExplanation == other.howToUseExplanation &&
                    copyToClipboardValue == other.copyToClipboardValue

        /**
         * Like the visual comparison, but with the header text in place of the element image URL.
         */
        private fun Coupon.TextualCoupon.textualContentEquals(other: Coupon.TextualCoupon) =
            title == other.title &&
                    subtitle == other.subtitle &&
                    companyLogoUrl == other.companyLogoUrl &&
                    elementHeaderText == other.elementHeaderText &&
                    elementText1 == other.elementText1 &&
                    elementText2 == other.elementText2 &&
                    howToUseTitle == other.howToUseTitle &&
                    howToUseExplanation == other.howToUseExplanation &&
                    copyToClipboardValue == other.copyToClipboardValue

        /**
         * Same comparison without the header text or element image URL; sellerName is adapter
         * state and is not part of it.
         */
        private fun Coupon.PendingCompletion.pendingContentEquals(other: Coupon.PendingCompletion) =
            title == other.title &&
                    subtitle == other.subtitle &&
                    companyLogoUrl == other.companyLogoUrl &&
                    elementText1 == other.elementText1 &&
                    elementText2 == other.elementText2 &&
                    howToUseTitle == other.howToUseTitle &&
                    howToUseExplanation == other.howToUseExplanation &&
                    copyToClipboardValue == other.copyToClipboardValue
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        // viewType is the layout resource id from getItemViewType, so it is inflated directly and
        // also chooses the holder class.
        val rootView = LayoutInflater.from(parent.context).inflate(viewType, parent, false)

        // Any layout other than the three coupon layouts gets a plain ItemViewHolder with nothing
        // bound. Each coupon item's layout id must be its matching coupon layout, or the cast in
        // onBindViewHolder fails.
        return when (viewType) {
            R.layout.view_gift_coupon_textual ->
                TextualCouponViewHolder(itemView = rootView, adapter = this) { onDataCopiedToClipboard.invoke(it) }
            R.layout.view_gift_coupon_visual -> {
                VisualCouponViewHolder(itemView = rootView, adapter = this) { onDataCopiedToClipboard.invoke(it) }
            }
            R.layout.view_gift_coupon_pending_completion -> {
                PendingCompletionViewHolder(itemView = rootView, adapter = this) { onDataCopiedToClipboard.invoke(it) }
            }
            else -> ItemViewHolder(itemView = rootView)
        }
    }

    /**
     * Returns the copy value of the coupon at position, or null for a separator; the position is
     * not range-checked here.
     */
    fun getClipboardValue(position: Int): String? {
        return when (val item = getItem(position)) {
            is CouponStripItem.TextualCoupon -> item.coupon.copyToClipboardValue
            is CouponStripItem.VisualCoupon -> item.coupon.copyToClipboardValue
            is CouponStripItem.PendingCompletionCoupon -> item.coupon.copyToClipboardValue
            else -> null
        }
    }

    /**
     * Casts the holder by item type, relying on getItemViewType and onCreateViewHolder having
     * built the matching holder for this position's layout.
     */
    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val exhaustive = when (val item = getItem(position)) {
            is CouponStripItem.VisualCoupon -> bindVisualCoupon(holder as VisualCouponViewHolder, item)
            is CouponStripItem.TextualCoupon -> bindTextualCoupon(holder as TextualCouponViewHolder, item)
            is CouponStripItem.PendingCompletionCoupon -> bindPendingCompletion(holder as PendingCompletionViewHolder, item)
            is CouponStripItem.Separator -> Unit // Separators need no binding
        }
        ExhaustiveHelper.exhaustive(exhaustive)
    }

    /**
     * Rebuilds the whole strip from items. Three coupons give coupon 1, separator, coupon 2,
     * separator, coupon 3, separator: the loop adds one after coupons 1 and 2, and the step after
     * the loop adds one after coupon 3. Every coupon is thus followed by exactly one separator,
     * and an empty list submits an empty strip with a count of 0.
     */
    fun submitCoupons(items: List<Coupon>, sellerName: String) {
        val list = mutableListOf<CouponStripItem>()

        // Updated before submitList, so the binds it leads to read the new count and flag.
        numberOfCoupons = items.size
        hasMultipleCoupons = numberOfCoupons > 1
        // One Separator instance is reused for every gap in the list.
        val separatorItem = CouponStripItem.Separator()

        items.forEachIndexed { index, coupon ->

            val couponNumber = index + 1 // Since indexing is 0-based

            val exhaustive = when (coupon) {
                is Coupon.VisualCoupon -> list.add(CouponStripItem.VisualCoupon(coupon = coupon, couponNumber = couponNumber))
                is Coupon.TextualCoupon -> list.add(CouponStripItem.TextualCoupon(coupon = coupon, couponNumber = couponNumber))
                is Coupon.PendingCompletion -> list.add(CouponStripItem.PendingCompletionCoupon(coupon = coupon, couponNumber = couponNumber))
            }
            ExhaustiveHelper.exhaustive(exhaustive)

            // Add a separator, unless this is the last coupon
            if (numberOfCoupons != couponNumber) {
                list.add(separatorItem)
            }
        }
        // Add a separator after the last coupon, if any were added
        if (numberOfCoupons > 0) {
            list.add(separatorItem)
        }

        // Stored before submitList so pending-completion rows bound from this list use this seller
        // name.
        this.sellerName = sellerName

        submitList(list)
    }

    /**
     * Each text-visibility flag is true only when its text is non-null and not blank. After the
     * binding variables, the logo and the code image are loaded.
     */
    private fun bindVisualCoupon(visualHolder: VisualCouponViewHolder, visualCouponItem: CouponStripItem.VisualCoupon) {
        val couponModel = visualCouponItem.coupon

        // Raw data binding variable ids
        visualHolder.binding.apply {
            setVariable(159, couponModel.title)
            setVariable(154, couponModel.subtitle)

            setVariable(41, couponModel.elementText1)
            setVariable(146, couponModel.elementText1.isNullOrBlank().not())

            setVariable(42, couponModel.elementText2)
            setVariable(147, couponModel.elementText2.isNullOrBlank().not())

            setVariable(52, couponModel.howToUseTitle)
            setVariable(51, couponModel.howToUseExplanation)
            setVariable(28, getCouponNumberLabel(visualHolder, visualCouponItem.couponNumber))

            setVariable(150, hasMultipleCoupons)
        }

        val companyLogoUrl = couponModel.companyLogoUrl

        val companyLogoTarget = visualHolder.companyLogo
        companyLogoTarget.loadImageFromUrl(companyLogoUrl, R.drawable.ic_gift_card_company_logo_placeholder)
        visualHolder.companyLogo.contentDescription = "COMPANY NAME"

        val productCodeUrl = couponModel.elementImageUrl

        val productCodeTarget = visualHolder.productCodeImage
        // The code image uses the same drawable as placeholder and on load failure.
        productCodeTarget.loadImageFromUrl(productCodeUrl, R.drawable.ic_gift_card_code_placeholder, R.drawable.ic_gift_card_code_placeholder)
        // couponCode on the holder receives the element image URL, the same value loaded into the
        // image above.
        visualHolder.couponCode = couponModel.elementImageUrl
    }

    /**
     * Same binding as the visual coupon plus the header text, with no code image; only the logo is
     * loaded.
     */
    private fun bindTextualCoupon(textualHolder: TextualCouponViewHolder, visualCouponItem: CouponStripItem.TextualCoupon) {
        val couponModel = visualCouponItem.coupon

        // Raw data binding variable ids
        textualHolder.binding.apply {
            setVariable(159, couponModel.title)
            setVariable(154, couponModel.subtitle)

            setVariable(40, couponModel.elementHeaderText)

            setVariable(41, couponModel.elementText1)
            setVariable(146, couponModel.elementText1.isNullOrBlank().not())

            setVariable(42, couponModel.elementText2)
            setVariable(147, couponModel.elementText2.isNullOrBlank().not())

            setVariable(52, couponModel.howToUseTitle)
            setVariable(51, couponModel.howToUseExplanation)

            setVariable(28, getCouponNumberLabel(textualHolder, visualCouponItem.couponNumber))

            setVariable(150, hasMultipleCoupons)
        }

        val companyLogoUrl = couponModel.companyLogoUrl

        val companyLogoTarget = textualHolder.logoView

        companyLogoTarget.loadImageFromUrl(companyLogoUrl, R.drawable.ic_gift_card_company_logo_placeholder)
        textualHolder.logoView.contentDescription = "COMPANY NAME"
    }

    /**
     * Binds the shared coupon fields plus a completion message built from the stored sellerName;
     * there is no header text or code image here.
     */
    private fun bindPendingCompletion(holder: PendingCompletionViewHolder, pendingCoupon: CouponStripItem.PendingCompletionCoupon) {
        val couponModel = pendingCoupon.coupon
        // Raw data binding variable ids
        holder.binding.apply {
            setVariable(159, couponModel.title)
            setVariable(154, couponModel.subtitle)
            setVariable(
                128,
                holder.itemView.context.getString(R.string.gift_card_details_pending_coupon_completion, sellerName)
            )
            setVariable(41, couponModel.elementText1)
            setVariable(146, couponModel.elementText1.isNullOrBlank().not())
            setVariable(42, couponModel.elementText2)
            setVariable(147, couponModel.elementText2.isNullOrBlank().not())
            setVariable(52, couponModel.howToUseTitle)
            setVariable(51, couponModel.howToUseExplanation)
            setVariable(28, getCouponNumberLabel(holder, pendingCoupon.couponNumber))
            setVariable(150, hasMultipleCoupons)
        }

        val companyLogoTarget = holder.logoView
        companyLogoTarget.loadImageFromUrl(couponModel.companyLogoUrl, R.drawable.ic_gift_card_company_logo_placeholder)
        holder.logoView.contentDescription = "COMPANY NAME"
    }

    /**
     * Fills the numbering string resource with this row's 1-based number and the total count; the
     * second of three coupons passes "2" and "3".
     */
    private fun getCouponNumberLabel(holder: CouponViewHolder, couponNumber: Int): String =
        holder.itemView.context.getString(R.string.gift_card_details_coupon_numbering, couponNumber.toString(), numberOfCoupons.toString())

    /**
     * Uses the app's image loader when BaseApplication provides one, otherwise Coil's default
     * loader for this context. A null url enqueues the placeholder drawable itself as the image,
     * so no error drawable applies. Otherwise the placeholder shows while loading, and errorResId,
     * which defaults to the placeholder, shows on failure.
     */
    private fun ImageView.loadImageFromUrl(url: String?, placeholderResId: Int, errorResId: Int = placeholderResId) {
        val imageLoader = BaseApplication.getInstance().imageLoader ?: Coil.imageLoader(context)

        if (url == null) {
            val placeholder = ImageRequest.Builder(context).data(placeholderResId).target(this).build()
            imageLoader.enqueue(placeholder)
        } else {
            val loadingImage = ImageRequest.Builder(context).data(url).target(this).placeholder(placeholderResId).error(errorResId).build()
            imageLoader.enqueue(loadingImage)
        }
    }

    /**
     * Each item's layout resource id doubles as its view type, which onCreateViewHolder inflates.
     */
    override fun getItemViewType(position: Int): Int = getItem(position).layoutResourceId
}
