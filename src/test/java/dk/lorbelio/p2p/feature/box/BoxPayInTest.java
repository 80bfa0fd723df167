package dk.lorbelio.p2p.feature.box;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import backend.BackendServer;

import dk.lorbelio.p2p.base.MockServerSetup;
import dk.lorbelio.p2p.feature.box.model.ConfirmPayInRequest;
import dk.lorbelio.p2p.feature.box.model.ConfirmPayInResponse;
import dk.lorbelio.p2p.service.box.BoxService;
import dk.lorbelio.p2p.service.box.BoxServiceImpl;
import dk.lorbelio.p2p.service.model.ServiceResult;

import java.math.BigDecimal;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * J17 (the shared money pot), through the box service the pay-in confirm screen calls: the
 * logged-in user pays 100 kr. into the box with a card, the pay-in completes, and the backend
 * replacement holds it in the box's pot.
 */
@RunWith(RobolectricTestRunner.class)
public class BoxPayInTest {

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
    public void payInLandsInTheBox() throws Exception {
        BoxService service = new BoxServiceImpl(Dispatchers.getIO());
        BigDecimal before = server.store().merchants.get("box-1").balance;

        Object result = BuildersKt.<Object>runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> service.confirmPayIn("box-1",
                new ConfirmPayInRequest(new BigDecimal("100"), "DKK", "order-7", "Til gaven", "card-1"), continuation));

        assertTrue(String.valueOf(result), result instanceof ServiceResult.Success);
        String transactionId = ((ConfirmPayInResponse) ((ServiceResult.Success<?>) result).getData()).getETransactionId();
        assertTrue(server.store().boxes.get("box-1").paymentIds.contains(transactionId));
        assertEquals(0, before.add(new BigDecimal("100")).compareTo(server.store().merchants.get("box-1").balance));
    }
}
