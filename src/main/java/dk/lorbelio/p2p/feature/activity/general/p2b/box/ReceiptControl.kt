/*
 * Fills the box pay-in receipt view from a ReceiptPresenter on behalf of a parent fragment. The
 * main and alternative views are looked up in the parent's view each time they are read, so they
 * are null while the parent has no view. bindViewModel extends the base binding with an observer
 * that loads the owner's profile image into riv_user_image whenever confirmReceiptData changes.
 */
package dk.lorbelio.p2p.feature.activity.general.p2b.box

import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import dk.lorbelio.mobilepay.R
import dk.lorbelio.p2p.ViewIds
import dk.lorbelio.p2p.databinding.BoxReceiptBinding
import dk.lorbelio.p2p.feature.base.mvvm.ReceiptFragmentDelegate
import dk.lorbelio.p2p.feature.box.model.ReceiptData
import dk.lorbelio.p2p.helper.imageloader.ImageLoader

class ReceiptControl(
    override val viewModel: ReceiptPresenter,
    val parent: Fragment
    ) : ReceiptFragmentDelegate<BoxReceiptBinding, ReceiptPresenter, ReceiptData>(parent) {
    override val layoutId: Int = R.layout.view_box_pay_in_receipt

    /**
     * A getter rather than a stored value, so the lookup always reflects the parent's current
     * view.
     */
    override val mainView get() =
        parent.view?.findViewById<ConstraintLayout>(ViewIds.main_layout)

    override val altView get() =
        parent.view?.findViewById<TextView>(ViewIds.error_message)

    override fun bindViewModel(viewModel: ReceiptPresenter) {
        super.bindViewModel(viewModel)

        // The observer is tied to the parent's view lifecycle, so bindViewModel must be called
        // only after the parent's view exists.
        viewModel.confirmReceiptData.observe(parent.viewLifecycleOwner, Observer { receiptData ->
            ImageLoader.getSharedInstance().displayImageWithFallback(
                parent.requireContext(),
                null,
                receiptData?.ownerProfileId,
                parent.view?.findViewById<ImageView>(ViewIds.riv_user_image)!!,
                receiptData?.ownerMobilePayUserAlias,
                receiptData?.ownerMobilePayUserName
            )
        })
    }
}
