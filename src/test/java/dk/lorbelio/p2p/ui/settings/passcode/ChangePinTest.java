package dk.lorbelio.p2p.ui.settings.passcode;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import backend.BackendServer;

import dk.lorbelio.mobilepay.R;
import dk.lorbelio.p2p.base.MockServerSetup;
import dk.lorbelio.p2p.ui.MainActivity;
import dk.lorbelio.p2p.utils.AppPreferences;
import dk.lorbelio.p2p.widget.passcode.PasscodeView;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * J47: the signed-in user opens the PIN row of the settings, types her current PIN and the new one twice;
 * the change succeeds, the stored fingerprint PIN is dropped and the screen returns to the settings.
 * On the "ME Mock" server the app's path never reaches a server: SettingsPasscodeFragment's view model calls
 * IntrepidBackend.changePinWithJwe2, whose token service there is the app's own MockIntrepidService (first
 * commit), which answers every PIN change with 200 (the backend replacement's Security/ChangePin is the regain
 * access flow's call). So this checks the screen flow and its result, not the PIN the backend holds.
 */
@RunWith(RobolectricTestRunner.class)
public class ChangePinTest {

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
    public void theNewPinTypedTwiceChangesThePinAndDropsTheFingerprintPin() throws Exception {
        AppPreferences.getInstance().setFingerprint("encrypted-1111");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        NavController navigation = Navigation.findNavController(activity, R.id.navHost);
        navigation.navigate(R.id.action_global_settings);
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.fragment_settings_passcode_row).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.id.settingsPasscodeFragment, navigation.getCurrentDestination().getId());

        for (int view : new int[] {R.id.pinCurrent, R.id.pinInitial, R.id.pinConfirm}) {
            ((PasscodeView) activity.findViewById(view)).setText(view == R.id.pinCurrent ? "1111" : "2468");
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        }
        MockServerSetup.runUntil(() -> navigation.getCurrentDestination().getId() != R.id.settingsPasscodeFragment);

        assertEquals(R.id.settingsFragment, navigation.getCurrentDestination().getId());
        assertEquals("", AppPreferences.getInstance().getFingerprint());
    }
}
