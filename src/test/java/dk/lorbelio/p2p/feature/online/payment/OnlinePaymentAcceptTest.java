package dk.lorbelio.p2p.feature.online.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import backend.BackendServer;

import dk.lorbelio.p2p.base.MockServerSetup;
import dk.lorbelio.p2p.feature.online.payment.repository.AcceptPaymentState;
import dk.lorbelio.p2p.feature.online.payment.repository.OnlinePaymentRepository;
import dk.lorbelio.p2p.feature.online.payment.repository.OnlinePaymentRepositoryFactory;
import dk.lorbelio.p2p.feature.online.payment.repository.OnlinePaymentRepositoryModule;
import dk.lorbelio.p2p.feature.online.payment.repository.PaymentStatusState;
import dk.lorbelio.p2p.feature.online.payment.service.OnlinePaymentServiceModule;
import dk.lorbelio.p2p.feature.online.payment.service.PaymentServiceFactory;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Paying a web-shop order, through the online payment repository and service as their Dagger
 * modules build them: the logged-in user opens a payment request for the shop's order and accepts
 * it with a card; the payment completes with the shop's redirect, and the backend replacement
 * holds the order as paid.
 */
@RunWith(RobolectricTestRunner.class)
public class OnlinePaymentAcceptTest {

    private BackendServer server;

    @Before
    public void startBackendAndLogIn() throws Exception {
        server = MockServerSetup.start();
        MockServerSetup.logIn("+4511111111", "1111");
    }

    @After
    public void stopBackend() {
        server.stop();
    }

    @Test
    public void acceptedOrderIsPaidWithTheCard() throws Exception {
        OnlinePaymentRepository repository = OnlinePaymentRepositoryModule.provideOnlinePaymentRepository(
                new OnlinePaymentRepositoryFactory(),
                OnlinePaymentServiceModule.provideOnlinePaymentService(new PaymentServiceFactory(), Dispatchers.getIO()));

        PaymentStatusState request = last(BuildersKt.<Flow<? extends PaymentStatusState>>runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> repository.getPaymentStatus("online-1", continuation)));
        assertTrue(String.valueOf(request), request instanceof PaymentStatusState.Success);
        String requestId = ((PaymentStatusState.Success) request).getRequestId();

        AcceptPaymentState last = last(BuildersKt.<Flow<? extends AcceptPaymentState>>runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> repository.acceptPayment("online-1", requestId, "card-1", continuation)));
        assertTrue(String.valueOf(last), last instanceof AcceptPaymentState.Redirect.Completed);
        assertTrue(((AcceptPaymentState.Redirect.Completed) last).getRedirectUrl().endsWith("?status=ACCEPTED"));
        assertEquals("ACCEPTED", server.store().onlinePayments.get("online-1").status);
        assertEquals("card-1", server.store().onlinePayments.get("online-1").paymentSourceId);
    }

    private static <T> T last(Flow<? extends T> flow) throws InterruptedException {
        return BuildersKt.<T>runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> FlowKt.last(flow, continuation));
    }
}
