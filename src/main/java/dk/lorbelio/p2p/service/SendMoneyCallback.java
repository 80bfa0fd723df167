/*
 * Turns the outcome of a POS `SendMoney` request into exactly one `SendMoneyPosResponse`, or into
 * an error on the RxJava emitter. Successes, and backend errors it can classify, are both
 * delivered through `onNext`, with the kind of failure carried in the response's `Error` value.
 * Only a missing result or exception, or an exception that is not a `DbBackendException`, ends in
 * `onError`. The limit and funds checks it uses are the predicates of the `PosPaymentService` it
 * is given.
 */
package dk.lorbelio.p2p.service;

import com.galbeto.pos.service.model.SendMoneyPosResponse;
import com.obnefen.tmf.core.service.ServiceResult2;

import dk.lorbelio.p2p.feature.util.extensions.DbBackendExtensionsKt;
import dk.lorbelio.p2p.helper.TransactionRules;
import dk.lorbelio.p2p.service.backend.DbBackendException;
import dk.lorbelio.p2p.service.backend.FragmentCallbackAdapter;
import dk.lorbelio.p2p.service.model.SendMoney;
import dk.lorbelio.p2p.ui.RaiseLimitPresenter;

import io.reactivex.ObservableEmitter;

import java.math.BigDecimal;

class SendMoneyCallback extends FragmentCallbackAdapter<SendMoney> {
    final PosPaymentService posPaymentService;
    final ObservableEmitter<SendMoneyPosResponse> emitter;

    SendMoneyCallback(PosPaymentService posPaymentService, ObservableEmitter<SendMoneyPosResponse> emitter) {
        this.posPaymentService = posPaymentService;
        this.emitter = emitter;
    }

    /**
     * Builds a response with error `None`. The final flag is true when
     * `TransactionRules.hasBothValues` accepts the debit account type and the debit account.
     */
    private SendMoneyPosResponse toResponse(SendMoney sendMoney) {
        return new SendMoneyPosResponse(
                sendMoney.getId(),
                sendMoney.getAmountWithDrawnFromCard(),
                sendMoney.getMaskedCardNo(),
                sendMoney.getCardType(),
                sendMoney.getProfileId(),
                TransactionRules.hasBothValues(sendMoney.getDebAccountTp(), sendMoney.getDebAccount()),
                SendMoneyPosResponse.Error.None.INSTANCE);
    }

    @Override
    public void onErrorResult(ServiceResult2<SendMoney> result) {
        if (result != null && result.getException() != null) {
            Throwable throwable = result.getException();
            if (throwable instanceof DbBackendException) {
                DbBackendException dbError = ((DbBackendException) throwable);

                // Error code 63 is treated as a success, and the response is built from the data
                // that came with the error result.
                if (dbError.getCode() == 63) {
                    emitter.onNext(toResponse(result.getData()));
                    return;
                }
                // The first check that matches decides the error, so a card exception wins over
                // any limit check. A `DbBackendException` that matches none of the checks is
                // reported as `Unknown`.
                SendMoneyPosResponse.Error error = SendMoneyPosResponse.Error.Unknown.INSTANCE;
                if (RaiseLimitPresenter.isCardException(dbError)) {
                    error = SendMoneyPosResponse.Error.InvalidCard.INSTANCE;
                } else if (posPaymentService.isDailyLimitExceeded(dbError)) {
                    error = SendMoneyPosResponse.Error.DailyLimitExceeded.INSTANCE;
                } else if (posPaymentService.isYearlyLimitExceeded(dbError)) {
                    error = SendMoneyPosResponse.Error.YearlyLimitExceeded.INSTANCE;
                } else if (posPaymentService.isAmountLimitExceeded(dbError)) {
                    error = SendMoneyPosResponse.Error.AmountLimitExceeded.INSTANCE;
                } else if (posPaymentService.isInsufficientFunds(dbError)) {
                    // Only this error carries text, which is the exception's localized message.
                    error = new SendMoneyPosResponse.Error.InsufficientFunds(dbError.getLocalizedMessage());
                } else if (DbBackendExtensionsKt.isHighRiskError(dbError)) {
                    error = SendMoneyPosResponse.Error.ReauthorizationRequired.INSTANCE;
                }

                // Failed payments are still delivered through `onNext`, with empty strings, a zero
                // amount and a false flag.
                emitter.onNext(new SendMoneyPosResponse("", BigDecimal.ZERO, "", "", "", false, error));
                return;
            }
        } else {
            // A null result, or a result without an exception, is reported as an
            // `IllegalStateException`.
            IllegalStateException illegalStateException = new IllegalStateException("Failure with result or throwable null");
            emitter.onError(illegalStateException);
            return;
        }
        // Reached only for exceptions that are not a `DbBackendException`, which are passed
        // through unchanged.
        emitter.onError(result.getException());
    }

    @Override
    public void onSuccessResult(ServiceResult2<SendMoney> result) {
        SendMoney sendMoney = result.getData();
        SendMoneyPosResponse response = toResponse(sendMoney);

        // A successful reply can still mean no store account is registered. In that case the
        // reply's return text is passed on inside the error response.
        if (posPaymentService.isNoStoreAccountRegistered(sendMoney)) {
            emitter.onNext(new SendMoneyPosResponse("", BigDecimal.ZERO, "", "", "", false, new SendMoneyPosResponse.Error.NoStoreAccountRegistered(sendMoney.getReturnText())));
        } else {
            emitter.onNext(response);
        }
    }

    /**
     * Nothing is emitted here. The emitter is touched only by `onErrorResult` and
     * `onSuccessResult`.
     */
    @Override
    public void onFinally() {
    }

    @Override
    public void deliverResult(ServiceResult2<SendMoney> result) {
    }
}
