package dk.lorbelio.p2p.feature.gifts.money.receive.payout.self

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
import dk.lorbelio.p2p.databinding.PayoutSelfReceiptBinding
import dk.lorbelio.p2p.feature.base.mvvm.InjectableBindingFragment
import dk.lorbelio.p2p.feature.error.ErrorDetails
import dk.lorbelio.p2p.feature.gifts.money.receive.confirm.self.ReceiptResult
import dk.lorbelio.p2p.feature.notify.NotifyException
import dk.lorbelio.p2p.feature.notify.NotifyFactory
import dk.lorbelio.p2p.feature.notify.NotifyLength
import dk.lorbelio.p2p.feature.notify.NotifyType
import dk.lorbelio.p2p.service.model.ServiceError
import dk.lorbelio.p2p.widget.receipt.ReceiptSharer
import javax.inject.Inject
import util.exhaustive

class GiftPayOutSelfReceiptFragment : InjectableBindingFragment<PayoutSelfReceiptBinding, GiftPayOutSelfReceiptViewModel>()
{
    @Inject
    lateinit var receiptControl: GiftPayOutSelfReceiptView

    @Inject
    lateinit var userNotifier: NotifyFactory

    private var moreMenuItem: MenuItem? = null

    override fun initViewModel(viewModel: GiftPayOutSelfReceiptViewModel)
    {
        super.initViewModel(viewModel)

        viewModel.confirmResult.observe(viewLifecycleOwner, Observer {
            showReceipt(it)
        })

        viewModel.error.observe(viewLifecycleOwner, Observer {
            showState(it)
        })

        receiptControl.bindViewModel()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View
    {
        receiptControl.inflateBinding(layoutInflater, view?.findViewById(ViewIds.receipt_preview_root))

        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onCreate(savedInstanceState: Bundle?)
    {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater)
    {
        inflater.inflate(R.menu.menu_gifts_pay_out_self_receipt, menu)

        moreMenuItem = menu.findItem(R.id.action_gifts_pay_out_self_receipt_more)
        // The menu can be built before or after the result arrives. It stays hidden until a
        // receipt exists, and showReceipt turns it on later.
        moreMenuItem?.isVisible = viewModel.confirmResult.value != null

        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean
    {
        when (item.itemId)
        {
            R.id.action_gifts_pay_out_self_receipt_share ->
            {
                ReceiptSharer.shareReceiptWithPrompt(
                    receiptControl,
                    activity
                )
                return true
            }
        }

        return super.onOptionsItemSelected(item)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?)
    {
        super.onViewCreated(view, savedInstanceState)
        // The !! throws if the inflated layout has no view with id ViewIds.receipt.
        receiptControl.addBindingView(this.view?.findViewById<ViewGroup>(ViewIds.receipt)!!)
    }

    private fun showState(state: GiftPayOutSelfReceiptViewModel.ReceiptState)
    {
        when (state)
        {
            is GiftPayOutSelfReceiptViewModel.ReceiptState.GenericError ->
            {
                userNotifier.makeError(requireView(), state.throwable, NotifyException(), null, NotifyLength.Short, NotifyType.Error).confirm()
            }
            is GiftPayOutSelfReceiptViewModel.ReceiptState.ServiceErrorState ->
            {
                val container = requireView()
                val context = container.context
                val errorId = state.serviceError.errorId
                val message = when (state.serviceError.errorType)
                {
                    ServiceError.ErrorType.TooManyRequests -> context.getString(R.string.error_too_many_requests)
                    ServiceError.ErrorType.Timeout -> context.getString(R.string.error_network_timeout_connection)
                    ServiceError.ErrorType.Io -> context.getString(R.string.error_communication_timed_out)
                    ServiceError.ErrorType.Connection -> context.getString(R.string.error_no_internet_connection_message)
                    // These types share the generic message. Only their ErrorDetails differ,
                    // because serviceError is passed along.
                    ServiceError.ErrorType.AccessTokenExpired,
                    ServiceError.ErrorType.Backend,
                    ServiceError.ErrorType.NotFound,
                    ServiceError.ErrorType.HighRiskActionAuthorization -> context.getString(R.string.error_generic_error)
                    ServiceError.ErrorType.Unknown -> context.getString(R.string.error_generic_error)
                }.exhaustive
                // An id is appended only when it is present, e.g. "Request failed (E42)". A null
                // or empty id leaves the message as is.
                val fullMessage = if (errorId.isNullOrEmpty()) message else "$message ($errorId)"

                // Source location of this call, shown in the error details
                val caller = NotifyException().stackTrace[0]
                // Produces a line such as "at
                // pkg.GiftPayOutSelfReceiptFragment.showState(GiftPayOutSelfReceiptFragment.kt:192)".
                val location = "at " + caller.className + "." + caller.methodName + "(" + caller.fileName + ":" + caller.lineNumber + ")"

                userNotifier.makeErrorDetails(
                    container,
                    ErrorDetails(
                        fullMessage,
                        location,
                        state.serviceError
                    ),
                    NotifyLength.Short,
                    NotifyType.Error
                ).confirm()
            }
        }.exhaustive
    }

    private fun showReceipt(receipt: ReceiptResult.ReceiptSuccess)
    {
        // Arguments are positional and must follow the data class constructor order. The four
        // account and card fields are given empty strings.
        receiptControl.transaction = MoneyGiftPayOutSelfReceiptControlData(
            receipt.amount,
            receipt.date,
            receipt.giverName,
            receipt.giverAlias,
            receipt.giverProfileId,
            "",
            "",
            "",
            "",
            receipt.id
        )

        // Covers the case where the menu was created before the receipt arrived. If the menu does
        // not exist yet, onCreateOptionsMenu sets visibility from confirmResult instead.
        moreMenuItem?.isVisible = true
    }

    override fun getLayoutId(): Int = R.layout.fragment_gift_pay_out_self_receipt
}
