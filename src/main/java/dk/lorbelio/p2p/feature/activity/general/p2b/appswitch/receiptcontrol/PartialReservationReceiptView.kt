/*
 * Receipt delegate for partial reservations, which uses the partial reservation layout and its
 * binding type. It loads the merchant logo by alias and alias type whenever confirmReceiptData
 * emits. mainView and altView are looked up by id inside the parent fragment's view each time they
 * are read, and are null while that view is absent.
 */
package dk.lorbelio.p2p.feature.activity.general.p2b.appswitch.receiptcontrol

import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import dk.lorbelio.mobilepay.R
import dk.lorbelio.p2p.ViewIds
import dk.lorbelio.p2p.databinding.ViewAppSwitchReceiptPartialReservationBinding
import dk.lorbelio.p2p.feature.base.mvvm.ReceiptFragmentDelegate
import dk.lorbelio.p2p.helper.imageloader.UrlImageLoader
import dk.lorbelio.p2p.service.model.PaymentWithDetails

class PartialReservationReceiptView(
    override val viewModel: ReceiptViewModel,
    val parent: Fragment,
    val merchantLogos: UrlImageLoader
) : ReceiptFragmentDelegate<ViewAppSwitchReceiptPartialReservationBinding, ReceiptViewModel, PaymentWithDetails>(parent) {

    override val mainView: ConstraintLayout? get() = parent.view?.findViewById(ViewIds.main_view)
    override val altView: TextView? get() =  parent.view?.findViewById(ViewIds.alt_view)
    override val layoutId: Int = R.layout.view_app_switch_receipt_partial_reservation

    override fun bindViewModel(viewModel: ReceiptViewModel) {
        super.bindViewModel(viewModel)

        // This must be called once the fragment's view exists, because viewLifecycleOwner throws
        // before then. The observer is removed automatically when the view is destroyed.
        viewModel.confirmReceiptData.observe(parent.viewLifecycleOwner, Observer {

            val logoImageView = parent.view?.findViewById<ImageView>(ViewIds.iv_merchant_logo)

            // A null alias or alias type is passed on as is to loadImageWithPlaceholder. A missing
            // logo view in this layout makes the !! throw a NullPointerException.
            merchantLogos.loadImageWithPlaceholder(
                logoImageView!!,
                viewModel.confirmReceiptData.value?.alias,
                viewModel.confirmReceiptData.value?.aliasType
            )
        })
    }
}
