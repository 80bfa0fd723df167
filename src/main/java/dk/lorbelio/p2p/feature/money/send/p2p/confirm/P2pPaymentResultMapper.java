/*
 * Translates the outcome of a P2P payment submission into a PaymentResult. A Success yields
 * PaymentResult.Success holding the response's payment id. For a Failure, the ConfirmError is
 * matched against an ordered chain of subtype checks, many of which fold several errors into one
 * PaymentResult.Error that carries the error's service error. Anything the chain does not
 * recognise, including a result that is neither Success nor Failure, ends in
 * NoWhenBranchMatchedException, so a new ConfirmError subtype with no branch here makes that
 * failure throw.
 */
package dk.lorbelio.p2p.feature.money.send.p2p.confirm;

import dk.lorbelio.p2p.feature.money.send.p2p.confirm.model.P2pPaymentResponse;
import dk.lorbelio.p2p.service.model.ServiceResult;

import kotlin.NoWhenBranchMatchedException;

public final class P2pPaymentResultMapper {

    /**
     * Accepts a raw ServiceResult and hands it to the typed private method. The generic types are
     * not checked here, so a Success whose data is not a P2pPaymentResponse fails with
     * ClassCastException at the cast below.
     */
    public static PaymentResult toPaymentResult(final ServiceResult result) {
        return mapPaymentResult(result);
    }

    private static PaymentResult mapPaymentResult(final ServiceResult<P2pPaymentResponse, ? extends ConfirmError> result) {
        if (result instanceof ServiceResult.Success) {
            final P2pPaymentResponse data = (P2pPaymentResponse) ((ServiceResult.Success) result).getData();
            return new PaymentResult.Success(data.getPaymentId());
        } else if (result instanceof ServiceResult.Failure) {
            final ServiceResult.Failure failure = (ServiceResult.Failure) result;
            // The explicit cast throws ClassCastException if the error is not a ConfirmError. A
            // null error passes the cast, matches no branch and reaches the final throw.
            final ConfirmError error = (ConfirmError) failure.getError();

            // Branches are tested from top to bottom and the first match wins, and each new result
            // wraps the service error taken from the failure's error. For example, a Failure
            // holding ConfirmError.CardRestricted passes every earlier check and returns
            // PaymentSourceBlocked with that service error.
            if (error instanceof ConfirmError.ReceiverYearlyLimitsReached) {
                return new PaymentResult.Error.ReceiverYearlyLimitsReached(((ConfirmError) failure.getError()).getServiceError());
            } else if (error instanceof ConfirmError.HighRiskActionError) {
                return new PaymentResult.Error.HighRiskActionError(((ConfirmError) failure.getError()).getServiceError());
            } else if (error instanceof ConfirmError.GenericError) {
                // This is one of two branches that produce PaymentResult.Error.GenericError.
                return new PaymentResult.Error.GenericError(((ConfirmError) failure.getError()).getServiceError());
            } else if (error instanceof ConfirmError.ReceiverDoesNotHaveAnAccount
                    || error instanceof ConfirmError.ReceiverIsBlocked
                    || error instanceof ConfirmError.ReceiverAccountIsClosed
                    || error instanceof ConfirmError.ReceiverReachedDepositLimit
                    || error instanceof ConfirmError.ReceiverAccountIsBlockedInMobilePay
                    || error instanceof ConfirmError.CouldNotResolveReceiverCountry) {
                // Six receiver-side conditions collapse into WrongReceiverSetup, so callers
                // cannot tell them apart.
                return new PaymentResult.Error.WrongReceiverSetup(((ConfirmError) failure.getError()).getServiceError());
            } else if (error instanceof ConfirmError.SenderAndReceiverAreTheSame) {
                // Sender and receiver being the same, and sender and receiver being in different
                // countries, each keep their own result instead of joining the receiver-setup
                // group above.
                return new PaymentResult.Error.SenderAndReceiverAreTheSame(((ConfirmError) failure.getError()).getServiceError());
            } else if (error instanceof ConfirmError.SenderAndReceiverFromDifferentCountries) {
                return new PaymentResult.Error.SenderAndReceiverFromDifferentCountries(((ConfirmError) failure.getError()).getServiceError());
            } else if (error instanceof ConfirmError.SenderNotActivated
                    || error instanceof ConfirmError.PaymentSourceTypeNotSupported
                    || error instanceof ConfirmError.CardNotFound) {
                // An unactivated sender, an unsupported source type and a missing card all become
                // ContactSupportOrVerifyPaymentDetails.
                return new PaymentResult.Error.ContactSupportOrVerifyPaymentDetails(((ConfirmError) failure.getError()).getServiceError());
            } else if (error instanceof ConfirmError.CardBlockedOrInsufficientFunds) {
                // A blocked card or insufficient funds, an expired card and a general card error
                // each keep a distinct result, unlike the declined and restricted cases below,
                // which are grouped.
                return new PaymentResult.Error.CardBlockedOrInsufficientFunds(((ConfirmError) failure.getError()).getServiceError());
            } else if (error instanceof ConfirmError.CardExpired) {
                return new PaymentResult.Error.CardExpired(((ConfirmError) failure.getError()).getServiceError());
            } else if (error instanceof ConfirmError.CardError) {
                return new PaymentResult.Error.CardError(((ConfirmError) failure.getError()).getServiceError());
            } else if (error instanceof ConfirmError.CardDeclined
                    || error instanceof ConfirmError.CardRestricted
                    || error instanceof ConfirmError.AccountBlocked
                    || error instanceof ConfirmError.AccountClosed) {
                // Declined or restricted cards and blocked or closed accounts share
                // PaymentSourceBlocked.
                return new PaymentResult.Error.PaymentSourceBlocked(((ConfirmError) failure.getError()).getServiceError());
            } else if (error instanceof ConfirmError.SenderSsnInvalid
                    || error instanceof ConfirmError.SenderSsnUnknown
                    || error instanceof ConfirmError.CountryCodeNotFoundForSender
                    || error instanceof ConfirmError.PaymentSourceNotFound) {
                // An invalid or unknown sender SSN, a missing sender country code and a missing
                // payment source become plain ContactSupport. This is a different result from
                // ContactSupportOrVerifyPaymentDetails above.
                return new PaymentResult.Error.ContactSupport(((ConfirmError) failure.getError()).getServiceError());
            } else if (error instanceof ConfirmError.PaymentParticipantBlocked) {
                // A blocked payment participant gets ParticipantBlocked, which is separate from
                // PaymentSourceBlocked.
                return new PaymentResult.Error.ParticipantBlocked(((ConfirmError) failure.getError()).getServiceError());
            } else if (error instanceof ConfirmError.UnknownParticipantId
                    || error instanceof ConfirmError.UnknownParticipantToken
                    || error instanceof ConfirmError.InvalidParticipantToken
                    || error instanceof ConfirmError.CurrencyMismatch) {
                // A currency mismatch is reported as WrongProvidedInformation, together with the
                // participant id and token errors.
                return new PaymentResult.Error.WrongProvidedInformation(((ConfirmError) failure.getError()).getServiceError());
            } else if (error instanceof ConfirmError.SenderYearlyLimitsReached
                    || error instanceof ConfirmError.SenderDailyLimitsReached
                    || error instanceof ConfirmError.PaymentAmountLimitExceeded) {
                // The sender's yearly and daily limits and the per-payment amount limit share
                // SenderLimitsReached, while the receiver's yearly limit is reported separately as
                // ReceiverYearlyLimitsReached.
                return new PaymentResult.Error.SenderLimitsReached(((ConfirmError) failure.getError()).getServiceError());
            } else if (error instanceof ConfirmError.FraudSuspected) {
                return new PaymentResult.Error.Fraud(((ConfirmError) failure.getError()).getServiceError());
            } else if (error instanceof ConfirmError.PaymentTransactionCanceled
                    || error instanceof ConfirmError.PaymentCreditCardCanceled
                    || error instanceof ConfirmError.PaymentTransactionTimeout) {
                // A cancelled or timed-out transaction is reported as GenericError.
                return new PaymentResult.Error.GenericError(((ConfirmError) failure.getError()).getServiceError());
            } else {
                // A ConfirmError subtype with no branch above, or a null error, ends here.
                throw new NoWhenBranchMatchedException();
            }
        } else {
            // Reached when the result is neither a Success nor a Failure, which includes a null
            // result.
            throw new NoWhenBranchMatchedException();
        }
    }
}
