/*
 * Decides which kind of activity action a request asks for: each predicate in the
 * ActionRequestMatcher companion compares a nullable ActionRequest against one fixed pair of
 * Product and Action. A match needs both values to agree, so a request with the right action but
 * another product is rejected. A null request gives null for both reads, which never equals a
 * constant, so every predicate returns false on null instead of throwing. The predicates share no
 * state and may be called in any order. Several pairs reuse the same action across products or the
 * same product across actions, so callers pick the exact predicate for the pair they route on.
 */
package dk.lorbelio.p2p.feature.activity.activityList.helper

import dk.lorbelio.p2p.feature.activity.activityList.model.Action
import dk.lorbelio.p2p.feature.activity.activityList.model.ActionRequest
import dk.lorbelio.p2p.feature.activity.activityList.model.Product
import dk.lorbelio.p2p.feature.activity.activityList.model.action
import dk.lorbelio.p2p.feature.activity.activityList.model.product

class ActionRules {

    /**
     * The companion is named, so Kotlin callers can write ActionRules.isPosReceipt(request) and
     * Java callers reach it through ActionRules.ActionRequestMatcher.
     */
    companion object ActionRequestMatcher {

        /**
         * Both reads use safe calls on the same reference, so a request whose product matches but
         * whose action is another value yields false.
         */
        fun isP2pRequestCancel(request: ActionRequest?): Boolean =
            request?.product == Product.P2P && request?.action == Action.REQUEST_CANCEL

        fun isP2pRequestRejected(request: ActionRequest?): Boolean =
            request?.product == Product.P2P && request?.action == Action.REQUEST_REJECT

        /**
         * Same product as isWeshareMainframeGroupRequest and isWeshareMainframeReceipt; only the
         * action tells the three apart.
         */
        fun isWeshareMainframeConfirmation(request: ActionRequest?): Boolean =
            request?.product == Product.WESHARE_MAINFRAME && request?.action == Action.OPEN_CONFIRMATION

        /**
         * P2P_MAINFRAME is a separate constant from P2P, so a plain P2P request with
         * OPEN_GROUP_REQUEST matches nothing here.
         */
        fun isP2pMainframeGroupRequest(request: ActionRequest?): Boolean =
            request?.product == Product.P2P_MAINFRAME && request?.action == Action.OPEN_GROUP_REQUEST

        fun isWeshareMainframeGroupRequest(request: ActionRequest?): Boolean =
            request?.product == Product.WESHARE_MAINFRAME && request?.action == Action.OPEN_GROUP_REQUEST

        fun isActivitiesGroupActivity(request: ActionRequest?): Boolean =
            request?.product == Product.ACTIVITIES && request?.action == Action.OPEN_GROUP_ACTIVITY

        /**
         * POS and POS_MAINFRAME are distinct products; a POS_MAINFRAME receipt is caught only by
         * isPosMainframeReceipt.
         */
        fun isPosReceipt(request: ActionRequest?): Boolean =
            request?.product == Product.POS && request?.action == Action.OPEN_RECEIPT

        fun isP2pMainframeReceipt(request: ActionRequest?): Boolean =
            request?.product == Product.P2P_MAINFRAME && request?.action == Action.OPEN_RECEIPT

        /**
         * Differs from isP2pMainframeReceipt only by OPEN_PENDING_RECEIPT, so pending and final
         * receipts are never both true for one request.
         */
        fun isP2pMainframePendingReceipt(request: ActionRequest?): Boolean =
            request?.product == Product.P2P_MAINFRAME && request?.action == Action.OPEN_PENDING_RECEIPT

        /**
         * The P2P receipt predicates split by role (receiver, sender, reversal, requester, payer),
         * and each role uses its own Action constant.
         */
        fun isP2pPaymentReceiverReceipt(request: ActionRequest?): Boolean =
            request?.product == Product.P2P && request?.action == Action.OPEN_PAYMENT_RECEIVER_RECEIPT

        fun isP2pPaymentSenderReceipt(request: ActionRequest?): Boolean =
            request?.product == Product.P2P && request?.action == Action.OPEN_PAYMENT_SENDER_RECEIPT

        fun isP2pPaymentReversalReceipt(request: ActionRequest?): Boolean =
            request?.product == Product.P2P && request?.action == Action.OPEN_PAYMENT_REVERSAL_RECEIPT

        fun isP2pRequestRequesterReceipt(request: ActionRequest?): Boolean =
            request?.product == Product.P2P && request?.action == Action.OPEN_REQUEST_REQUESTER_RECEIPT

        fun isP2pRequestPaymentConfirm(request: ActionRequest?): Boolean =
            request?.product == Product.P2P && request?.action == Action.OPEN_REQUEST_PAYMENT_CONFIRM

        fun isP2pPayerReceipt(request: ActionRequest?): Boolean =
            request?.product == Product.P2P && request?.action == Action.OPEN_REQUEST_PAYER_RECEIPT

        /**
         * The three subscription predicates share one product and differ only in action:
         * OPEN_RECEIPT, OPEN_REFUND_RECEIPT and OPEN_ONE_OFF_RECEIPT.
         */
        fun isSubscriptionsReceipt(request: ActionRequest?): Boolean =
            request?.product == Product.SUBSCRIPTIONS && request?.action == Action.OPEN_RECEIPT

        fun isSubscriptionsRefundReceipt(request: ActionRequest?): Boolean =
            request?.product == Product.SUBSCRIPTIONS && request?.action == Action.OPEN_REFUND_RECEIPT

        fun isSubscriptionsOneOffReceipt(request: ActionRequest?): Boolean =
            request?.product == Product.SUBSCRIPTIONS && request?.action == Action.OPEN_ONE_OFF_RECEIPT

        fun isWeshareMainframeReceipt(request: ActionRequest?): Boolean =
            request?.product == Product.WESHARE_MAINFRAME && request?.action == Action.OPEN_RECEIPT

        fun isAppSwitchMainframeReceipt(request: ActionRequest?): Boolean =
            request?.product == Product.APPSWITCH_MAINFRAME && request?.action == Action.OPEN_RECEIPT

        fun isBackendRequestMainframeReceipt(request: ActionRequest?): Boolean =
            request?.product == Product.BACKENDREQUEST_MAINFRAME && request?.action == Action.OPEN_RECEIPT

        fun isOccasionsReceipt(request: ActionRequest?): Boolean =
            request?.product == Product.OCCASIONS && request?.action == Action.OPEN_RECEIPT

        /**
         * Matches only the payout action; a plain OCCASIONS OPEN_RECEIPT falls to
         * isOccasionsReceipt instead.
         */
        fun isOccasionsMobilePayUserReceipt(request: ActionRequest?): Boolean =
            request?.product == Product.OCCASIONS && request?.action == Action.OPEN_PAYOUT_MOBILEPAYUSER_RECEIPT

        fun isBusinessMainframeReceipt(request: ActionRequest?): Boolean =
            request?.product == Product.BUSINESS_MAINFRAME && request?.action == Action.OPEN_RECEIPT

        fun isGiftsReceipt(request: ActionRequest?): Boolean =
            request?.product == Product.GIFTS && request?.action == Action.OPEN_RECEIPT

        /**
         * MONEYGIFTS uses PAYOUT_RECEIPT and PAYOUT_MYSHOP_RECEIPT, which carry no OPEN_ prefix,
         * unlike the GIFTS predicates.
         */
        fun isMoneyGiftsPayoutReceipt(request: ActionRequest?): Boolean =
            request?.product == Product.MONEYGIFTS && request?.action == Action.PAYOUT_RECEIPT

        /**
         * Uses OPEN_REFUNDED_RECEIPT, a different constant from the OPEN_REFUND_RECEIPT that
         * isSubscriptionsRefundReceipt checks.
         */
        fun isGiftsRefundedReceipt(request: ActionRequest?): Boolean =
            request?.product == Product.GIFTS && request?.action == Action.OPEN_REFUNDED_RECEIPT

        fun isMoneyGiftsMyShopReceipt(request: ActionRequest?): Boolean =
            request?.product == Product.MONEYGIFTS && request?.action == Action.PAYOUT_MYSHOP_RECEIPT

        /**
         * INVOICES_MAINFRAME and INVOICE are separate products, so each needs its own predicate
         * even with the same OPEN_RECEIPT action.
         */
        fun isInvoicesMainframeReceipt(request: ActionRequest?): Boolean =
            request?.product == Product.INVOICES_MAINFRAME && request?.action == Action.OPEN_RECEIPT

        fun isInvoiceReceipt(request: ActionRequest?): Boolean =
            request?.product == Product.INVOICE && request?.action == Action.OPEN_RECEIPT

        fun isMyShopMainframeReceipt(request: ActionRequest?): Boolean =
            request?.product == Product.MYSHOP_MAINFRAME && request?.action == Action.OPEN_RECEIPT

        fun isMyShopReceipt(request: ActionRequest?): Boolean =
            request?.product == Product.MYSHOP && request?.action == Action.OPEN_RECEIPT

        fun isOnlineMainframeReceipt(request: ActionRequest?): Boolean =
            request?.product == Product.ONLINE_MAINFRAME && request?.action == Action.OPEN_RECEIPT

        fun isOnlineReceipt(request: ActionRequest?): Boolean =
            request?.product == Product.ONLINE && request?.action == Action.OPEN_RECEIPT

        fun isPosMainframeReceipt(request: ActionRequest?): Boolean =
            request?.product == Product.POS_MAINFRAME && request?.action == Action.OPEN_RECEIPT
    }
}
