package dk.lorbelio.p2p.feature.settings.alias;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import backend.BackendServer;

import dk.lorbelio.mobilepay.R;
import dk.lorbelio.p2p.ViewIds;
import dk.lorbelio.p2p.base.MockServerSetup;
import dk.lorbelio.p2p.feature.home.HomeActivity;
import dk.lorbelio.p2p.feature.profile.ProfileScreens;
import dk.lorbelio.p2p.feature.settings.alias.otp.ChangeAliasOtpFragment;
import dk.lorbelio.p2p.service.backend.ServerType;
import dk.lorbelio.p2p.ui.login.LoginActivity;
import dk.lorbelio.p2p.utils.AppPreferences;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowChoreographer;

/**
 * From the profile tab: the settings' phone number row opens the alias change, where the user types the new
 * number on the app's keyboard; a wrong one-time code shows the app's wrong-code text and changes nothing; the code the
 * SMS carried makes the number the user's at the backend. The app then logs out, and the user logs in with it. On
 * "DB Syst": ME Mock signs the app's calls for the seed users' numbers alone (its mock_users), not for a new one.
 */
@RunWith(RobolectricTestRunner.class)
public class ChangePhoneNumberTest {

    private BackendServer server;

    @After
    public void stopBackend() {
        ShadowChoreographer.setPaused(false);
        server.stop();
    }

    @Test
    public void theCodeSentToTheNewNumberMakesItTheUsersNumberAndAWrongCodeIsToldSo() throws Exception {
        server = MockServerSetup.start(ServerType.NEW_SYST);
        Intent toHome = MockServerSetup.logInOnLoginScreen("+4511111111", "1111");
        ShadowChoreographer.setPaused(true); // the home screen's cursor blinks for ever (MockServerSetup.logInToHome)
        HomeActivity home = ProfileScreens.openProfileTab(Robolectric.buildActivity(HomeActivity.class, toHome).setup().get());
        ProfileScreens.openSettings(home).requireView().findViewById(R.id.fragment_settings_phonenumber_row).performClick();
        ShadowActivity.IntentForResult started = ProfileScreens.awaitStartedForResult(home, ChangeAliasActivity.class);
        ChangeAliasActivity alias = Robolectric.buildActivity(ChangeAliasActivity.class, started.intent).setup().get();
        ProfileScreens.pass(300);

        ProfileScreens.typeOnKeyboard(alias.findViewById(ViewIds.customKeyboard), "<<<<<<<<31313131");
        MockServerSetup.runHomeUntil(() -> screen(alias) instanceof ChangeAliasOtpFragment);
        String[] otp = server.store().otps.values().stream().filter(o -> o[2].equals("alias-change:mock-user-1")).findFirst().get();

        View keyboard = screen(alias).requireView().findViewById(ViewIds.keyboard);
        ProfileScreens.pass(300); // the code screen is laid out
        ProfileScreens.typeOnKeyboard(keyboard, otp[1].equals("000000") ? "111111" : "000000");
        String wrongCode = alias.getString(R.string.error_otp_wrong);
        MockServerSetup.runHomeUntil(() -> ProfileScreens.findText(alias.getWindow().getDecorView(), wrongCode) != null);
        assertNotNull(ProfileScreens.findText(alias.getWindow().getDecorView(), wrongCode));
        assertEquals("+4511111111", server.store().users.get("mock-user-1").phone);

        ProfileScreens.typeOnKeyboard(keyboard, "<<<<<<" + otp[1]);
        MockServerSetup.runHomeUntil(() -> screen(alias).requireView().findViewById(ViewIds.CLOSE) != null);
        ProfileScreens.pass(300); // the success screen is laid out
        View done = ProfileScreens.findText(alias.getWindow().getDecorView(), alias.getString(R.string.change_alias_success_done));
        assertTrue("one button, \"Done\", with a size", done.getHeight() > 0
                && ProfileScreens.findText(alias.getWindow().getDecorView(), alias.getString(R.string.change_alias_success_close)) == null);
        done.performClick();
        assertTrue(alias.isFinishing());
        assertEquals("+4531313131", server.store().users.get("mock-user-1").phone);

        shadowOf(home).receiveResult(started.intent, shadowOf(alias).getResultCode(), shadowOf(alias).getResultIntent());
        MockServerSetup.runHomeUntil(home::isFinishing);
        assertEquals(LoginActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertEquals("+4531313131", AppPreferences.getInstance().getPhoneNumber());
        ShadowChoreographer.setPaused(false);
        ProfileScreens.pass(100); // the frame the paused choreographer held: till it runs, its traversal holds back the main looper
        // The PIN on the login screen: the backend takes it for the new number, and the login opens the home screen.
        assertEquals(HomeActivity.class.getName(), MockServerSetup.logInOnLoginScreen("+4531313131", "1111").getComponent().getClassName());
    }

    private static Fragment screen(ChangeAliasActivity alias) {
        return ((NavHostFragment) alias.getSupportFragmentManager().findFragmentById(R.id.navHostFragment))
                .getChildFragmentManager().getPrimaryNavigationFragment();
    }
}
