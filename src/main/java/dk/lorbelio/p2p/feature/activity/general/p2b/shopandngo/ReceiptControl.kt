/*
 * Builds and holds the receipt view for one payment, and acts as the ReceiptView handed to receipt
 * sharing. bind must run before attachReceipt, rootView or getReceipt, because they all read the
 * lateinit dataBinding. Each bind inflates a fresh layout, takes any earlier root out of its
 * parent and unregisters the earlier payments callback, so only the newest callback stays on the
 * view model. showPayment writes into the view model's observable field, which the binding and the
 * logo callback both watch.
 */
package dk.lorbelio.p2p.feature.activity.general.p2b.shopandngo

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.Observable
import dk.lorbelio.p2p.base.BaseApplication
import dk.lorbelio.p2p.databinding.ShopAndNgoFailReceiptBinding
import dk.lorbelio.p2p.helper.imageloader.UrlImageLoader
import dk.lorbelio.p2p.service.model.PaymentWithDetails
import dk.lorbelio.p2p.widget.receipt.ReceiptView

class ReceiptControl(
    private val merchantLogos: UrlImageLoader,
    private val viewModel: ReceiptPaymentViewModel
) : ReceiptView {
    private lateinit var dataBinding : ShopAndNgoFailReceiptBinding
    private lateinit var context: Context
    private var paymentsCallback: Observable.OnPropertyChangedCallback? = null

    override fun getReceipt(): View = rootView

    /**
     * Always reports false, and the visibility setter below does nothing, so transaction details
     * are never shown from here.
     */
    override fun isTransactionDetailsVisible(): Boolean {
        return false
    }

    override fun setTransactionDetailsVisibility(visibility: Int) {

    }

    val rootView: View
        get() = dataBinding.root

    fun attachReceipt(rootView : ViewGroup) {
        rootView.addView(dataBinding.root)
    }

    fun bind(context: Context) {

        BaseApplication.getInstance().injectionComponent.inject(this)

        this.context = context

        // On the first bind there is no binding yet, and reading it would throw, so the old root
        // is only detached when one exists.
        if (this::dataBinding.isInitialized) {
            (dataBinding.root.parent as? ViewGroup)?.removeView(dataBinding.root)
        }
        // Without this, each rebind would leave an older callback loading logos into a view that
        // is no longer shown.
        paymentsCallback?.let { viewModel.payments.removeOnPropertyChangedCallback(it) }
        // Inflated with no parent and without attaching, so attachReceipt decides where the view
        // goes.
        dataBinding = ShopAndNgoFailReceiptBinding.inflate (LayoutInflater.from(context), null, false)

        dataBinding.setViewModel(viewModel)

        val callback = object: Observable.OnPropertyChangedCallback() {

            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                // Reloads the logo on every payment change.
                merchantLogos.loadImageWithPlaceholder(
                    dataBinding.receiptHeader.ivMerchantLogo,
                    viewModel.payments.get()?.alias,
                    viewModel.payments.get()?.aliasType
                )
            }
        }
        // Kept so that the next bind can remove exactly this callback.
        paymentsCallback = callback
        viewModel.payments.addOnPropertyChangedCallback(callback)
    }

    fun showPayment(paymentWithDetails : PaymentWithDetails ) {
        viewModel.postPayment(paymentWithDetails)
    }


}
