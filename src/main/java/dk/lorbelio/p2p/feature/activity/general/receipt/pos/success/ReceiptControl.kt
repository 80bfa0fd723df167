/*
 * Builds and drives a POS success receipt view by inflating a PosSuccessReceiptBinding that is
 * tied to ReceiptViewModel. bindFragment must run before the other methods, because they read the
 * fragment or binding it sets, and only its first call does anything. Data arrives through
 * showConfirmReceipt, which updates the view model. The view model's receiptReady event then loads
 * the header logo, card icon and loyalty image, while detailsVisible toggles the details section
 * with an animated transition.
 */
package dk.lorbelio.p2p.feature.activity.general.receipt.pos.success

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.transition.TransitionManager
import coil.Coil
import coil.request.ImageRequest
import dk.lorbelio.mobilepay.R
import dk.lorbelio.p2p.base.BaseApplication
import dk.lorbelio.p2p.databinding.PosSuccessReceiptBinding
import dk.lorbelio.p2p.feature.loyalty.buildLogoUrl
import dk.lorbelio.p2p.feature.money.send.pos.PaymentDetails
import dk.lorbelio.p2p.helper.CardStyleHelper as CardsHelper
import dk.lorbelio.p2p.helper.imageloader.UrlImageLoader
import dk.lorbelio.p2p.widget.receipt.ReceiptView

class ReceiptControl(
    val merchantLogos: UrlImageLoader,
    val viewModel: ReceiptViewModel
) : ReceiptView {
    /**
     * Reading this before bindFragment fails, because dataBinding is lateinit.
     */
    override fun getReceipt(): View = receiptView

    private lateinit var fragment: Fragment
    private lateinit var dataBinding: PosSuccessReceiptBinding

    val receiptView get() = dataBinding.root

    fun attachReceipt(rootView: ViewGroup) {
        rootView.addView(dataBinding.root)
    }

    fun bindFragment(fragment: Fragment): Boolean {
        // A later call keeps the first fragment and binding and returns false, so observers are
        // never registered twice.
        if (::fragment.isInitialized) return false

        BaseApplication.getInstance().injectionComponent.inject(this)

        this.fragment = fragment

        // The binding is inflated with no parent; attachReceipt adds its root to a container
        // later.
        dataBinding = PosSuccessReceiptBinding.inflate(LayoutInflater.from(fragment.context), null, false)
        dataBinding.lifecycleOwner = fragment
        dataBinding.setViewModel(viewModel)

        // These observers follow the fragment's lifecycle, not its view lifecycle, so they outlive
        // a view recreation along with the reused binding.
        viewModel.detailsVisible.observe(
            fragment,
            Observer<Boolean> {
                if (it == true) {
                    showReceiptDetails(true)
                } else {
                    hideReceiptDetails(true)
                }
            }
        )

        viewModel.receiptReady.observe(fragment, Observer {
            val data = viewModel.confirmReceiptData.value
            val logoUrl = data?.logoUrl
            // Without a logo URL the merchant logo is resolved from the alias instead.
            val avatarImageView = dataBinding.receiptHeader.ivMerchantLogo
            if (logoUrl != null && logoUrl.isNotEmpty()) {
                // Coil's shared loader fills the header logo, showing the placeholder both while
                // loading and on failure.
                val imageLoader = Coil.imageLoader(avatarImageView.context)
                val request = ImageRequest.Builder(avatarImageView.context)
                    .data(logoUrl)
                    .target(avatarImageView)
                    .apply {
                        placeholder(R.drawable.ic_merchant_logo_placeholder)
                        error(R.drawable.ic_merchant_logo_placeholder)
                    }
                    .build()
                imageLoader.enqueue(request)
            } else {
                merchantLogos.loadImageWithPlaceholder(
                    avatarImageView,
                    data?.alias,
                    data?.aliasType
                )
            }

            // Missing card data falls back to empty strings before CardStyleHelper picks the icon
            // resource.
            val cardType = data?.cardType ?: ""
            val maskedCardNo = data?.maskedCardNo ?: ""
            showCardIcon(cardType, maskedCardNo)

            val membership = viewModel.loyaltyMembership.value
            // With no membership an empty id is passed, and showLoyaltyImage ignores it.
            showLoyaltyImage(membership?.loyaltyCardId ?: "")
        })

        return true
    }

    fun showConfirmReceipt(posConfirmReceiptData: PaymentDetails, showDetails: Boolean) {
        viewModel.updateReceiptData(posConfirmReceiptData, showDetails)
    }

    override fun isTransactionDetailsVisible(): Boolean = viewModel.detailsVisible.value ?: false

    override fun setTransactionDetailsVisibility(visibility: Int) {
        // Any value other than VISIBLE hides the details; neither path animates or writes
        // detailsVisible.
        if (visibility == View.VISIBLE) showReceiptDetails(false)
        else hideReceiptDetails(false)
    }

    private fun showCardIcon(cardType: String, maskedCard: String) {
        val iconRes = CardsHelper.getInstance().getCardIconRes(cardType, maskedCard)
        val cardIcon: Drawable? = ContextCompat.getDrawable(fragment.requireContext(), iconRes)
        val cardIconImageView = dataBinding.content.cardIcon
        cardIconImageView?.setImageDrawable(cardIcon)
    }

    private fun showLoyaltyImage(loyaltyProgramId: String) {
        if (loyaltyProgramId.isNotBlank()) {
            // When buildLogoUrl returns null, the placeholder drawable itself is loaded as the
            // image.
            val logoUrl = buildLogoUrl(loyaltyProgramId, 320)
            val avatarImageView = dataBinding.ivReceiptLoyaltyImage
            val imageLoader = Coil.imageLoader(avatarImageView.context)
            val request = if (logoUrl == null) {
                ImageRequest.Builder(avatarImageView.context)
                    .data(R.drawable.shape_card_image_placeholder)
                    .target(avatarImageView)
                    .build()
            } else {
                ImageRequest.Builder(avatarImageView.context)
                    .data(logoUrl)
                    .target(avatarImageView)
                    .apply {
                        placeholder(R.drawable.shape_card_image_placeholder)
                        error(R.drawable.shape_card_image_placeholder)
                    }
                    .build()
            }
            imageLoader.enqueue(request)
        }
    }

    fun showReceiptDetails(anim: Boolean) {
        // Until attachReceipt has placed the root in a container there is nothing to show or
        // animate, so the call does nothing.
        if (dataBinding.root.parent == null) return

        // The fee text and the details container swap places: the fee is hidden while the details
        // show.
        dataBinding.content.feeText?.visibility = View.GONE

        if (anim) {
            // Ending running transitions first keeps rapid toggles from overlapping; the
            // transition covers the root's grandparent so the surrounding layout animates too.
            TransitionManager.endTransitions(dataBinding.root.parent.parent as ViewGroup)
            TransitionManager.beginDelayedTransition(dataBinding.root.parent.parent as ViewGroup)
        }
        dataBinding.content.detailsContainer?.visibility = View.VISIBLE
    }

    fun hideReceiptDetails(anim: Boolean) {
        if (dataBinding.root.parent == null) return

        if (anim) {
            TransitionManager.endTransitions(dataBinding.root.parent.parent as ViewGroup)
            TransitionManager.beginDelayedTransition(dataBinding.root.parent.parent as ViewGroup)
        }
        dataBinding.content.detailsContainer?.visibility = View.GONE
        dataBinding.content.feeText?.visibility = View.VISIBLE
    }
}
