package dk.lorbelio.p2p.feature.settings.email;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.view.inputmethod.EditorInfo;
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
 * reaches the backend.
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
}
