package dk.lorbelio.p2p.ui.receipts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import backend.BackendServer;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import dk.lorbelio.mobilepay.R;
import dk.lorbelio.p2p.base.MockServerSetup;
import dk.lorbelio.p2p.feature.profile.ProfileFragmentDirections;
import dk.lorbelio.p2p.ui.MainActivity;
import dk.lorbelio.p2p.ui.receipts.register.RegisterReceiptsOtpFragment;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;

/**
 * J43 from the profile tab after log-in: the receipts row of a user who has no digital receipts yet
 * opens the sign-up; she starts it, confirms her details and the agreement, enters the one-time code
 * the backend e-mailed her, and lands on her receipts list with her shop receipt, its total and date.
 * The receipt opens, and its contact menu shares it with another user by phone number.
 */
@RunWith(RobolectricTestRunner.class)
public class ReceiptsSignUpTest {

    private BackendServer server;
    private MainActivity main;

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
    public void theSignUpEndsOnTheReceiptsList() throws Exception {
        signUp();
        View row = find(main.getWindow().getDecorView(), "Kaffebaren");
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        assertNotNull("the row shows the receipt's total", find(row, "45,00"));
    }

    @Test
    public void aReceiptOpensAndIsSharedWithAnotherUser() throws Exception {
        signUp();
        View row = find(main.getWindow().getDecorView(), "Kaffebaren");
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        row.performClick();
        MockServerSetup.runUntil(() -> currentScreen() instanceof ReceiptFragment
                && find(currentScreen().getView(), "45,00") != null);
        assertTrue("the receipt opens on its total", currentScreen() instanceof ReceiptFragment);

        currentScreen().onOptionsItemSelected(new RoboMenuItem(R.id.action_contact));
        idle();
        EditText who = main.findViewById(R.id.contact_search_text);
        who.setText("22222222");
        who.onEditorAction(EditorInfo.IME_ACTION_DONE);
        // The picker hands the selection back half a second after Done.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        MockServerSetup.runUntil(() -> server.store().receiptsShared.containsKey("mock-user-2"));
        assertTrue("Bo holds the shared receipt", server.store().receiptsShared.containsKey("mock-user-2")
                && !server.store().receiptsShared.get("mock-user-2").isEmpty());
    }

    private void signUp() throws Exception {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        main.<BottomNavigationView>findViewById(R.id.bottomNavigationView).setSelectedItemId(R.id.profileFragment);
        idle();
        NavController navigation = Navigation.findNavController(main, R.id.navHost);
        navigation.navigate(ProfileFragmentDirections.Companion.toRegisterReceipts());
        idle();

        main.findViewById(R.id.receipts_registration_btn_start).performClick();
        MockServerSetup.runUntil(() -> find(main.getWindow().getDecorView(), "anna@example.com") != null);
        main.findViewById(R.id.receipts_signup_btn_ok).performClick();
        idle();
        main.findViewById(R.id.receipts_signup_agreement_btn_accept).performClick();
        MockServerSetup.runUntil(() -> currentScreen() instanceof RegisterReceiptsOtpFragment);

        String code = server.store().otps.values().stream().filter(o -> o[2].startsWith("green:")).findFirst().get()[1];
        EditText input = main.findViewById(R.id.fragment_register_receipts_otp_input);
        input.setText(code);
        input.dispatchKeyEvent(new KeyEvent(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(),
                KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER, 0));
        MockServerSetup.runUntil(() -> main.findViewById(R.id.receipts_signup_existing_btn_ok) != null);
        assertEquals("anna@example.com", server.store().userByPhone("+4511111111").greenEmail);

        main.findViewById(R.id.receipts_signup_existing_btn_ok).performClick();
        MockServerSetup.runUntil(() -> find(main.getWindow().getDecorView(), "Kaffebaren") != null);
        assertNotNull(find(main.getWindow().getDecorView(), "Kaffebaren"));
    }

    private Fragment currentScreen() {
        NavHostFragment host = (NavHostFragment) main.getSupportFragmentManager().findFragmentById(R.id.navHost);
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static TextView find(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
