/*
 * Shows the success receipt layout for an online payment, filling in the delivery addresses and
 * merchant logo. After the base delegate binds the shared view model, one observer on the
 * fragment's view lifecycle handles each receipt emission. It writes the formatted home and
 * delivery addresses and enqueues a Coil logo request, so the screen refreshes whenever the data
 * changes.
 */
package dk.lorbelio.p2p.feature.online.payment.receipt

import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import address.formatWithName
import coil.imageLoader
import coil.request.ImageRequest
import com.makeramen.roundedimageview.RoundedImageView
import dk.lorbelio.mobilepay.R
import dk.lorbelio.p2p.ViewIds
import dk.lorbelio.p2p.base.BaseApplication
import dk.lorbelio.p2p.databinding.ReceiptBinding
import dk.lorbelio.p2p.feature.base.mvvm.ReceiptFragmentDelegate
import dk.lorbelio.p2p.feature.online.payment.repository.OnlinePaymentReceiptState

class SuccessReceiptView(
    override val viewModel: ReceiptViewModel,
    private val parent: Fragment
) : ReceiptFragmentDelegate<ReceiptBinding, ReceiptViewModel, OnlinePaymentReceiptState.Success>(parent) {
    override val layoutId: Int = R.layout.view_online_payment_success_receipt
    /**
     * Looked up from the current fragment view on each access, so this is null before that view
     * exists.
     */
    override val mainView: View? get() = parent.view?.findViewById(ViewIds.main)
    override val altView: View? get() = parent.view?.findViewById(ViewIds.alt)

    override fun bindViewModel(viewModel: ReceiptViewModel) {
        super<ReceiptFragmentDelegate>.bindViewModel(viewModel)

        // Tied to the view lifecycle owner, so the observer stops when the fragment's view is
        // destroyed.
        viewModel.confirmReceiptData.observe(parent.viewLifecycleOwner) { details ->

            details?.deliveryData?.homeAddress?.let { homeAddress ->
                parent.view?.findViewById<TextView>(ViewIds.home)!!.text = homeAddress.formatWithName(parent.resources)
            }

            // Like the home address, this is written only when present and left unchanged
            // otherwise. The !! requires both the fragment view and the text view to exist at this
            // point.
            details?.deliveryData?.deliveryAddress?.let { recipientAddress ->
                parent.view?.findViewById<TextView>(ViewIds.recipient)!!.text = recipientAddress.formatWithName(parent.resources)
            }

            parent.view?.findViewById<RoundedImageView>(ViewIds.logo)?.let { logoImgView ->
                val logoDrawable = R.drawable.ic_merchant_logo_placeholder

                val imageLoader = BaseApplication.getInstance().imageLoader ?: logoImgView.context.imageLoader

                // Without a URL the placeholder is loaded directly. With one, the placeholder
                // covers the wait and any load error.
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
