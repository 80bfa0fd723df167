package dk.lorbelio.p2p.feature.card.addnew;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import backend.BackendServer;
import backend.state.Model.PaymentSource;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import dk.lorbelio.mobilepay.R;
import dk.lorbelio.p2p.base.BaseApplication;
import dk.lorbelio.p2p.base.MockServerSetup;
import dk.lorbelio.p2p.feature.card.addnew.cardnumber.CardNumberViewModel;
import dk.lorbelio.p2p.feature.card.addnew.cardnumber.PspWebBridge;
import dk.lorbelio.p2p.feature.component.addnewpaymentsourcepicker.AddNewPaymentSourcePicker;
import dk.lorbelio.p2p.ui.MainActivity;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The add-card screen, opened from the wallet's add picker, hosts the card PSP's page on the
 * server the app uses; the page's
 * script (run here by the test, as Robolectric's web view runs none) gets a ticket for the card and
 * hands it to the app through the MPAndroid bridge (the page's number field asks for the app's keypad, whose keys
 * type their digits into it); the user names the card and the backend holds it. A ticket the PSP never issued is refused.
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
    @Config(qualifiers = "w411dp-h891dp")
    public void aCardFromThePspPageIsAddedUnderItsName() throws Exception {
        Activity activity = openAddCardFromTheWallet();
        WebView page = find(activity.getWindow().getDecorView(), WebView.class);
        assertTrue(shadowOf(page).getLastLoadedUrl(), shadowOf(page).getLastLoadedUrl().startsWith(server.baseUrl() + "cardpsp"));
        bridge(activity).onKeyboardChanged("numeric", "Next"); // the page's number field asks for the app's keypad
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ViewGroup rows = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.pspKeyboard)).getChildAt(0);
        for (int digit = 1; digit <= 10; digit++) { // 1 2 3 / 4 5 6 / 7 8 9 / delete 0 OK: each key types its digit
            TextView key = (TextView) ((ViewGroup) rows.getChildAt(digit == 10 ? 3 : (digit - 1) / 3)).getChildAt(digit == 10 ? 1 : (digit - 1) % 3);
            assertTrue("key " + digit % 10 + " reads it and has a size", key.getText().toString().equals(String.valueOf(digit % 10))
                    && key.getWidth() > 0 && key.getHeight() > 0);
            key.performClick();
            assertEquals("customInput(" + digit % 10 + ");", shadowOf(page).getLastEvaluatedJavascript());
        }
        JsonObject ticket = pspTicket("5555 5555 5555 4444");
        bridge(activity).onSuccess(ticket.get("ticket").getAsString(), ticket.get("prefix").getAsString(),
                ticket.get("cardType").getAsString(), ticket.get("checksum").getAsString(),
                ticket.get("maskedCardNumber").getAsString(), ticket.get("expirationDate").getAsString(),
                ticket.get("threeDToken").getAsString(), ticket.get("transactionId").getAsString(),
                ticket.get("threeDMerchant").getAsString());
        shadowOf(Looper.getMainLooper()).idle();

        EditText name = activity.findViewById(R.id.etName);
        assertTrue("the name is asked for", name.isShown() && name.getHeight() > 0);
        assertEquals("no blank line on the name screen", "[]", MockServerSetup.blankLines(activity.getWindow().getDecorView()).toString());
        assertTrue("the settings the code hides go with their groups",
                activity.findViewById(R.id.wFavoriteSetting).isShown() == activity.findViewById(R.id.swFavoriteToggle).isShown()
                && activity.findViewById(R.id.wCardStorebox).isShown() == activity.findViewById(R.id.swStoreBoxToggle).isShown());
        name.setText("Rejsekort");
        activity.findViewById(R.id.bOk).performClick();
        MockServerSetup.runUntil(activity::isFinishing);

        PaymentSource card = addedCard();
        assertEquals("Rejsekort", card.name);
        assertEquals("MC", card.cardType);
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

    /** The wallet's last row opens the add picker, whose card row starts the add-card screen. */
    private static Activity openAddCardFromTheWallet() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Navigation.findNavController(main, R.id.navHost).navigate(R.id.action_global_walletFragment);
        MockServerSetup.runUntil(() -> find(main.getWindow().getDecorView(), "Visa") != null);
        // The user's own toggles (sending accounts among them, which give the picker) once the main
        // screen is up, as in ActivityTabTest.
        MockServerSetup.fetchUserToggles();
        RecyclerView list = main.findViewById(R.id.walletList);
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        MockServerSetup.runUntil(() -> main.findViewById(R.id.tvAddPaymentSource) != null);
        View add = main.findViewById(R.id.tvAddPaymentSource);
        while (!add.hasOnClickListeners()) {
            add = (View) add.getParent();
        }
        add.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        Fragment picker = picker(main.getSupportFragmentManager());
        View card = find(picker.requireView(), main.getString(R.string.add_payment_source_type_card));
        while (card.findViewById(R.id.cardView) == null) {
            card = (View) card.getParent();
        }
        card.findViewById(R.id.cardView).performClick();
        MockServerSetup.runUntil(() -> shadowOf(main).peekNextStartedActivityForResult() != null);
        Intent intent = shadowOf(main).getNextStartedActivityForResult().intent;
        Activity activity = Robolectric.buildActivity(AddNewPaymentCardActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static Fragment picker(FragmentManager manager) {
        for (Fragment f : manager.getFragments()) {
            Fragment found = f instanceof AddNewPaymentSourcePicker ? f : picker(f.getChildFragmentManager());
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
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
                .filter(s -> "555555XXXXXX4444".equals(s.maskedNumber)).findFirst().orElse(null);
    }
}
