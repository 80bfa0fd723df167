/*
 * Maps each MyShop payment error to one UI reaction. handleError is the only entry point.
 * UserUnauthorized calls the logout callback, and ReauthorizationRequired calls the optional
 * callback, which does nothing by default. Limit errors and insufficient funds open dialogs on the
 * held fragment. Every other error passes its serviceError and a string resource id to showError.
 * The handler keeps no state besides the fragment, so one instance can serve repeated calls.
 */
package dk.lorbelio.p2p.feature.handler.myshop

import androidx.fragment.app.Fragment
import util.exhaustive
import dk.lorbelio.mobilepay.R
import dk.lorbelio.p2p.feature.myshop.service.model.MyShopPaymentError
import dk.lorbelio.p2p.feature.wallet.PaymentSourceCannotBeUsedReason
import dk.lorbelio.p2p.feature.wallet.showCannotBeUsedDialog
import dk.lorbelio.p2p.helper.showLimitReachedDialog
import dk.lorbelio.p2p.service.model.ServiceError

class MyShopErrorHandler(private val fragment: Fragment) {
    fun handleError(
        error: MyShopPaymentError,
        logoutAction: () -> Unit,
        showError: (ServiceError, Int) -> Unit,
        showReauthorization: () -> Unit = { }
    ) {
        // Several error kinds share one message: for example, all seven receiver and payment point
        // cases in the first group show the payment point not active text, and the three amount
        // and sender limit cases share the limit reached dialog.
        when (error) {
            is MyShopPaymentError.UserUnauthorized ->
                logoutAction()
            is MyShopPaymentError.ReceiverAccountIsClosed,
            is MyShopPaymentError.PaymentPointNotActive,
            is MyShopPaymentError.PaymentPointIsNotConfigured,
            is MyShopPaymentError.PaymentCategoryCodeIsUnknown,
            is MyShopPaymentError.PaymentParticipantIsBlocked,
            is MyShopPaymentError.PaymentPointIsBlocked,
            is MyShopPaymentError.PaymentPointIsDeactivated ->
                showError(error.serviceError, R.string.error_myshop_payment_point_not_active)
            is MyShopPaymentError.SameParticipant ->
                showError(error.serviceError, R.string.error_myshop_same_participant)
            is MyShopPaymentError.SendingToDifferentCountry ->
                showError(error.serviceError, R.string.error_myshop_sending_to_different_country)
            is MyShopPaymentError.UserNotActivated ->
                showError(error.serviceError, R.string.error_myshop_user_not_activated)
            is MyShopPaymentError.CardNotFound,
            is MyShopPaymentError.CardIsBlocked ->
                showError(error.serviceError, R.string.error_card_error)
            is MyShopPaymentError.UnknownUser ->
                showError(error.serviceError, R.string.send_request_invalid_contact)
            is MyShopPaymentError.CardInsufficientFunds -> {
                // Insufficient funds is not shown as a text error; the user gets the dialog saying
                // the payment source cannot be used instead.
                openWallet()
            }
            is MyShopPaymentError.CardExpired ->
                showError(error.serviceError, R.string.error_card_expired)
            is MyShopPaymentError.CardDeclined ->
                showError(error.serviceError, R.string.error_card_declined)
            is MyShopPaymentError.PaymentAmountExceeded,
            is MyShopPaymentError.SenderDailyLimitExceeded,
            is MyShopPaymentError.SenderYearlyLimitExceeded -> showLimitReachedDialog(fragment)
            is MyShopPaymentError.PaymentLocked ->
                showError(error.serviceError, R.string.error_myshop_payment_locked)
            is MyShopPaymentError.NonWhitelistedError,
            is MyShopPaymentError.Unknown ->
                showError(error.serviceError, R.string.error_generic_error)
            is MyShopPaymentError.ReauthorizationRequired ->
                showReauthorization()
        }.exhaustive
    }

    /**
     * Passes the InsufficientFundsOrBlocked reason to the fragment's cannot-be-used dialog.
     */
    private fun openWallet() {
        fragment.showCannotBeUsedDialog(reason = PaymentSourceCannotBeUsedReason.InsufficientFundsOrBlocked)
    }
}
