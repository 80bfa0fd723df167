package dk.lorbelio.p2p.feature.settings.email;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.view.inputmethod.EditorInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import backend.BackendServer;

import dk.lorbelio.mobilepay.R;
import dk.lorbelio.p2p.base.MockServerSetup;
import dk.lorbelio.p2p.ui.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * J46: the logged-in user opens the email setting from the main screen, types a new address and
 * confirms it on the keyboard; the backend holds the new address. A malformed address never
 * reaches the backend. A user below the full identity level changes the name: saved, the screen closes.
 */
@RunWith(RobolectricTestRunner.class)
public class ChangeEmailTest {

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
    public void newEmailIsSavedAndAMalformedOneIsNot() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Bundle args = new Bundle();
        args.putString("email", "");
        NavController navigation = Navigation.findNavController(activity, R.id.navHost);
        navigation.navigate(R.id.action_global_settings);
        shadowOf(Looper.getMainLooper()).idle();
        navigation.navigate(R.id.toEmail, args);
        shadowOf(Looper.getMainLooper()).idle();

        EditText email = activity.findViewById(R.id.etEmail);
        String before = server.store().userByPhone("+4511111111").email;
        email.setText("not-an-address");
        email.onEditorAction(EditorInfo.IME_ACTION_DONE);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(before, server.store().userByPhone("+4511111111").email);

        email.setText("anna@example.com");
        email.onEditorAction(EditorInfo.IME_ACTION_DONE);
        long end = System.currentTimeMillis() + 10_000;
        while (!"anna@example.com".equals(server.store().userByPhone("+4511111111").email)
                && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals("anna@example.com", server.store().userByPhone("+4511111111").email);
    }

    @Test
    public void aNewNameIsSavedAndTheScreenCloses() throws Exception {
        MockServerSetup.logIn("+4522222222", "2222");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        NavController navigation = Navigation.findNavController(activity, R.id.navHost);
        navigation.navigate(R.id.action_global_settings);
        shadowOf(Looper.getMainLooper()).idle();
        navigation.navigate(R.id.action_settingsFragment_to_nameAndAddressFragment);
        MockServerSetup.runUntil(() -> activity.findViewById(R.id.nameInput) != null && activity.findViewById(R.id.nameInput).isFocused());

        EditText name = activity.findViewById(R.id.nameInput);
        name.setText("Bo Bergsen");
        button(activity.findViewById(R.id.wNameAndAddress)).performClick();
        MockServerSetup.runUntil(() -> navigation.getCurrentDestination().getId() == R.id.settingsFragment);

        assertEquals("Bo Bergsen", server.store().userByPhone("+4522222222").name);
        assertEquals(R.id.settingsFragment, navigation.getCurrentDestination().getId());
    }

    /** The name screen's save button (it has no id). */
    private static Button button(View view) {
        if (view instanceof Button) {
            return (Button) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                Button found = button(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
