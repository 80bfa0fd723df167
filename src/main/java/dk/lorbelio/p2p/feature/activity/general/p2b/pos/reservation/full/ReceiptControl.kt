/*
 * Owns a separately inflated PosReservationReceiptBinding and connects it to a ReceiptViewModel.
 * It implements ReceiptView so ReceiptSharer can read the receipt view and toggle the details. The
 * call order is: bind(fragment) first, then attachTo(container), then setReceiptData. After that,
 * changes to shareEnabled switch between the status header and the transaction details, and
 * dataLoaded triggers the merchant logo load.
 */
package dk.lorbelio.p2p.feature.activity.general.p2b.pos.reservation.full

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.transition.TransitionManager
import coil.Coil
import coil.request.ImageRequest
import dk.lorbelio.mobilepay.R
import dk.lorbelio.p2p.base.BaseApplication
import dk.lorbelio.p2p.databinding.PosReservationReceiptBinding
import dk.lorbelio.p2p.feature.money.send.pos.PaymentDetails
import dk.lorbelio.p2p.helper.imageloader.UrlImageLoader
import dk.lorbelio.p2p.widget.receipt.ReceiptView

class ReceiptControl(
    val merchantLogos: UrlImageLoader,
    val viewModel: ReceiptViewModel
) : ReceiptView {
    private var fragment: Fragment? = null
    /**
     * Every member that touches the binding throws until bind has run.
     */
    private lateinit var dataBinding: PosReservationReceiptBinding

    override fun getReceipt(): View = getRootView()

    override fun isTransactionDetailsVisible(): Boolean {
        // Null is treated as false; ReceiptViewModel initialises the value to false.
        return viewModel.shareEnabled.value ?: false
    }

    fun attachTo(rootView: ViewGroup) {
        rootView.addView(dataBinding.root)
    }

    fun showTransactionDetails(animate: Boolean) {
        // Safe calls make this a no-op when the status layout is absent.
        dataBinding.statusBinding?.headerText?.visibility = View.GONE


        if (animate) {
            // The root's parent is the container from attachTo, and that container's parent is the
            // transition scene. Ending running transitions first stops quick toggles from stacking
            // up.
            TransitionManager.endTransitions(dataBinding.root.parent.parent as ViewGroup)
            TransitionManager.beginDelayedTransition(dataBinding.root.parent.parent as ViewGroup)
        }
        dataBinding.statusBinding?.transactionDetails?.visibility = View.VISIBLE
    }

    fun getRootView(): View {
        return dataBinding.root
    }

    /**
     * This needs to be called to initialize this class
     */
    fun bind(fragment: Fragment) {
        BaseApplication.getInstance().injectionComponent.inject(this)

        this.fragment = fragment
        // Inflated with no parent and without attaching; attachTo adds it to the container later.
        dataBinding = PosReservationReceiptBinding.inflate(
            LayoutInflater.from(fragment.context), null, false
        )
        dataBinding.lifecycleOwner = fragment
        dataBinding.reservationModel = viewModel

        // Because shareEnabled starts false, the first delivery calls showReceipt(true). That
        // method returns early if the root is not yet attached.
        viewModel.shareEnabled.observe(fragment.viewLifecycleOwner) { withDetails ->
            if (withDetails == true) {
                showTransactionDetails(true)
            } else {
                showReceipt(true)
            }
        }

        // The emitted value is ignored; the logo is read from receiptData, which publishReceipt
        // sets before dataLoaded.
        viewModel.dataLoaded.observe(fragment.viewLifecycleOwner) {
            val logoUrl = viewModel.receiptData.value?.logoUrl

            // A non-empty URL is loaded with Coil. Null or "" falls through to merchantLogos,
            // which keys the image on alias and aliasType instead.
            if (logoUrl?.isNotEmpty() == true) {
                val imageView = dataBinding.receiptHeader.ivMerchantLogo

                Coil.imageLoader(imageView.context).apply {
                    when (logoUrl) {
                        null -> {
                            val request = ImageRequest.Builder(imageView.context)
                                .data(R.drawable.ic_merchant_logo_placeholder)
                                .target(imageView)
                                .build()

                            enqueue(request)
                        }
                        else -> {
                            val request = ImageRequest.Builder(imageView.context)
                                .data(logoUrl)
                                .target(imageView)
                                .apply {
                                    // The same placeholder drawable shows while loading and
                                    // replaces the image if the load fails.
                                    placeholder(R.drawable.ic_merchant_logo_placeholder)
                                    error(R.drawable.ic_merchant_logo_placeholder)
                                }
                                .build()

                            enqueue(request)
                        }
                    }
                }
            } else {
                dataBinding.receiptHeader.ivMerchantLogo.let {
                    merchantLogos.loadImageWithPlaceholder(
                        it,
                        viewModel.receiptData.value?.alias,
                        viewModel.receiptData.value?.aliasType
                    )
                }
            }
        }
    }

    /**
     * This method provides the data displayed in the receipt.
     */
    fun setReceiptData(posConfirmReceiptData: PaymentDetails, animate: Boolean) {
        // Routing through the view model is what triggers the dataLoaded observer and so the logo
        // load.
        viewModel.publishReceipt(posConfirmReceiptData, animate)
    }

    fun showReceipt(animate: Boolean) {
        val root = dataBinding.root
        // Not yet attached: there is no parent chain to animate, so nothing changes.
        if (root.parent == null) {
            return
        }

        if (animate) {
            TransitionManager.endTransitions(dataBinding.root.parent.parent as ViewGroup)
            TransitionManager.beginDelayedTransition(dataBinding.root.parent.parent as ViewGroup)
        }
        dataBinding.statusBinding?.transactionDetails?.visibility = View.GONE
        dataBinding.statusBinding?.headerText?.visibility = View.VISIBLE

    }

    /**
     * VISIBLE shows the details. Any other value, such as INVISIBLE or GONE, shows the receipt.
     * Neither path animates.
     */
    override fun setTransactionDetailsVisibility(visibility: Int) {
        if (visibility == View.VISIBLE) {
            showTransactionDetails(false)
        } else {
            showReceipt(false)
        }
    }
}
