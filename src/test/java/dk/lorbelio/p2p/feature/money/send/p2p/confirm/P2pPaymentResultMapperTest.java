package dk.lorbelio.p2p.feature.money.send.p2p.confirm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import dk.lorbelio.p2p.service.model.ServiceError;
import dk.lorbelio.p2p.service.model.ServiceResult;

import org.junit.Test;

/**
 * The rules the send confirm screen rests on when the backend refuses a payment: which refusal
 * leads to which outcome (limits prompt, receiver error, card error).
 */
public class P2pPaymentResultMapperTest {

    private static ServiceError error(String code) {
        return new ServiceError(ServiceError.ErrorType.Backend, code, null, "IE-" + code, ServiceError.BackendType.Intrepid, null, null);
    }

    private static PaymentResult map(ConfirmError error) {
        return P2pPaymentResultMapper.toPaymentResult(new ServiceResult.Failure<>(error));
    }

    @Test
    public void amountAndSenderLimitsAllLeadToTheLimitsPrompt() {
        assertTrue(map(new ConfirmError.PaymentAmountLimitExceeded(error("10025"))) instanceof PaymentResult.Error.SenderLimitsReached);
        assertTrue(map(new ConfirmError.SenderDailyLimitsReached(error("5600"))) instanceof PaymentResult.Error.SenderLimitsReached);
        assertTrue(map(new ConfirmError.SenderYearlyLimitsReached(error("10057"))) instanceof PaymentResult.Error.SenderLimitsReached);
    }

    @Test
    public void theReceiversYearlyLimitIsToldApartFromTheSendersLimits() {
        ServiceError yearly = error("5001");
        PaymentResult result = map(new ConfirmError.ReceiverYearlyLimitsReached(yearly));
        assertTrue(result instanceof PaymentResult.Error.ReceiverYearlyLimitsReached);
        assertSame(yearly, ((PaymentResult.Error) result).getServiceError());
    }

    @Test
    public void everyReceiverSideRefusalSaysTheReceiverCannotBePaid() {
        assertTrue(map(new ConfirmError.ReceiverDoesNotHaveAnAccount(error("5"))) instanceof PaymentResult.Error.WrongReceiverSetup);
        assertTrue(map(new ConfirmError.ReceiverIsBlocked(error("10083"))) instanceof PaymentResult.Error.WrongReceiverSetup);
        assertTrue(map(new ConfirmError.CouldNotResolveReceiverCountry(error("5042"))) instanceof PaymentResult.Error.WrongReceiverSetup);
    }

    @Test
    public void aCancelledOrTimedOutTransactionIsAGenericError() {
        assertTrue(map(new ConfirmError.PaymentTransactionCanceled(error("30"))) instanceof PaymentResult.Error.GenericError);
        assertTrue(map(new ConfirmError.PaymentTransactionTimeout(error("4"))) instanceof PaymentResult.Error.GenericError);
    }

    @Test
    public void aSentPaymentKeepsItsPaymentId() {
        PaymentResult result = P2pPaymentResultMapper.toPaymentResult(
                new ServiceResult.Success<>(new dk.lorbelio.p2p.feature.money.send.p2p.confirm.model.P2pPaymentResponse("pay-7"), 200, null));
        assertEquals("pay-7", ((PaymentResult.Success) result).getPaymentId());
    }
}
