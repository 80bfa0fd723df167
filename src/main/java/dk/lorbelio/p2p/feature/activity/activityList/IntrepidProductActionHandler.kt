/*
 * Routes an activity-list entry, given as a product, an action and a JSON payload, to the screen
 * or callback that handles it. dispatch stores the host activity, fragment manager, nav
 * controller, tracker, payment sources and subscription-flow flag in fields, then picks a
 * per-product handler. That handler picks a per-action helper, which reads ids from the JSON and
 * then navigates with a global nav action and Safe Args bundle, starts an activity, shows a
 * payment-source picker or calls one of the injected lambdas. Unmatched products and actions go to
 * notImplementedFunction or are logged through Timber, except for MyShop, which ignores them. The
 * handlers read the stored fields, so dispatch must run before any of them, and each call replaces
 * what the previous call stored.
 */
package dk.lorbelio.p2p.feature.activity.activityList

import android.app.Activity
import androidx.activity.ComponentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import dk.lorbelio.mobilepay.R
import dk.lorbelio.p2p.NavigationActions
import dk.lorbelio.p2p.feature.activity.activityList.model.Action
import dk.lorbelio.p2p.feature.activity.activityList.model.Product
import dk.lorbelio.p2p.feature.activity.general.p2b.box.BoxPayInReceiptFragmentArgs
import dk.lorbelio.p2p.feature.activity.general.p2b.box.payout.mobilepayuser.BoxPayOutMobilePayUserReceiptFragmentArgs
import dk.lorbelio.p2p.feature.activity.general.p2b.online.OnlinePaymentReceiptFragmentArgs
import dk.lorbelio.p2p.feature.activity.general.p2p.P2pPaymentReceiptFragmentArgs
import dk.lorbelio.p2p.feature.activity.general.receipt.pos.success.PosSuccessReceiptFragmentArgs
import dk.lorbelio.p2p.feature.activity.general.p2b.rp.oneoff.SubscriptionsOneOffReceiptFragmentArgs
import dk.lorbelio.p2p.feature.activity.general.p2b.rp.payment.SubscriptionsPaymentReceiptFragmentArgs
import dk.lorbelio.p2p.feature.activity.general.p2b.rp.refund.SubscriptionsRefundReceiptFragmentArgs
import dk.lorbelio.p2p.feature.component.addnewpaymentsourcepicker.AddNewPaymentSourceType
import dk.lorbelio.p2p.feature.component.paymentsourcepicker.PaymentSourceFilter
import dk.lorbelio.p2p.feature.component.paymentsourcepicker.PaymentSourcePickerSheet
import dk.lorbelio.p2p.feature.component.paymentsourcepicker.addNewSourceTypes
import dk.lorbelio.p2p.feature.gifts.model.GiftType
import dk.lorbelio.p2p.feature.gifts.receipt.purchase.GiftsReceiptFragmentArgs
import dk.lorbelio.p2p.feature.gifts.receipt.refund.GiftsRefundReceiptFragmentArgs
import dk.lorbelio.p2p.feature.invoice.ui.confirm.InvoiceFuturePaymentFragmentArgs
import dk.lorbelio.p2p.feature.limits.LimitsActivity
import dk.lorbelio.p2p.feature.money.send.p2p.confirm.P2pReceiptType
import dk.lorbelio.p2p.feature.myshop.ui.receipt.MyShopReceiptFragmentArgs
import dk.lorbelio.p2p.feature.pos.service.PosReceipt
import dk.lorbelio.p2p.feature.pos.service.PosReceiptService
import dk.lorbelio.p2p.feature.repository.paymentsources.PaymentSource
import dk.lorbelio.p2p.feature.request.repository.RequestReceiptType
import dk.lorbelio.p2p.feature.subscriptions.recurringpayment.SubscriptionsRecurringPaymentFragmentArgs
import dk.lorbelio.p2p.feature.subscriptions.recurringpayment.retry.RetryPaymentFragmentArgs
import dk.lorbelio.p2p.helper.DeepLinkHandler
import dk.lorbelio.p2p.ui.recurring.SubscriptionsActivity
import dk.lorbelio.p2p.service.model.ServiceResult
import kotlinx.coroutines.launch
import org.json.JSONObject
import timber.log.Timber
import app.mvi.TrackingManager
import util.exhaustive

/**
 * Every constructor argument has a default, so callers pass only the callbacks their screen
 * supports; apart from notImplementedFunction, the default lambdas do nothing. Invoice receipts,
 * subscription rejection and card changes are handed to these lambdas rather than handled here,
 * and posService is used only for POS receipts.
 */
class IntrepidProductActionHandler(
    private val getInvoiceReceiptDataUseCase: (invoiceId: String) -> Unit = {},
    private val rejectSubscriptionPaymentUseCase: (paymentId: String) -> Unit = {},
    private val changeCardSubscriptionPaymentUseCase: (accountNr: String, paymentId: String) -> Unit = { _, _ -> },
    private val notImplementedFunction: (Any) -> Unit = {
        logUnimplemented(it)
    },
    private val startAddCardFlow: (String) -> Unit = {},
    private val addPaymentSource: (
        paymentId: String,
        paymentSources: List<PaymentSource>,
        additionTypes: List<AddNewPaymentSourceType>,
    ) -> Unit = { _, _, _ -> },
    private val enabledPaymentSourceForSubscription: PaymentSourceFilter =
        PaymentSourceFilter.CARDS_WITH_DISABLED_ACCOUNTS,
    private val posService: PosReceiptService? = null,
) {

    // Nullable and set on each dispatch; the handlers that need it (POS receipts, new agreements,
    // limits) do nothing when it is null.
    private var activity: Activity? = null

    // These four are lateinit and first assigned by dispatch, so reading one before the first
    // dispatch throws UninitializedPropertyAccessException; no handler can be used without going
    // through dispatch.
    private lateinit var fragmentManager: FragmentManager
    private lateinit var navController: NavController
    private lateinit var tracker: TrackingManager
    // The sources from the last dispatch; the change-card picker lists these and passes the same
    // list on to addPaymentSource.
    private lateinit var paymentSources: List<PaymentSource>
    // Only decides whether the change-card picker shows its add-card option.
    private var isSubscriptionFlow = false

    companion object

    // Fetches a POS receipt and opens it once it has loaded. This works only when the activity
    // stored by dispatch is a ComponentActivity, because the fetch runs in that activity's
    // lifecycleScope and is cancelled with it; otherwise nothing happens.
    private val getPosReceiptDataUseCase: (String) -> Unit = { paymentId ->
        val componentActivity = activity as? ComponentActivity
        if (componentActivity != null) {
            componentActivity.lifecycleScope.launch {
                // With no posService, data is null and matches neither branch below, so the tap
                // has no visible effect.
                val data = posService?.fetchReceipt(paymentId)
                if (data is ServiceResult.Success) {
                    // navController is read when the fetch finishes, so if another dispatch ran in
                    // the meantime the receipt opens on the controller stored by that later call.
                    openPosSuccessReceipt(data.data)
                } else if (data is ServiceResult.Failure) {
                    // Failures are only logged; the user sees no error.
                    Timber.w(data.toString())
                }
            }
        }
    }

    // The single entry point: it overwrites every field before routing, so each handler sees the
    // context of the current call. Products are compared in turn against the Product constants.
    // For example, product GIFTS with action OPEN_REFUNDED_RECEIPT goes to handleGiftsAction and
    // then to handleGiftRefund. For an unmatched product, its name is passed to
    // notImplementedFunction.
    @Suppress("LongParameterList")
    fun dispatch(
        activity: Activity?,
        fragmentManager: FragmentManager,
        navController: NavController,
        product: Enum<Product>,
        action: Enum<Action>,
        jsonObject: JSONObject,
        tracker: TrackingManager,
        paymentSources: List<PaymentSource>,
        isSubscriptionFlow: Boolean,
    ) {
        this.activity = activity
        this.fragmentManager = fragmentManager
        this.navController = navController
        this.tracker = tracker
        this.paymentSources = paymentSources
        this.isSubscriptionFlow = isSubscriptionFlow
        when {
            product == Product.POS -> handlePosAction(action, jsonObject)
            product == Product.INVOICE -> handleInvoiceAction(action, jsonObject)
            product == Product.OCCASIONS -> handleOccasionsAction(action, jsonObject)
            product == Product.SUBSCRIPTIONS -> handleSubscriptionAction(action, jsonObject)
            product == Product.MYSHOP -> handleMyShopAction(action, jsonObject)
            product == Product.ONLINE -> handleOnlineAction(action, jsonObject)
            product == Product.GIFTS -> handleGiftsAction(action, jsonObject)
            product == Product.P2P -> handleP2pAction(action, jsonObject)
            else -> notImplementedFunction(product.name)
        }
    }

    // Each subscription action reads its own key from data, so the JSON shape depends on the
    // action: payment_id for most, refund_id for refunds, agreement_id for consent, and none for
    // raising the limit.
    private fun handleSubscriptionAction(action: Enum<Action>, data: JSONObject) {
        when {
            action == Action.CHANGE_CARD -> handleChangeCard(data)
            action == Action.OPEN_CONSENT -> openNewAgreement(data)
            action == Action.RAISE_LIMIT -> raiseLimit()
            action == Action.REJECT -> handleReject(data)
            action == Action.OPEN_CONFIRMATION -> handleConfirmation(data)
            action == Action.OPEN_FUTURE_PAYMENT -> handleFuturePayment(data)
            action == Action.OPEN_RECEIPT -> handlePaymentReceipt(data)
            action == Action.OPEN_ONE_OFF_RECEIPT -> handleOneOffReceipt(data)
            action == Action.OPEN_REFUND_RECEIPT -> handleRefundReceipt(data)
            else -> notImplementedFunction(action.name)
        }
    }

    private fun handleOccasionsAction(action: Enum<Action>, data: JSONObject) {
        // The id is read before the action is matched, so a payload without eTransactionId throws
        // JSONException even for an action that would fall to the else branch.
        val paymentId = data.getString("eTransactionId")
        when (action) {
            Action.OPEN_RECEIPT ->
                openBoxPayInReceipt(paymentId)
            Action.OPEN_PAYOUT_MOBILEPAYUSER_RECEIPT -> {
                openBoxPayOutReceipt(paymentId)
            }
            else -> notImplementedFunction("Box action: ${action.name} is not Implemented")
        }
    }

    private fun handleInvoiceAction(action: Enum<Action>, data: JSONObject) {
        // As with occasions, invoiceId must be present for every invoice action, because
        // JSONObject.getString throws when the key is missing or null.
        val invoiceId = data.getString("invoiceId")
        when (action) {
            Action.OPEN_RECEIPT -> {
                // The receipt data is not fetched here; the injected lambda decides what happens,
                // and its default does nothing.
                getInvoiceReceiptDataUseCase(invoiceId)
            }
            Action.OPEN_FUTURE_PAYMENT -> {
                openFuturePaymentReceipt(invoiceId)
            }
            else -> notImplementedFunction("Invoice action: ${action.name} is not Implemented")
        }
    }

    // Only OPEN_RECEIPT is handled; other MyShop actions are dropped without logging and without
    // calling notImplementedFunction.
    private fun handleMyShopAction(action: Enum<Action>, data: JSONObject) {
        when (action) {
            Action.OPEN_RECEIPT -> handleMyShopReceipt(data)
            else -> {
                // do nothing
            }
        }
    }

    // An unsupported online action is not thrown. It is logged at debug level with an
    // IllegalStateException as the throwable, so the tap does nothing.
    private fun handleOnlineAction(action: Enum<Action>, data: JSONObject) {
        when (action) {
            Action.OPEN_RECEIPT -> handleOnlineReceipt(data)
            else -> Timber.d(IllegalStateException("Online does not support action=$action"))
        }.exhaustive
    }

    // Gifts tells a purchase receipt apart from a refunded one; other actions are only logged.
    private fun handleGiftsAction(action: Enum<Action>, data: JSONObject) {
        when (action) {
            Action.OPEN_RECEIPT -> handleGiftReceipt(data)
            Action.OPEN_REFUNDED_RECEIPT -> handleGiftRefund(data)
            else -> Timber.d(IllegalStateException("Gifts does not support action=$action"))
        }.exhaustive
    }

    // Payment receipts use paymentId and go straight to the P2P receipt fragment with a receipt
    // type. Request receipts and the payer confirmation use requestId and go through
    // NavigationActions.
    private fun handleP2pAction(action: Enum<Action>, data: JSONObject) {
        when (action) {
            Action.OPEN_PAYMENT_RECEIVER_RECEIPT -> handleP2pReceipt(data, P2pReceiptType.Receiver)
            Action.OPEN_PAYMENT_SENDER_RECEIPT -> handleP2pReceipt(data, P2pReceiptType.Sender)
            Action.OPEN_PAYMENT_REVERSAL_RECEIPT -> handleP2pReceipt(data, P2pReceiptType.Reversal)
            Action.OPEN_REQUEST_REQUESTER_RECEIPT ->
                handleRequestReceipt(data, RequestReceiptType.Requester)
            Action.OPEN_REQUEST_PAYMENT_CONFIRM -> handleRequestPaymentConfirm(data)
            Action.OPEN_REQUEST_PAYER_RECEIPT -> handleRequestReceipt(data, RequestReceiptType.Payer)
            else -> Timber.d(IllegalStateException("P2p does not support action=$action"))
        }.exhaustive
    }

    // Only opening a receipt is supported for POS. It completes asynchronously, unlike the other
    // products' receipts, which navigate at once.
    private fun handlePosAction(action: Enum<Action>, data: JSONObject) {
        when (action) {
            Action.OPEN_RECEIPT -> {
                val paymentId = data.getString("payment_id")
                getPosReceiptDataUseCase.invoke(paymentId)
            }
            else -> notImplementedFunction("Pos action: ${action.name} is not Implemented")
        }
    }

    // The handle* helpers from here on pull the ids they need out of the payload with getString,
    // which throws JSONException for a missing key, and pass them to the matching open* method or
    // callback.
    private fun handleMyShopReceipt(data: JSONObject) {
        val paymentId = data.getString("payment_id")
        openMyShopReceipt(paymentId)
    }

    private fun handleOnlineReceipt(data: JSONObject) {
        val paymentId = data.getString("payment_id")
        val requestId = data.getString("request_id")
        openOnlineReceipt(paymentId, requestId)
    }

    // gift_type and gift_item_id are read with optString, so unlike gift_id they may be absent
    // without throwing; openGiftReceipt maps the type name to a GiftType.
    private fun handleGiftReceipt(data: JSONObject) {
        val giftId = data.getString("gift_id")
        val giftType = data.optString("gift_type")
        val giftItemId = data.optString("gift_item_id")
        openGiftReceipt(giftId, giftType, giftItemId)
    }

    private fun handleGiftRefund(data: JSONObject) {
        val giftId = data.getString("gift_id")
        openGiftRefundReceipt(giftId)
    }

    // The receipt type chosen in handleP2pAction selects the receiver, sender or reversal view of
    // the same paymentId.
    private fun handleP2pReceipt(data: JSONObject, p2pReceiptType: P2pReceiptType) {
        val paymentId = data.getString("paymentId")
        // Request receipts pass shouldReplaceTopFragment = true; a P2P receipt opened here is not
        // opened from a push, and subscription receipts opened here show the agreement link.
        navController.navigate(
            R.id.action_global_p2pConfirmReceiptFragment,
            P2pPaymentReceiptFragmentArgs(
                paymentId,
                p2pReceiptType,
                isFromPush = false,
            ).toBundle(),
        )
    }

    // The payload's requestId is passed on as requestId; shouldReplaceTopFragment is true for both
    // requester and payer receipts.
    private fun handleRequestReceipt(data: JSONObject, requestType: RequestReceiptType) {
        val paymentId = data.getString("requestId")
        navController.navigate(
            NavigationActions.toRequestReceiptAction(
                requestId = paymentId,
                receiptType = requestType,
                shouldReplaceTopFragment = true,
            ),
        )
    }

    // Opens the payer's confirmation screen for the request rather than a receipt.
    private fun handleRequestPaymentConfirm(data: JSONObject) {
        val paymentId = data.getString("requestId")
        navController.navigate(
            NavigationActions.toRequestPayerConfirmAction(
                requestId = paymentId,
            ),
        )
    }

    private fun handleOneOffReceipt(data: JSONObject) {
        val paymentId = data.getString("payment_id")
        openOneOffReceipt(paymentId)
    }

    private fun handlePaymentReceipt(data: JSONObject) {
        val paymentId = data.getString("payment_id")
        openPaymentReceipt(paymentId)
    }

    // For subscriptions, OPEN_FUTURE_PAYMENT opens the recurring payment screen, while for
    // invoices the same action opens the invoice future-payment screen.
    private fun handleFuturePayment(data: JSONObject) {
        val paymentId = data.getString("payment_id")
        openRecurringPayment(paymentId)
    }

    // OPEN_CONFIRMATION opens the retry-payment screen for the payment.
    private fun handleConfirmation(data: JSONObject) {
        val paymentId = data.getString("payment_id")
        openRecurringRetryPayment(paymentId)
    }

    // Refund receipts are keyed by refund_id, not payment_id; that value becomes the receipt's
    // paymentId.
    private fun handleRefundReceipt(data: JSONObject) {
        val paymentId = data.getString("refund_id")
        openRefundReceipt(paymentId)
    }

    // Rejection is left entirely to the injected lambda; nothing navigates here.
    private fun handleReject(data: JSONObject) {
        val paymentId = data.getString("payment_id")
        rejectSubscriptionPaymentUseCase(paymentId)
    }

    // Shows a bottom sheet of the stored payment sources and maps each of its three outcomes to a
    // callback. payment_id is read inside each callback, so a missing key throws only when the
    // user picks an option, not when the sheet opens. If addNewSourceTypes() on the configured
    // filter returns null, an empty list of addition types is passed.
    private fun handleChangeCard(data: JSONObject) {
        val picker = PaymentSourcePickerSheet.Builder(
            paymentSources = paymentSources,
            onAddCardSelected = {
                startAddCardFlow(data.getString("payment_id"))
            },
            onAddPaymentSourceSelected = {
                addPaymentSource.invoke(
                    data.getString("payment_id"),
                    paymentSources,
                    enabledPaymentSourceForSubscription.addNewSourceTypes() ?: emptyList(),
                )
            },
            onSelected = {
                changeCardFor(it, data.getString("payment_id"))
            },
            tracker = tracker,
            showAddCard = isSubscriptionFlow,
        ).build()

        // Shown under the picker's own tag on the fragment manager stored by dispatch.
        picker.show(fragmentManager, PaymentSourcePickerSheet.tag)
    }

    // A pending agreement opens the new-agreement flow as its RecurringPayments action request does
    // (ActionRequestHandler): signed, it leads to the agreements. Nothing opens without an activity.
    private fun openNewAgreement(data: JSONObject) {
        val host = activity ?: return
        host.startActivity(
            SubscriptionsActivity.createLoginIntent(
                host,
                data.getString("agreement_id"),
                "mobilepay://" + DeepLinkHandler.DeepLinkType.RP_AGREEMENTS,
                "mobilepay://" + DeepLinkHandler.DeepLinkType.NONE,
                false,
                !DeepLinkHandler.getInstance().singleDeviceFlow,
            ),
        )
    }

    // Raising the subscription limit just opens the limits screen.
    private fun raiseLimit() {
        this.openLimitsActivity()
    }

    // Needs a stored activity, and without one nothing starts. The result goes to that activity's
    // onActivityResult under this request code, not back to this handler.
    private fun openLimitsActivity() {
        val limitActivity = activity
        if (limitActivity != null) {
            val intent = LimitsActivity.buildIntent(limitActivity, true)
            limitActivity.startActivityForResult(intent, 11754)
        }
    }

    // The chosen source's id is passed as the account number and the string argument as the
    // payment id, matching the parameter order of changeCardSubscriptionPaymentUseCase.
    private fun changeCardFor(it: PaymentSource, data: String) {
        changeCardSubscriptionPaymentUseCase(it.id, data)
    }

    // The invoice id becomes the future-payment fragment's only argument.
    private fun openFuturePaymentReceipt(invoiceId: String) {
        navController.navigate(
            R.id.action_global_invoiceFuturePaymentFragment,
            InvoiceFuturePaymentFragmentArgs(invoiceId).toBundle(),
        )
    }

    // The subscription screens from here to openRecurringPayment all navigate by global action and
    // all ask for the agreement link to be shown. The recurring payment screen names that flag
    // showAgreementLink instead of agreementLink.
    private fun openPaymentReceipt(attachedId: String) {
        navController.navigate(
            R.id.action_global_subscriptionsPaymentReceiptFragment,
            SubscriptionsPaymentReceiptFragmentArgs(
                paymentId = attachedId,
                agreementLink = true,
            ).toBundle(),
        )
    }

    private fun openOneOffReceipt(attachedId: String) {
        navController.navigate(
            R.id.action_global_subscriptionsOneOffReceiptFragment,
            SubscriptionsOneOffReceiptFragmentArgs(
                paymentId = attachedId,
                agreementLink = true,
            ).toBundle(),
        )
    }

    private fun openRefundReceipt(attachedId: String) {
        navController.navigate(
            R.id.action_global_subscriptionsRefundReceiptFragment,
            SubscriptionsRefundReceiptFragmentArgs(
                paymentId = attachedId,
                agreementLink = true,
            ).toBundle(),
        )
    }

    private fun openRecurringRetryPayment(attachedId: String) {
        navController.navigate(
            R.id.action_global_subscriptionsRecurringRetryPaymentFragment,
            RetryPaymentFragmentArgs(
                paymentId = attachedId,
                agreementLink = true,
            ).toBundle(),
        )
    }

    private fun openRecurringPayment(attachedId: String) {
        navController.navigate(
            R.id.action_global_subscriptionsRecurringPaymentFragment,
            SubscriptionsRecurringPaymentFragmentArgs(
                paymentId = attachedId,
                showAgreementLink = true,
            ).toBundle(),
        )
    }

    // The gift type is matched against GiftType names ignoring case; for example, "MONEYGIFT"
    // matches MoneyGift. Any value that matches no name also falls back to MoneyGift.
    private fun openGiftReceipt(giftId: String, giftType: String, giftItemId: String) {
        navController.navigate(
            R.id.action_global_giftsReceiptFragment,
            GiftsReceiptFragmentArgs(
                giftId,
                GiftType.values().find { it.name.equals(giftType, ignoreCase = true) } ?: GiftType.MoneyGift,
                giftItemId,
            ).toBundle(),
        )
    }

    private fun openGiftRefundReceipt(giftId: String) {
        navController.navigate(
            R.id.action_global_giftsRefundReceiptFragment,
            GiftsRefundReceiptFragmentArgs(
                giftId,
            ).toBundle(),
        )
    }

    // Occasions pay-outs and pay-ins both carry eTransactionId, which is passed as transactionId.
    private fun openBoxPayOutReceipt(eTransactionId: String) {
        navController.navigate(
            R.id.action_global_boxPayOutMobilePayUserReceiptFragment,
            BoxPayOutMobilePayUserReceiptFragmentArgs(
                transactionId = eTransactionId,
            ).toBundle(),
        )
    }

    // The parameter is named eTransactionId but receives the payment_id read in
    // handleMyShopReceipt.
    private fun openMyShopReceipt(eTransactionId: String) {
        navController.navigate(
            R.id.action_global_myShopReceiptFragment,
            MyShopReceiptFragmentArgs(paymentId = eTransactionId).toBundle(),
        )
    }

    // Both ids are required; handleOnlineReceipt reads each with getString.
    private fun openOnlineReceipt(paymentId: String, requestId: String) {
        navController.navigate(
            R.id.action_global_onlinePaymentReceiptFragment,
            OnlinePaymentReceiptFragmentArgs(
                paymentId = paymentId,
                requestId = requestId,
            ).toBundle(),
        )
    }

    private fun openBoxPayInReceipt(boxPaymentId: String) {
        navController.navigate(
            R.id.action_global_boxPayInReceiptFragment,
            BoxPayInReceiptFragmentArgs(
                transactionId = boxPaymentId,
            ).toBundle(),
        )
    }

    // Reached only after a successful fetch, so the loaded receipt is passed and payment is left
    // null.
    private fun openPosSuccessReceipt(receipt: PosReceipt) {
        navController.navigate(
            R.id.action_global_posSuccessReceiptFragment,
            PosSuccessReceiptFragmentArgs(
                payment = null,
                receipt = receipt,
            ).toBundle(),
        )
    }
}
