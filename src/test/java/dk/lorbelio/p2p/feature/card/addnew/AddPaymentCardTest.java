package dk.lorbelio.p2p.feature.card.addnew;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import androidx.lifecycle.ViewModelProvider;

import backend.BackendServer;
import backend.state.Model.PaymentSource;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import dk.lorbelio.mobilepay.R;
import dk.lorbelio.p2p.base.BaseApplication;
import dk.lorbelio.p2p.base.MockServerSetup;
import dk.lorbelio.p2p.feature.card.addnew.cardnumber.CardNumberViewModel;
import dk.lorbelio.p2p.feature.card.addnew.cardnumber.PspWebBridge;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * J36: the add-card screen, opened as the wallet opens it, hosts the card PSP's page; the page's
 * script (run here by the test, as Robolectric's web view runs none) gets a ticket for the card and
 * hands it to the app through the MPAndroid bridge; the user names the card and the backend holds
 * it. A ticket the PSP never issued is refused.
 */
@RunWith(RobolectricTestRunner.class)
public class AddPaymentCardTest {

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
    public void aCardFromThePspPageIsAddedUnderItsName() throws Exception {
        Activity activity = openAddCard();
        JsonObject ticket = pspTicket("5555 5555 5555 4444");
        bridge(activity).onSuccess(ticket.get("ticket").getAsString(), ticket.get("prefix").getAsString(),
                ticket.get("cardType").getAsString(), ticket.get("checksum").getAsString(),
                ticket.get("maskedCardNumber").getAsString(), ticket.get("expirationDate").getAsString(),
                ticket.get("threeDToken").getAsString(), ticket.get("transactionId").getAsString(),
                ticket.get("threeDMerchant").getAsString());
        shadowOf(Looper.getMainLooper()).idle();

        EditText name = activity.findViewById(R.id.etName);
        name.setText("Rejsekort");
        activity.findViewById(R.id.bOk).performClick();
        MockServerSetup.runUntil(activity::isFinishing);

        PaymentSource card = addedCard();
        assertEquals("Rejsekort", card.name);
        assertEquals("MASTERCARD", card.cardType);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    @Test
    public void aTicketThePspNeverIssuedIsRefused() throws Exception {
        Activity activity = openAddCard();
        JsonObject ticket = pspTicket("5555 5555 5555 4444");
        bridge(activity).onSuccess("ticket-forged", ticket.get("prefix").getAsString(),
                ticket.get("cardType").getAsString(), ticket.get("checksum").getAsString(),
                ticket.get("maskedCardNumber").getAsString(), ticket.get("expirationDate").getAsString(),
                ticket.get("threeDToken").getAsString(), ticket.get("transactionId").getAsString(),
                ticket.get("threeDMerchant").getAsString());
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) activity.findViewById(R.id.etName)).setText("Rejsekort");
        activity.findViewById(R.id.bOk).performClick();
        AddNewPaymentCardViewModel viewModel = ((AddNewPaymentCardActivity) activity).getViewModel();
        MockServerSetup.runUntil(() -> Boolean.FALSE.equals(viewModel.getLoading().getValue()) && viewModel.getErrorState().getValue() != null);

        assertTrue(viewModel.getErrorState().getValue() != null);
        assertTrue(!activity.isFinishing());
        assertEquals(null, addedCard());
    }

    private static Activity openAddCard() {
        Intent intent = new Intent(BaseApplication.getInstance(), AddNewPaymentCardActivity.class)
                .putExtra("ARG_SHOULD_PRESELECT_AS_FAVORITE", false);
        Activity activity = Robolectric.buildActivity(AddNewPaymentCardActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static PspWebBridge bridge(Activity activity) {
        return new ViewModelProvider((androidx.fragment.app.FragmentActivity) activity).get(CardNumberViewModel.class)
                .getCardNumberState();
    }

    /** What the PSP page's script does with the typed card: asks the PSP for a ticket. */
    private JsonObject pspTicket(String number) throws Exception {
        String body = "{\"number\":\"" + number + "\",\"expiry\":\"08/31\",\"cvc\":\"123\",\"threeDSecure\":true}";
        HttpResponse<String> response = HttpClient.newHttpClient().send(
                HttpRequest.newBuilder(URI.create(server.baseUrl() + "cardpsp/ticket"))
                        .header("Content-Type", "application/json")
                        .POST(HttpRequest.BodyPublishers.ofString(body)).build(),
                HttpResponse.BodyHandlers.ofString());
        return JsonParser.parseString(response.body()).getAsJsonObject();
    }

    private PaymentSource addedCard() {
        return server.store().sources.values().stream()
                .filter(s -> "**** **** **** 4444".equals(s.maskedNumber)).findFirst().orElse(null);
    }
}
