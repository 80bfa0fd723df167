package dk.lorbelio.p2p.feature.merchant.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import backend.BackendServer;

import dk.lorbelio.p2p.base.MockServerSetup;
import dk.lorbelio.p2p.feature.merchant.payment.repository.MerchantPaymentRepository;
import dk.lorbelio.p2p.feature.merchant.payment.repository.MerchantPaymentRepositoryFactory;
import dk.lorbelio.p2p.feature.merchant.payment.repository.model.MerchantPaymentConfirmationDetails;
import dk.lorbelio.p2p.feature.merchant.payment.service.MerchantPaymentServiceFactory;
import dk.lorbelio.p2p.feature.repository.Result;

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
 * A merchant payment from a link, through the merchant payment repository and service as their
 * factories build them: the payment named in the link is shown with the shop's details, the user
 * reserves it with a card, and the backend replacement holds the reservation.
 */
@RunWith(RobolectricTestRunner.class)
public class MerchantPaymentReserveTest {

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
    public void linkedPaymentIsShownAndReserved() throws Exception {
        MerchantPaymentRepository repository = new MerchantPaymentRepositoryFactory()
                .createRepository(new MerchantPaymentServiceFactory().createService(Dispatchers.getIO()));

        Object shown = last(repository.getConfirmationDetails("online-1"));
        assertTrue(String.valueOf(shown), shown instanceof Result.Success);
        assertEquals("online-1", ((MerchantPaymentConfirmationDetails) ((Result.Success<?, ?>) shown).getResult()).getPaymentId());

        Object reserved = last(repository.reserveMerchantPayment("online-1", "card-1"));
        assertTrue(String.valueOf(reserved), reserved instanceof Result.Success);
        assertEquals("ACCEPTED", server.store().onlinePayments.get("online-1").status);
        assertEquals("card-1", server.store().onlinePayments.get("online-1").paymentSourceId);
    }

    private static Object last(Flow<?> flow) throws InterruptedException {
        return BuildersKt.<Object>runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> FlowKt.last(flow, continuation));
    }
}
