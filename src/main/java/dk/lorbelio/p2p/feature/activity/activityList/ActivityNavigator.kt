package dk.lorbelio.p2p.feature.activity.activityList

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import app.mvi.TrackingManager
import dk.lorbelio.mobilepay.R
import dk.lorbelio.p2p.feature.activity.activityList.generalactivities.ActivityListCallback
import dk.lorbelio.p2p.feature.activity.activityList.model.ActionRequest
import dk.lorbelio.p2p.feature.activity.activityList.subactivities.SubActivityListFragmentArgs
import dk.lorbelio.p2p.feature.activity.general.receipt.pos.success.PosSuccessReceiptFragmentArgs
import dk.lorbelio.p2p.feature.invoice.service.model.GetInvoiceReceiptResponse
import dk.lorbelio.p2p.feature.invoice.ui.receipts.InvoiceFailedReceiptFragmentArgs
import dk.lorbelio.p2p.feature.invoice.ui.receipts.InvoiceSuccessFragmentArgs
import dk.lorbelio.p2p.feature.money.send.weshare.WeShareConfirmFragmentArgs
import dk.lorbelio.p2p.feature.online.payment.OnlinePaymentActivity
import dk.lorbelio.p2p.feature.pos.service.PosReceipt
import dk.lorbelio.p2p.service.model.Payment
import dk.lorbelio.p2p.service.model.PaymentWithDetails

/**
 * Opens what an activity list asks for: the receipts its view model fetched, the screen an
 * action request names (product and action, through [ActionNavigator]) and the confirm screens of
 * a group's requests. The nav controller is looked up on each call, from the fragment's host.
 */
class ActivityNavigator @JvmOverloads constructor(
    private val fragment: Fragment,
    private val activity: FragmentActivity,
    private val callback: ActivityListCallback?,
    private val tracker: TrackingManager = TrackingManager(),
) {

    private val navController: NavController
        get() = fragment.findNavController()

    fun showPosSuccessReceipt(receipt: PosReceipt) {
        navController.navigate(
            R.id.action_global_posSuccessReceiptFragment,
            PosSuccessReceiptFragmentArgs(payment = null, receipt = receipt).toBundle(),
        )
    }

    /**
     * A paid invoice opens the success receipt; a rejected, expired or cancelled one the failed
     * receipt, which names its state.
     */
    fun showInvoiceReceipt(receiptInfo: GetInvoiceReceiptResponse, invoiceId: String) {
        if (receiptInfo.status.equals("Paid", ignoreCase = true)) {
            navController.navigate(
                R.id.action_global_invoiceSuccessFragment,
                InvoiceSuccessFragmentArgs(invoiceId, null, receiptInfo).toBundle(),
            )
        } else {
            navController.navigate(
                R.id.action_global_invoiceFailedReceiptFragment,
                InvoiceFailedReceiptFragmentArgs(invoiceId, receiptInfo).toBundle(),
            )
        }
    }

    /**
     * Mainframe products go to [ActivityListNavigator], the others to
     * [IntrepidProductActionHandler]; a null request does nothing.
     */
    fun handleAction(actionRequest: ActionRequest?) {
        ActionNavigator(
            activity,
            fragment.parentFragmentManager,
            IntrepidProductActionHandler(),
            ActivityListNavigator(),
            navController,
            tracker,
            emptyList(),
            false,
        ).dispatch(actionRequest)
    }

    fun showP2pRequestConfirm(details: PaymentWithDetails) {
        navController.navigate(R.id.action_global_p2pRequestConfirmFragment, bundleOf("payment" to details))
    }

    fun showWeShareConfirm(details: PaymentWithDetails) {
        navController.navigate(
            R.id.action_global_weShareConfirmFragment,
            WeShareConfirmFragmentArgs(details, null, null).toBundle(),
        )
    }

    /** The requests of a group request (its key and type, as a mainframe payment names them). */
    fun showGroupRequests(payment: Payment) {
        navController.navigate(
            R.id.action_global_subActivityListFragment,
            SubActivityListFragmentArgs(payment.key, payment.type, null).toBundle(),
        )
    }

    fun showPreviousScreen() {
        navController.popBackStack()
    }

    /**
     * Opens the online payment an activity asks the user to pay (started on another device); the
     * list's fragment gets the result under [OnlinePaymentActivity.RC_PAYMENT].
     */
    fun requestShowPayQuestion(paymentId: String, requestId: String) {
        fragment.startActivityForResult(
            OnlinePaymentActivity.buildIntent(activity, OnlinePaymentActivity.FlowType.DualDevice, paymentId, requestId),
            OnlinePaymentActivity.RC_PAYMENT,
        )
    }

    /** The activity search, as the list's search field opens it. */
    fun requestShowSearch(query: String?) {
        navController.navigate(R.id.activityListSearchFragment)
    }

    /** A direct link is dispatched as the list's deep link is. */
    fun requestRunDirectLinkAction(link: String) = handleAction(ActionRequest("", link))

    // The tree has no screen for these requests: each is logged as not implemented, as the
    // Intrepid actions without one are.
    fun requestReceiveForReportFraud(paymentId: String) = logUnimplemented(paymentId)
    fun requestDeleteActionConfirm(id: String) = logUnimplemented(id)
    fun requestShowDirectPayActionNotification(id: String) = logUnimplemented(id)
    fun requestReportFraudAction(id: String) = logUnimplemented(id)
    fun requestRemoveActionNotificationAction(id: String) = logUnimplemented(id)
    fun requestRunQrCodeSendAction(id: String) = logUnimplemented(id)
    fun requestNotifyActionNotification(id: String) = logUnimplemented(id)
    fun requestShowActionSheet() = logUnimplemented("action sheet")
    fun requestShowSendingAccounts() = logUnimplemented("sending accounts")
    fun requestOpenAliasEdit(id: String, title: String) = logUnimplemented("$id $title")
    fun requestShowDeletePayment(payment: Payment) = logUnimplemented(payment.key)
    fun requestShowSendAgain(payment: Payment) = logUnimplemented(payment.key)
    fun requestRunRefundActionForPayment(paymentId: String) = logUnimplemented(paymentId)
    fun requestPickUpMoneyForPayment(paymentId: String) = logUnimplemented(paymentId)
    fun requestAddReceiptAction(info: String) = logUnimplemented(info)
    fun requestShowInternalPaymentPrefixEdit(id: String) = logUnimplemented(id)
    fun requestBookkeepingData(id: String) = logUnimplemented(id)
    fun requestAddMemo(label: String) = logUnimplemented(label)
    fun requestAddNotifyMessageAction(paymentId: String) = logUnimplemented(paymentId)
    fun requestRemoveProposedPaymentNotification(label: String) = logUnimplemented(label)
    fun requestShowAppListHowToAction() = logUnimplemented("app list how-to")
    fun requestShowPayment() = logUnimplemented("payment")
    fun requestShowRequestQuestion(id: String, checksum: String) = logUnimplemented(id)
}
