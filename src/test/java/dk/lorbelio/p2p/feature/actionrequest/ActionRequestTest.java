package dk.lorbelio.p2p.feature.actionrequest;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import backend.BackendServer;

import dk.lorbelio.p2p.base.BaseApplication;
import dk.lorbelio.p2p.base.MockServerSetup;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J52: the action request of an invoice waiting for the user (its token from a push or link) opens that invoice. */
@RunWith(RobolectricTestRunner.class)
public class ActionRequestTest {

    private BackendServer server;

    @Before
    public void logIn() throws Exception {
        server = MockServerSetup.start();
        MockServerSetup.logIn("+4511111111", "1111");
        BaseApplication.getInstance().enableUserSession(); // as the login screen does on its way home
    }

    @After
    public void stopBackend() {
        server.stop();
    }

    @Test
    public void aPendingInvoicesRequestOpensTheInvoice() throws Exception {
        BaseApplication application = BaseApplication.getInstance();
        application.submitActionRequest("inv-1", true, null);

        Intent[] next = new Intent[1];
        MockServerSetup.runUntil(() -> (next[0] = shadowOf(application).getNextStartedActivity()) != null);

        assertEquals("inv-1", next[0].getStringExtra("INVOICE_ID"));
    }
}
