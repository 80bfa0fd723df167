package dk.lorbelio.p2p.feature.request.service;

import static org.junit.Assert.assertTrue;

import dk.lorbelio.p2p.feature.request.service.model.RequestConfirmServiceError;
import dk.lorbelio.p2p.feature.request.service.model.RequestPaymentServiceError;
import dk.lorbelio.p2p.service.model.ServiceError;

import org.junit.Test;

/**
 * The validation rules of a money request as the request screens see them: the backend's refusal
 * codes for creating a request, and for paying one.
 */
public class RequestErrorMapperTest {

    private static ServiceError error(ServiceError.ErrorType type, String code) {
        return new ServiceError(type, code, null, null, ServiceError.BackendType.Intrepid, null, null);
    }

    private static RequestConfirmServiceError confirm(String code) {
        return RequestConfirmErrorMapper.INSTANCE.invoke(error(ServiceError.ErrorType.Backend, code));
    }

    @Test
    public void creatingARequestIsRefusedForEachInvalidPayerSetup() {
        assertTrue(confirm("5100") instanceof RequestConfirmServiceError.TooManyPayers);
        assertTrue(confirm("5101") instanceof RequestConfirmServiceError.NonDistinctPayers);
        assertTrue(confirm("5102") instanceof RequestConfirmServiceError.MaximumRequestAmountReached);
        assertTrue(confirm("5103") instanceof RequestConfirmServiceError.PayerDoesNotExist);
        assertTrue(confirm("5104") instanceof RequestConfirmServiceError.CannotCreateRequestForSelf);
    }

    @Test
    public void anUnknownRefusalOfARequestIsKeptAsUnknown() {
        assertTrue(confirm("5105") instanceof RequestConfirmServiceError.UnknownError);
    }

    @Test
    public void payingARequestThatIsNoLongerOpenIsToldApart() {
        assertTrue(RequestPaymentErrorMapper.INSTANCE.invoke(error(ServiceError.ErrorType.Backend, "11101"))
                instanceof RequestPaymentServiceError.PaymentRequestCompleted);
        assertTrue(RequestPaymentErrorMapper.INSTANCE.invoke(error(ServiceError.ErrorType.Backend, "11102"))
                instanceof RequestPaymentServiceError.PaymentRequestCanceled);
    }

    @Test
    public void aHighRiskAuthorizationDemandWinsOverTheCode() {
        assertTrue(RequestPaymentErrorMapper.INSTANCE.invoke(error(ServiceError.ErrorType.HighRiskActionAuthorization, "10025"))
                instanceof RequestPaymentServiceError.HighRiskAction);
    }
}
