package dk.lorbelio.p2p.feature.online.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import backend.BackendServer;

import dk.lorbelio.mobilepay.R;
import dk.lorbelio.p2p.base.BaseApplication;
import dk.lorbelio.p2p.base.MockServerSetup;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * J24 from the start: the web shop's payment link opens OnlinePaymentActivity; its start screen
 * asks the backend replacement for a payment request and the order's details, and the flow moves
 * on to the confirm screen with them.
 */
@RunWith(RobolectricTestRunner.class)
public class OnlinePaymentScreenTest {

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
    public void paymentLinkLeadsToTheConfirmScreen() {
        OnlinePaymentActivity activity = Robolectric.buildActivity(OnlinePaymentActivity.class,
                OnlinePaymentActivity.Launcher.newIntent(BaseApplication.getInstance(), OnlinePaymentActivity.FlowType.SingleDevice,
                        "online-1")).setup().get();
        NavController navController = Navigation.findNavController(activity, R.id.navHostFragment);

        waitFor(() -> navController.getCurrentDestination().getId() == R.id.onlinePaymentConfirmFragment);
        assertEquals(R.id.onlinePaymentConfirmFragment, navController.getCurrentDestination().getId());
        assertNotNull(server.store().onlinePayments.get("online-1").requestId);
    }

    private static void waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
