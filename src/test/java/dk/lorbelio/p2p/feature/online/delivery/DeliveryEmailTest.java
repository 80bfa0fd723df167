package dk.lorbelio.p2p.feature.online.delivery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;


import backend.BackendServer;

import dk.lorbelio.p2p.base.MockServerSetup;
import dk.lorbelio.p2p.feature.online.delivery.repository.AddressServiceResult;
import dk.lorbelio.p2p.feature.online.delivery.repository.DeliveryRepository;
import dk.lorbelio.p2p.feature.online.delivery.repository.UserDeliveryDataResult;
import dk.lorbelio.p2p.feature.online.delivery.service.DanishAddressWebApiImpl;
import dk.lorbelio.p2p.feature.online.delivery.service.DeliveryServiceFactory;
import dk.lorbelio.p2p.helper.RegionConfig;


import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Delivery data for online shopping, through the app's delivery repository and service as
 * DeliveryModule and DeliveryServiceFactory build them: the logged-in user registers a delivery
 * e-mail, the backend replacement keeps it, and the user's delivery data read back shows it.
 */
@RunWith(RobolectricTestRunner.class)
public class DeliveryEmailTest {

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
    public void registeredDeliveryEmailIsKeptAndReadBack() throws Exception {
        CoroutineDispatcher io = Dispatchers.getIO();
        DeliveryRepository repository = new DeliveryModule().provideDeliveryRepository(io,
                new DeliveryServiceFactory().createDeliveryService(io), new DanishAddressWebApiImpl(), RegionConfig.getInstance());

        AddressServiceResult saved = BuildersKt.<AddressServiceResult>runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> repository.saveEmail("anna.shop@example.com", continuation));
        assertSame(AddressServiceResult.Empty.INSTANCE, saved);
        assertEquals("anna.shop@example.com", server.store().users.get("mock-user-1").email);

        UserDeliveryDataResult data = BuildersKt.<UserDeliveryDataResult>runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> repository.getUserDeliveryData(null, continuation));
        assertTrue(data instanceof UserDeliveryDataResult.Success);
        assertEquals("anna.shop@example.com", ((UserDeliveryDataResult.Success) data).getUserDeliveryData().getEmail());
    }
}
