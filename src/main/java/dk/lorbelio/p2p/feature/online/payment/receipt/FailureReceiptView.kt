/*
 * Shows the failure receipt layout for an online payment and loads the merchant logo into it. The
 * base delegate binds the shared view model first. This class then observes the receipt data on
 * the fragment's view lifecycle. On each emission it enqueues a Coil request for the logo view,
 * using the merchant's URL when present and the placeholder drawable otherwise.
 */
package dk.lorbelio.p2p.feature.online.payment.receipt

import android.view.View
import androidx.fragment.app.Fragment
import coil.imageLoader
import coil.request.ImageRequest
import com.makeramen.roundedimageview.RoundedImageView
import dk.lorbelio.mobilepay.R
import dk.lorbelio.p2p.ViewIds
import dk.lorbelio.p2p.base.BaseApplication
import dk.lorbelio.p2p.databinding.OnlinePaymentReceiptBinding
import dk.lorbelio.p2p.feature.base.mvvm.ReceiptFragmentDelegate
import dk.lorbelio.p2p.feature.online.payment.repository.OnlinePaymentReceiptState

class FailureReceiptView(
    override val viewModel: ReceiptViewModel,
    private val parent: Fragment
) : ReceiptFragmentDelegate<OnlinePaymentReceiptBinding, ReceiptViewModel, OnlinePaymentReceiptState.Success>(parent) {
    override val layoutId: Int = R.layout.view_online_payment_failure_receipt
    /**
     * This layout exposes no main or alternate view, so both getters return null.
     */
    override val mainView: View? get() = null
    override val altView: View? get() = null

    override fun bindViewModel(viewModel: ReceiptViewModel) {
        super<ReceiptFragmentDelegate>.bindViewModel(viewModel)

        // If the fragment has no view when data arrives, nothing is loaded.
        viewModel.confirmReceiptData.observe(parent.viewLifecycleOwner) { details ->
            parent.view?.findViewById<RoundedImageView>(ViewIds.logo)?.let { logoImgView ->
                val logoDrawable = R.drawable.ic_merchant_logo_placeholder

                // Prefers the application's loader and falls back to the one from the image view's
                // context.
                val imageLoader = BaseApplication.getInstance().imageLoader ?: logoImgView.context.imageLoader

                // A null receipt or missing URL loads the placeholder directly. Otherwise the
                // placeholder shows while loading and again if the URL fails.
                if (details?.merchantLogoUrl == null) {
                    imageLoader.enqueue(
                        ImageRequest.Builder(logoImgView.context)
                            .data(logoDrawable)
                            .target(logoImgView)
                            .build()
                    )
                } else {
                    imageLoader.enqueue(
                        ImageRequest.Builder(logoImgView.context)
                            .data(details.merchantLogoUrl)
                            .target(logoImgView)
                            .placeholder(logoDrawable)
                            .error(logoDrawable)
                            .build()
                    )
                }
            }
        }
    }
}
