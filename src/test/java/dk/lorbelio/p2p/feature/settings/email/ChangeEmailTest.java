package dk.lorbelio.p2p.feature.settings.email;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import backend.BackendServer;
import backend.state.Model;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import dk.lorbelio.mobilepay.R;
import dk.lorbelio.p2p.ViewIds;
import dk.lorbelio.p2p.base.BaseApplication;
import dk.lorbelio.p2p.base.MockServerSetup;
import dk.lorbelio.p2p.feature.home.HomeActivity;
import dk.lorbelio.p2p.feature.profile.ProfileScreens;
import dk.lorbelio.p2p.feature.settings.email.ui.SettingsEmailFragment;
import dk.lorbelio.p2p.service.backend.ConnectionState;
import dk.lorbelio.p2p.ui.MainActivity;
import dk.lorbelio.p2p.ui.login.LoginActivity;
import dk.lorbelio.p2p.ui.settings.SettingsFragment;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;

/**
 * From the profile tab: the settings' e-mail row opens the e-mail setting; a malformed address is refused
 * with the app's text and never reaches the backend; a new one is saved, shown in the settings, goes to the home
 * address that held the old one, and the user stays logged in.
 */
@RunWith(RobolectricTestRunner.class)
public class ChangeEmailTest {

    private BackendServer server;

    @After
    public void stopBackend() {
        ShadowChoreographer.setPaused(false);
        server.stop();
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void aNewEmailIsSavedAndShownAndAMalformedOneIsRefused() throws Exception {
        server = MockServerSetup.start();
        Model.Address address = homeAddress();
        HomeActivity home = ProfileScreens.openProfileTab("+4511111111", "1111");
        SettingsFragment settings = ProfileScreens.openSettings(home);
        View screen = ProfileScreens.tap(home, settings.requireView().findViewById(R.id.fragment_settings_email_row)).requireView();
        EditText email = screen.findViewById(ViewIds.etEmail);

        email.setText("anna.example.com");
        email.onEditorAction(EditorInfo.IME_ACTION_DONE);
        String invalid = home.getString(R.string.settings_email_invalid);
        MockServerSetup.runHomeUntil(() -> ProfileScreens.findText(home.getWindow().getDecorView(), invalid) != null);
        assertNotNull(ProfileScreens.findText(home.getWindow().getDecorView(), invalid));
        assertTrue(MockServerSetup.currentScreen(home) instanceof SettingsEmailFragment);
        assertEquals("anna@example.com", server.store().users.get("mock-user-1").email);

        email.setText("anna.andersen@example.com");
        email.onEditorAction(EditorInfo.IME_ACTION_DONE);
        MockServerSetup.runHomeUntil(() -> MockServerSetup.currentScreen(home) instanceof SettingsFragment
                && ProfileScreens.findText(home.getWindow().getDecorView(), "anna.andersen@example.com") != null);
        assertEquals("anna.andersen@example.com", server.store().users.get("mock-user-1").email);
        TextView shown = MockServerSetup.currentScreen(home).requireView().findViewById(R.id.fragment_settings_email_text);
        assertEquals("anna.andersen@example.com", shown.getText().toString());
        MockServerSetup.runHomeUntil(() -> "anna.andersen@example.com".equals(address.email));
        assertEquals("Testvej 1", address.street);
        ProfileScreens.pass(500);
        assertEquals(ConnectionState.OPENED, BaseApplication.getInstance().getUserState().observeState().blockingFirst());
    }

    /**
     * On the main screen (the home of users without the new home screen) the e-mail change also goes to the home
     * addresses that held the old one (AddressContactUpdater: Address/GetAddresses, then UpdateHomeAddress); an
     * unserved call there would read as a lost session and log the user out.
     */
    @Test
    public void onTheMainScreenTheHomeAddressTakesTheNewEmailAndTheUserStaysLoggedIn() throws Exception {
        server = MockServerSetup.start();
        MockServerSetup.logIn("+4511111111", "1111");
        Model.Address home = homeAddress();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.<BottomNavigationView>findViewById(R.id.bottomNavigationView).setSelectedItemId(R.id.profileFragment);
        for (int row : new int[] {R.id.clSettingsComponent, R.id.fragment_settings_email_row}) {
            MockServerSetup.runUntil(() -> {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                return main.findViewById(row) != null && main.findViewById(row).isShown()
                        && ((TextView) main.findViewById(R.id.fragment_settings_email_text) == null
                        || ((TextView) main.findViewById(R.id.fragment_settings_email_text)).getText().toString().contains("@"));
            });
            main.findViewById(row).performClick();
        }
        MockServerSetup.runUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return main.findViewById(ViewIds.etEmail) != null;
        });
        EditText email = main.findViewById(ViewIds.etEmail);
        email.setText("anna.andersen@example.com");
        email.onEditorAction(EditorInfo.IME_ACTION_DONE);
        MockServerSetup.runUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return "anna.andersen@example.com".equals(home.email);
        });

        assertEquals("anna.andersen@example.com", server.store().users.get("mock-user-1").email);
        assertEquals("anna.andersen@example.com", home.email);
        assertEquals("Testvej 1", home.street);
        for (Intent started = shadowOf(main).getNextStartedActivity(); started != null; started = shadowOf(main).getNextStartedActivity()) {
            assertNotEquals(LoginActivity.class.getName(), started.getComponent() == null ? null : started.getComponent().getClassName());
        }
        assertFalse(main.isFinishing());
    }

    /** Anna's home address at the backend replacement, with her e-mail. */
    private Model.Address homeAddress() {
        Model.Address home = new Model.Address();
        home.id = "addr-home";
        home.type = "Home";
        home.name = "Anna Andersen";
        home.streetName = "Testvej";
        home.houseNo = "1";
        home.storey = "";
        home.door = "";
        home.street = "Testvej 1";
        home.zipCode = "2100";
        home.city = "København Ø";
        home.email = "anna@example.com";
        server.store().users.get("mock-user-1").deliveryAddresses.add(home);
        return home;
    }
}
