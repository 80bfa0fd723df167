/*
 * Shows the receipt for a gift payout to a MyShop. The injected view model loads the receipt, and
 * this fragment observes its receipt and error streams. A successful result goes to
 * ReceiptControl, and each error becomes a short error notification. ReceiptControl is wired up
 * from three hooks: its binding is inflated in onCreateView, it gets the receipt view in
 * onViewCreated, and it binds its view model in initViewModel. The menu's more item stays hidden
 * until a receipt exists, and the share item hands ReceiptControl to ReceiptSharer.
 */
package dk.lorbelio.p2p.feature.gifts.money.receive.payout.myshop

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import dk.lorbelio.mobilepay.R
import dk.lorbelio.p2p.ViewIds
import dk.lorbelio.p2p.databinding.ReceiptFrameBinding
import dk.lorbelio.p2p.feature.base.mvvm.InjectableBindingFragment
import dk.lorbelio.p2p.feature.gifts.money.receive.confirm.myshop.MyShopPayOutResult
import dk.lorbelio.p2p.feature.gifts.money.receive.payout.myshop.GiftPayOutMyShopReceiptViewModel.ReceiptViewError
import dk.lorbelio.p2p.feature.notify.NotifyException
import dk.lorbelio.p2p.feature.notify.NotifyFactory
import dk.lorbelio.p2p.feature.notify.NotifyLength
import dk.lorbelio.p2p.feature.notify.NotifyType
import dk.lorbelio.p2p.widget.receipt.ReceiptSharer
import javax.inject.Inject
import util.exhaustive

class GiftPayOutMyShopReceiptFragment :
    InjectableBindingFragment<ReceiptFrameBinding, GiftPayOutMyShopReceiptViewModel>() {

    @Inject
    lateinit var userNotifier: NotifyFactory

    @Inject
    lateinit var receiptControl: ReceiptControl

    private var moreMenuItem: MenuItem? = null

    override val layoutId: Int = R.layout.fragment_gift_pay_out_my_shop_receipt

    override fun initViewModel(viewModel: GiftPayOutMyShopReceiptViewModel) {
        super.initViewModel(viewModel)
        // Observers are tied to viewLifecycleOwner, so they detach when the view is destroyed. A
        // recreated view gets the last receipt again, because LiveData redelivers its current
        // value.
        viewModel.receipt.observe(viewLifecycleOwner, Observer { receipt ->
            showReceipt(receipt)
        })
        viewModel.errorEvents.observe(viewLifecycleOwner, Observer(::showViewError))
        receiptControl.bindViewModel()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Without this, onCreateOptionsMenu is not called, and neither the more item nor the share
        // item appears.
        setHasOptionsMenu(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        val rootView = super.onCreateView(inflater, container, savedInstanceState)

        // The receipt layout is inflated into the container inside the root view from the base
        // class, so it is in place before the view is returned.
        receiptControl.inflateBinding(layoutInflater, rootView.findViewById(ViewIds.receiptContainer))

        return rootView
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {

        inflater.inflate(R.menu.menu_gifts_pay_out_my_shop_receipt, menu)
        moreMenuItem = menu.findItem(R.id.action_gifts_pay_out_myshop_receipt_more)
        // This covers a receipt that arrived before the menu existed: showReceipt then ran while
        // moreMenuItem was still null, so only this check can show the item.
        moreMenuItem?.isVisible = viewModel.receipt.value != null

        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        // Only the share action is handled here; every other item, the more item included, goes to
        // the superclass.
        return if (item.itemId == R.id.action_gifts_pay_out_myshop_receipt_share) {
            ReceiptSharer.shareReceiptWithPrompt(receiptControl, activity)
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The receipt view is looked up under ViewIds.receipt in the fragment's own view, which is
        // the same view passed in here.
        receiptControl.addBindingView(this.view?.findViewById<ViewGroup>(ViewIds.receipt)!!)
    }

    private fun showViewError(error: ReceiptViewError) {
        // The when is the receiver of exhaustive, so it is an expression, and the compiler rejects
        // it unless every ReceiptViewError subclass is handled.
        when (error) {
            is ReceiptViewError.GenericError -> {
                userNotifier
                    .makeError(
                        container = requireView(),
                        exception = error.throwable,
                        userNotifierInvocationPoint = NotifyException(),
                        type = NotifyType.Error,
                        length = NotifyLength.Short
                    )
                    .confirm()
            }
            is ReceiptViewError.GetPayOutMoneyGiftToMyShopReceiptError -> {
                userNotifier.makeServiceError(
                    container = requireView(),
                    serviceError = error.serviceError,
                    type = NotifyType.Error,
                    length = NotifyLength.Short
                ).confirm()
            }
        }.exhaustive
    }

    /**
     * This maps the success result onto MyShopReceiptData, using eTransactionId as the receipt id.
     * It then reveals the more item, which only works if the menu has already been created.
     */
    private fun showReceipt(receipt: MyShopPayOutResult.MyShopPayOutSuccess) =
        with(receiptControl) {
            setTransaction(
                MyShopReceiptData(
                    amount = receipt.amount,
                    date = receipt.date,
                    myShopName = receipt.myShopName,
                    myShopAlias = receipt.myShopAlias,
                    myShopId = receipt.myShopId,
                    debAccountTp = "",
                    debAccount = "",
                    maskedCardNo = "",
                    cardType = "",
                    id = receipt.eTransactionId
                )
            )
            moreMenuItem?.isVisible = true
        }
}
