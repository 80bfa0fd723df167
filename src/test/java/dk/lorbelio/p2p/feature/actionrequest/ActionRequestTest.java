package dk.lorbelio.p2p.feature.actionrequest;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import backend.BackendServer;

import dk.lorbelio.p2p.base.BaseApplication;
import dk.lorbelio.mobilepay.R;
import dk.lorbelio.p2p.base.MockServerSetup;
import dk.lorbelio.p2p.feature.component.prompt.DarkPromptActivity;
import dk.lorbelio.p2p.feature.home.HomeActivity;
import dk.lorbelio.p2p.feature.invoice.ui.InvoiceActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;

/**
 * The action request of an invoice waiting for the user (its token from a push or link, or fetched by the
 * home screen) opens that invoice.
 */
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
        ShadowChoreographer.setPaused(false);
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

    /** On the home screen after the PIN login, the user's pending request (the invoice) is fetched and opened. */
    @Test
    public void theHomeScreenOpensThePendingInvoiceAfterTheLogin() throws Exception {
        ActivityController<HomeActivity> home = MockServerSetup.logInToHome("+4511111111", "1111");

        assertEquals("inv-1", MockServerSetup.awaitStarted(home.get(), InvoiceActivity.class).getStringExtra("INVOICE_ID"));
    }

    /** A request link whose request is gone shows the expired prompt. */
    @Test
    public void anUnknownRequestShowsThatItExpired() throws Exception {
        ActivityController<HomeActivity> home = MockServerSetup.logInToHome("+4511111111", "1111");
        MockServerSetup.deliver(home, new Intent(Intent.ACTION_VIEW, Uri.parse("mobilepay://action?token_id=gone-1")));

        Intent prompt = MockServerSetup.awaitStarted(home.get(), DarkPromptActivity.class);
        assertEquals(home.get().getString(R.string.action_request_link_expired_dialog_body), prompt.getStringExtra("content"));
    }
}
