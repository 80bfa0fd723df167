package dk.lorbelio.p2p.feature.settings.nameandaddress;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import backend.BackendServer;

import dk.lorbelio.mobilepay.R;
import dk.lorbelio.p2p.ViewIds;
import dk.lorbelio.p2p.base.MockServerSetup;
import dk.lorbelio.p2p.feature.home.HomeActivity;
import dk.lorbelio.p2p.feature.profile.ProfileScreens;
import dk.lorbelio.p2p.service.CustomerService;
import dk.lorbelio.p2p.service.ServiceResult2;
import dk.lorbelio.p2p.ui.settings.SettingsFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;

/**
 * From the profile tab: the settings' name row opens the name and address screen; a name with digits is
 * refused with the app's text; a new name is saved at the backend, the screen closes and the settings show it, twice. A fully
 * identified user's name cannot be changed.
 */
@RunWith(RobolectricTestRunner.class)
public class NameAndAddressTest {

    private BackendServer server;

    @After
    public void stopBackend() {
        ShadowChoreographer.setPaused(false);
        server.stop();
    }

    @Test
    public void twoNewNamesAreSavedAndShownAndOneWithDigitsIsRefused() throws Exception {
        server = MockServerSetup.start();
        HomeActivity home = ProfileScreens.openProfileTab("+4522222222", "2222");
        ProfileScreens.openSettings(home);

        EditText name = openName(home);
        name.setText("Bo 2");
        name.onEditorAction(EditorInfo.IME_ACTION_DONE);
        String invalid = home.getString(R.string.settings_user_name_invalid);
        MockServerSetup.runHomeUntil(() -> ProfileScreens.findText(home.getWindow().getDecorView(), invalid) != null);
        assertNotNull(ProfileScreens.findText(home.getWindow().getDecorView(), invalid));
        assertEquals("Bo Berg", server.store().users.get("mock-user-2").name);

        for (String newName : new String[] {"Bo Bjarke Berg", "Bo B. Berg"}) {
            name.setText(newName);
            name.onEditorAction(EditorInfo.IME_ACTION_DONE);
            MockServerSetup.runHomeUntil(() -> MockServerSetup.currentScreen(home) instanceof SettingsFragment
                    && newName.contentEquals(MockServerSetup.currentScreen(home).requireView().<TextView>findViewById(R.id.tv_user_name).getText()));
            assertEquals(newName, server.store().users.get("mock-user-2").name);
            assertEquals(newName, MockServerSetup.currentScreen(home).requireView().<TextView>findViewById(R.id.tv_user_name).getText().toString());
            if (newName.startsWith("Bo Bj")) {
                name = openName(home);
            }
        }
        assertTrue(MockServerSetup.currentScreen(home) instanceof SettingsFragment);

        // Once fully identified, the name is the register's: a change is refused and the name stays.
        server.store().users.get("mock-user-2").idLevel = 3;
        Object[] answer = {null};
        CustomerService.getInstance().observeChangeName("Bo Tredje").subscribe(result -> answer[0] = result, error -> answer[0] = error);
        MockServerSetup.runHomeUntil(() -> answer[0] != null);
        assertTrue(String.valueOf(answer[0]), answer[0] instanceof Throwable || !((ServiceResult2<?>) answer[0]).isSuccess());
        assertEquals("Bo B. Berg", server.store().users.get("mock-user-2").name);
    }

    private static EditText openName(HomeActivity home) throws InterruptedException {
        EditText name = ProfileScreens.tap(home, MockServerSetup.currentScreen(home).requireView().findViewById(R.id.fragment_settings_userprofile_row))
                .requireView().findViewById(ViewIds.nameInput);
        MockServerSetup.runHomeUntil(() -> name.getText().length() > 0);
        return name;
    }
}
