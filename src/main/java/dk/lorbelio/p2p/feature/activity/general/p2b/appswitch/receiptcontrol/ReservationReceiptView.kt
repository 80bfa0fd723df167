/*
 * Receipt delegate for reservations, which uses the reservation layout. It follows the same
 * binding pattern as the other receipt views: after the base binding, it reloads the merchant logo
 * from the receipt's alias and alias type on every confirmReceiptData emission. The view accessors
 * search the parent fragment's view by id on each read instead of caching the result.
 */
package dk.lorbelio.p2p.feature.activity.general.p2b.appswitch.receiptcontrol

import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import dk.lorbelio.mobilepay.R
import dk.lorbelio.p2p.ViewIds
import dk.lorbelio.p2p.databinding.ViewAppSwitchReceiptReservationBinding
import dk.lorbelio.p2p.feature.base.mvvm.ReceiptFragmentDelegate
import dk.lorbelio.p2p.helper.imageloader.UrlImageLoader
import dk.lorbelio.p2p.service.model.PaymentWithDetails

class ReservationReceiptView(
    override val viewModel: ReceiptViewModel,
    val parent: Fragment,
    val merchantLogos: UrlImageLoader
) : ReceiptFragmentDelegate<ViewAppSwitchReceiptReservationBinding, ReceiptViewModel, PaymentWithDetails>(parent) {

    override val mainView: ConstraintLayout? get() =  parent.view?.findViewById(ViewIds.main_view)
    override val altView: TextView? get() = parent.view?.findViewById(ViewIds.alt_view)
    override val layoutId: Int = R.layout.view_app_switch_receipt_reservation

    override fun bindViewModel(viewModel: ReceiptViewModel) {
        super.bindViewModel(viewModel)

        // The observation is scoped to the view lifecycle, so repeated view creation gets fresh
        // observers. Calling this before onCreateView finishes would throw.
        viewModel.confirmReceiptData.observe(parent.viewLifecycleOwner, Observer {

            val logoImageView = parent.view?.findViewById<ImageView>(ViewIds.iv_merchant_logo)

            // The !! fails fast if iv_merchant_logo is absent from the reservation layout. The
            // alias values come from confirmReceiptData.value at the moment the observer fires.
            merchantLogos.loadImageWithPlaceholder(
                logoImageView!!,
                viewModel.confirmReceiptData.value?.alias,
                viewModel.confirmReceiptData.value?.aliasType
            )
        })
    }
}
