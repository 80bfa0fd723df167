package dk.lorbelio.p2p.feature.invoice.ui.register;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import backend.BackendServer;

import dk.lorbelio.mobilepay.R;
import dk.lorbelio.p2p.base.BaseApplication;
import dk.lorbelio.p2p.base.MockServerSetup;
import dk.lorbelio.p2p.ui.MainActivity;
import dk.lorbelio.p2p.widget.SwitchSettingView;

import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

/**
 * The invoice sign-up screen, opened as the invoice flow opens it for a user who has not signed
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
    @Config(qualifiers = "w411dp-h891dp")
    public void theSignUpScreenSignsTheUserUpForInvoices() {
        Map<String, String> settings = server.store().users.get("mock-user-1").settings;
        settings.put("invoices", "N");

        Activity signUp = Robolectric.buildActivity(RegisterInvoiceActivity.class,
                RegisterInvoiceActivity.Companion.newIntent(BaseApplication.getInstance(), "inv-1")).setup().get();
        waitFor(() -> "Y".equals(settings.get("invoices")));

        assertEquals("Y", settings.get("invoices"));
        TextView ok = signUp.findViewById(R.id.receipts_signup_existing_btn_ok);
        assertTrue("the result's button reads a word", ok.isShown() && ok.getText().length() > 0);
        assertEquals("no blank line", "[]", MockServerSetup.blankLines(signUp.getWindow().getDecorView()).toString());
        ok.performClick();
        assertTrue(signUp.isFinishing());
    }

    /**
     * From the settings: the invoice switch turned off asks first; cancelling the prompt (the mistake)
     * leaves the switch on and the user signed up, confirming signs the user off; turned on again, the
     * switch leads to the sign-up, which signs the user up.
     */
    @Test
    public void theInvoiceSettingsSwitchSignsOffAfterAskingAndOnAgainThroughTheSignUp() throws Exception {
        Map<String, String> settings = server.store().users.get("mock-user-1").settings;
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        NavController navigation = Navigation.findNavController(main, R.id.navHost);
        navigation.navigate(R.id.action_global_settings);
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.fragment_settings_invoice_row).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        SwitchSettingView invoices = main.findViewById(R.id.ssv_invoices);
        MockServerSetup.runUntil(() -> invoices.isEnabled() && invoices.isChecked());

        invoices.performClick();
        answerThePrompt(main, Activity.RESULT_CANCELED);
        assertTrue("a cancelled prompt leaves the switch on", invoices.isChecked());
        assertNotEquals("N", settings.get("invoices"));

        invoices.performClick();
        answerThePrompt(main, Activity.RESULT_OK);
        MockServerSetup.runUntil(() -> "N".equals(settings.get("invoices")) && !invoices.isChecked());
        assertEquals("N", settings.get("invoices"));
        assertFalse(invoices.isChecked());

        invoices.performClick();
        MockServerSetup.runUntil(() -> navigation.getCurrentDestination().getId() != R.id.settingsInvoiceFragment);
        MockServerSetup.runUntil(() -> "Y".equals(settings.get("invoices")));
        assertEquals("Y", settings.get("invoices"));
    }

    /** Waits for the prompt the screen starts for a result (after the switch's debounce) and answers it. */
    private static void answerThePrompt(MainActivity main, int resultCode) throws InterruptedException {
        MockServerSetup.runUntil(() -> shadowOf(main).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult prompt = shadowOf(main).getNextStartedActivityForResult();
        shadowOf(main).receiveResult(prompt.intent, resultCode, null);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void waitFor(BooleanSupplier condition) {
        MockServerSetup.runUntil(condition);
    }
}
