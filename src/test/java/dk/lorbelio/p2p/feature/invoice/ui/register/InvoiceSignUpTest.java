package dk.lorbelio.p2p.feature.invoice.ui.register;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import backend.BackendServer;

import dk.lorbelio.p2p.base.BaseApplication;
import dk.lorbelio.p2p.base.MockServerSetup;

import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * J33: the invoice sign-up screen, opened as the invoice flow opens it for a user who has not signed
 * up, turns invoices on for the user on the backend replacement.
 */
@RunWith(RobolectricTestRunner.class)
public class InvoiceSignUpTest {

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
    public void theSignUpScreenSignsTheUserUpForInvoices() {
        Map<String, String> settings = server.store().users.get("mock-user-1").settings;
        settings.put("invoices", "N");

        Robolectric.buildActivity(RegisterInvoiceActivity.class,
                RegisterInvoiceActivity.Companion.newIntent(BaseApplication.getInstance(), "inv-1")).setup();
        waitFor(() -> "Y".equals(settings.get("invoices")));

        assertEquals("Y", settings.get("invoices"));
    }

    private static void waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
