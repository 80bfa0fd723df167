/*
 * Routes a tapped activity-list entry to its detail screen. open records the NavController and
 * picks a handler by the entry's Product. The handler checks the Action, parses the JSON into a
 * Payment or PaymentWithDetails, and passes it to a navigate method. Each navigate method packs
 * its arguments into a Safe Args bundle and calls navigate with a resource id. A product or action
 * with no matching branch does nothing and raises no error. POS and shop receipts choose among
 * several screens from the payment's own state before navigating.
 */
package dk.lorbelio.p2p.feature.activity.activityList

import androidx.fragment.app.FragmentManager
import androidx.navigation.NavController
import dk.lorbelio.mobilepay.R
import dk.lorbelio.p2p.feature.activity.activityList.model.Action
import dk.lorbelio.p2p.feature.activity.activityList.model.Product
import dk.lorbelio.p2p.feature.activity.activityList.subactivities.SubActivityListFragmentArgs
import dk.lorbelio.p2p.feature.activity.general.p2b.appswitch.AppSwitchReceiptFragmentArgs
import dk.lorbelio.p2p.feature.activity.general.p2b.online.OnlineReceiptFragmentArgs
import dk.lorbelio.p2p.feature.activity.general.p2b.pos.failed.PosFailedReceiptFragmentArgs
import dk.lorbelio.p2p.feature.activity.general.p2b.pos.reservation.full.PosFullReservationReceiptFragmentArgs
import dk.lorbelio.p2p.feature.activity.general.p2b.pos.reservation.partial.PosPartialReservationReceiptFragmentArgs
import dk.lorbelio.p2p.feature.activity.general.receipt.pos.success.PosSuccessReceiptFragmentArgs
import dk.lorbelio.p2p.feature.activity.general.p2b.shopandngo.ShopAndNgoFailReceiptFragmentArgs
import dk.lorbelio.p2p.feature.activity.general.p2b.shopandngo.successreceipt.SuccessReceiptFragmentArgs
import dk.lorbelio.p2p.feature.activity.general.p2p.P2pReceiptFragmentArgs
import dk.lorbelio.p2p.feature.activity.general.p2p.weshare.WeShareReceiptFragmentArgs
import dk.lorbelio.p2p.feature.money.send.weshare.WeShareConfirmFragmentArgs
import dk.lorbelio.p2p.helper.TransactionRules
import dk.lorbelio.p2p.service.model.Payment
import dk.lorbelio.p2p.service.model.PaymentWithDetails
import dk.lorbelio.p2p.ui.activity.ReceiptFragmentArgs
import org.json.JSONObject

/**
 * The ActivityListNavigator is responsible for redirecting to the right screen
 * for an item on the activity list, based on its product and action.
 */
class ActivityListNavigator {

    /**
     * Set at the start of every open call, so navigation uses the controller passed most recently.
     * The navigate methods are reached only through open, so they never read it before it is
     * assigned.
     */
    private lateinit var navController: NavController
    private lateinit var fragmentManager : FragmentManager

    private fun handleOnlineAction(action: Enum<Action>, jsonObject: JSONObject) {
        if (action == Action.OPEN_RECEIPT) {
            // Every handler builds its object from the same JSON with the flag true, and passes
            // the result unchanged to a navigate method.
            val payment = Payment(jsonObject, true)
            navigateOnlineReceipt(payment)
        }
    }

    private fun handleAppSwitchAction(action: Enum<Action>, jsonObject: JSONObject) {
        if (action == Action.OPEN_RECEIPT) {
            val payment = Payment(jsonObject, true)
            navigateAppSwitchReceipt(payment)
        }
    }

    /**
     * WeShare entries support three actions. OPEN_CONFIRMATION is the only branch in this class
     * that parses the JSON as PaymentWithDetails, which matches the argument type of the confirm
     * screen.
     */
    private fun handleWeShareAction(action: Enum<Action>, jsonObject: JSONObject) {
        if (action == Action.OPEN_GROUP_REQUEST) {
            val payment = Payment(jsonObject, true)
            navigateGroupSubActivities(payment)
        }
        else if (action == Action.OPEN_RECEIPT) {
            val payment = Payment(jsonObject, true)
            navigateWeShareReceipt(payment)
        }
        else if (action == Action.OPEN_CONFIRMATION) {
            val paymentWithDetails = PaymentWithDetails(jsonObject, true)
            navigateWeShareConfirm(paymentWithDetails)
        }
    }

    private fun handleInvoicesAction(action: Enum<Action>, jsonObject: JSONObject) {
        if (action == Action.OPEN_RECEIPT) {
            val payment = Payment(jsonObject, true)
            navigateReceipt(payment)
        }
    }

    /**
     * OPEN_RECEIPT and OPEN_PENDING_RECEIPT lead to the same P2P receipt screen, while
     * OPEN_GROUP_REQUEST opens the sub-activity list instead.
     */
    private fun handleP2pAction(action: Enum<Action>, jsonObject: JSONObject) {
        if (action == Action.OPEN_RECEIPT) {
            val payment = Payment(jsonObject, true)
            navigateP2pReceipt(payment)
        }
        else if (action == Action.OPEN_GROUP_REQUEST) {
            val payment = Payment(jsonObject, true)
            navigateSubActivities(payment)
        }
        else if (action == Action.OPEN_PENDING_RECEIPT) {
            // A pending entry is parsed the same way as a settled one, and the receipt screen
            // receives it with nothing added.
            val pendingPayment = Payment(jsonObject, true)
            navigateP2pReceipt(pendingPayment)
        }
    }

    /**
     * Backend-request, business and MyShop entries all share navigateShopAndNgoReceipt, so a
     * change there affects all three products.
     */
    private fun handleBackendRequestAction(action: Enum<Action>, jsonObject: JSONObject) {
        if (action == Action.OPEN_RECEIPT) {
            val payment = Payment(jsonObject, true)
            navigateShopAndNgoReceipt(payment)
        }
    }

    private fun handlePosAction(action: Enum<Action>, jsonObject: JSONObject) {
        if (action == Action.OPEN_RECEIPT) {
            val payment = Payment(jsonObject, true)
            navigatePosReceipt(payment)
        }
    }

    private fun handleBusinessAction(action: Enum<Action>, jsonObject: JSONObject) {
        if (action == Action.OPEN_RECEIPT) {
            val payment = Payment(jsonObject, true)
            navigateShopAndNgoReceipt(payment)
        }
    }

    private fun handleMyShopAction(action: Enum<Action>, jsonObject: JSONObject) {
        if (action == Action.OPEN_RECEIPT) {
            val payment = Payment(jsonObject, true)
            navigateShopAndNgoReceipt(payment)
        }
    }

    private fun navigateP2pReceipt(payment: Payment) {
        val direction = R.id.action_global_p2pReceiptFragment
        // The P2P, generic and POS receipts put the whole Payment into the bundle, unlike the
        // app-switch, online and WeShare receipts, which pass selected fields.
        val args = P2pReceiptFragmentArgs(payment).toBundle()
        navController.navigate(direction, args)
    }

    private fun navigateAppSwitchReceipt(payment: Payment) {
        val direction = R.id.action_global_appSwitchReceiptFragment
        // The app-switch receipt receives only key, type and subType, so that screen must work
        // from those three values.
        val args = AppSwitchReceiptFragmentArgs(payment.key, payment.type, payment.subType).toBundle()
        navController.navigate(direction, args)
    }

    private fun navigateOnlineReceipt(payment: Payment) {
        val direction = R.id.action_global_onlineReceiptFragment
        // Six Payment fields are passed one by one, so a new field the online receipt needs must
        // be added both here and in its args.
        val args = OnlineReceiptFragmentArgs(payment.key, payment.type, payment.subType, payment.amount, payment.timeStamp, payment.status).toBundle()
        navController.navigate(direction, args)
    }

    private fun navigateGroupSubActivities(payment: Payment) {
        val direction = R.id.action_global_subActivityListFragment
        // Uses the same destination and arguments as navigateSubActivities, with null as the third
        // argument.
        val args = SubActivityListFragmentArgs(payment.key, payment.type, null).toBundle()
        navController.navigate(direction, args)
    }

    private fun navigateSubActivities(payment: Payment) {
        val direction = R.id.action_global_subActivityListFragment
        val args = SubActivityListFragmentArgs(payment.key, payment.type, null).toBundle()
        navController.navigate(direction, args)
    }

    private fun navigateReceipt(payment: Payment) {
        val direction = R.id.action_global_receiptFragment
        val args = ReceiptFragmentArgs(payment).toBundle()
        navController.navigate(direction, args)
    }

    /**
     * Checks run in order and the first match wins. A payment flagged by isSpecialPayment goes to
     * the failed screen even if it is also a reservation, and partial is tested before full. Only
     * a payment matching none of the three reaches the success receipt.
     */
    private fun navigatePosReceipt(payment: Payment) {
        if(TransactionRules.getInstance().isSpecialPayment(payment)) {
            val direction = R.id.action_global_posFailedReceiptFragment
            val args = PosFailedReceiptFragmentArgs(payment).toBundle()
            navController.navigate(direction, args)
        }
        else if (payment.isPartialReservation) {
            val direction = R.id.action_global_posPartialReservationReceiptFragment
            val args = PosPartialReservationReceiptFragmentArgs(payment).toBundle()
            navController.navigate(direction, args)
        }
        else if (payment.isFullReservation) {
            val direction = R.id.posFullReservationReceiptFragment
            val args = PosFullReservationReceiptFragmentArgs(payment).toBundle()
            navController.navigate(direction, args)
        }
        else {
            val direction = R.id.action_global_posSuccessReceiptFragment
            // The success receipt's second argument is passed as null here.
            val args = PosSuccessReceiptFragmentArgs(payment, null).toBundle()
            navController.navigate(direction, args)
        }
    }

    /**
     * A two-way split: payments flagged by TransactionRules.isSpecialPayment get the fail receipt,
     * and all others get the success receipt.
     */
    private fun navigateShopAndNgoReceipt(payment: Payment) {
        if(TransactionRules.getInstance().isSpecialPayment(payment))
        {
            val direction = R.id.action_global_shopAndNgoFailReceiptFragment
            val args = ShopAndNgoFailReceiptFragmentArgs(payment).toBundle()
            navController.navigate(direction, args)
        }
        else {
            val direction = R.id.action_global_shopAndNgoSuccessReceiptFragment
            // The named argument leaves any other SuccessReceiptFragmentArgs parameters at their
            // declared defaults.
            val args = SuccessReceiptFragmentArgs(payment = payment).toBundle()
            navController.navigate(direction, args)
        }
    }

    private fun navigateWeShareReceipt(payment: Payment) {
        val direction = R.id.action_global_weShareReceiptFragment
        val args = WeShareReceiptFragmentArgs(payment.key, payment.type, payment.subType).toBundle()
        navController.navigate(direction, args)
    }

    private fun navigateWeShareConfirm(paymentWithDetails: PaymentWithDetails) {
        val direction = R.id.action_global_weShareConfirmFragment
        // Only the PaymentWithDetails is supplied, and the confirm screen's other two arguments
        // are null.
        val args = WeShareConfirmFragmentArgs(paymentWithDetails, null, null).toBundle()
        navController.navigate(direction, args)
    }

    /**
     * The entry point stores both navigation objects, then dispatches on product. The when has no
     * else branch, so a Product not listed here, or an Action its handler does not check, leaves
     * the screen unchanged.
     */
    fun open(fragmentManager: FragmentManager, navController: NavController, product: Enum<Product>, action: Enum<Action>, jsonObject: JSONObject) {
        this.fragmentManager = fragmentManager
        this.navController = navController
        when {
            // Branch order does not matter here, because each Product constant matches at most one
            // case.
            product == Product.INVOICES_MAINFRAME -> {
                handleInvoicesAction(action, jsonObject)
            }
            product == Product.WESHARE_MAINFRAME -> {
                handleWeShareAction(action, jsonObject)
            }
            product == Product.POS_MAINFRAME -> {
                handlePosAction(action, jsonObject)
            }
            product == Product.APPSWITCH_MAINFRAME -> {
                handleAppSwitchAction(action, jsonObject)
            }
            product == Product.ONLINE_MAINFRAME -> {
                handleOnlineAction(action, jsonObject)
            }
            product == Product.BUSINESS_MAINFRAME -> {
                handleBusinessAction(action, jsonObject)
            }
            product == Product.P2P_MAINFRAME -> {
                handleP2pAction(action, jsonObject)
            }
            product == Product.BACKENDREQUEST_MAINFRAME -> {
                handleBackendRequestAction(action, jsonObject)
            }
            product == Product.MYSHOP_MAINFRAME -> {
                handleMyShopAction(action, jsonObject)
            }
        }
    }
}
