package dk.lorbelio.p2p.feature.login.validatessn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import backend.BackendServer;
import backend.state.Model.User;

import dk.lorbelio.mobilepay.R;
import dk.lorbelio.p2p.base.MockServerSetup;
import dk.lorbelio.p2p.feature.home.HomeActivity;
import dk.lorbelio.p2p.feature.login.activationcodedelay.ActivationCodeDelayActivity;
import dk.lorbelio.p2p.service.backend.ServerType;
import dk.lorbelio.p2p.ui.login.LoginActivity;
import dk.lorbelio.p2p.ui.login.LoginFragment;
import dk.lorbelio.p2p.utils.AppPreferences;
import dk.lorbelio.p2p.widget.passcode.PasscodeView;

import java.time.Duration;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

/**
 * On "DB Syst", with the backend's activation-code delay and its ID-number check of a new device switched on:
 * the log in of a fresh install (the username login: the backend's fresh-install toggle is off) first waits out
 * the delay, whose ready button returns to the login; then the PIN, the SMS code that enrols the device (a wrong
 * code first is refused with the app's message) and the user's own ID number log the user in. Another person's ID number is refused.
 */
@RunWith(RobolectricTestRunner.class)
public class ValidateSsnTest {

    private BackendServer server;

    @After
    public void stopBackend() {
        server.stop();
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void afterTheDelayTheUsersOwnIdNumberCompletesTheLoginAndAnothersIsRefused() throws Exception {
        server = MockServerSetup.start(ServerType.NEW_SYST);
        server.store().toggles.put("FreshInstallOnIntrepidToggle", false);
        server.store().toggles.put("ActivationCodeDelayForFreshAppLoginEnabled", true);
        server.store().toggles.put("DisableForgotPinCardFlow", true);
        AppPreferences.getInstance().setAppIsConfirmed(false); // a new install
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        currentScreen(login).requireView().findViewById(R.id.fragment_introduction_simple_login).performClick();
        MockServerSetup.runUntil(() -> currentScreen(login) instanceof LoginFragment);
        MockServerSetup.fetchPublicToggles();
        View screen = currentScreen(login).requireView();
        ((EditText) screen.findViewById(R.id.fragment_login_phone_text_edit)).setText("22222222");
        PasscodeView passcode = screen.findViewById(R.id.passcode);
        passcode.setText("2222");
        passcode.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));

        ShadowActivity.IntentForResult toDelay = nextForResult(login);
        assertEquals(ActivationCodeDelayActivity.class.getName(), toDelay.intent.getComponent().getClassName());
        ActivationCodeDelayActivity delay = Robolectric.buildActivity(ActivationCodeDelayActivity.class, toDelay.intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(30));
        Button ready = findButton(delay.getWindow().getDecorView());
        assertTrue("the title above the body", MockServerSetup.above(findText(delay.getWindow().getDecorView(), delay.getString(R.string.login_activation_code_delay_ready_header)),
                findText(delay.getWindow().getDecorView(), delay.getString(R.string.login_activation_code_delay_ready_body))));
        assertTrue(ready.isEnabled());
        ready.performClick();
        assertTrue(delay.isFinishing());
        shadowOf(login).receiveResult(toDelay.intent, shadowOf(delay).getResultCode(), null);
        shadowOf(Looper.getMainLooper()).idle();

        passcode.setText("2222");
        passcode.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        User bo = server.store().user("mock-user-2");
        String[] code = new String[1];
        LoginFragment loginScreen = (LoginFragment) currentScreen(login);
        MockServerSetup.runUntil(() -> loginScreen.getViewModel().getIovCompleted() && (code[0] = enrolmentCode(bo)) != null);
        EditText sms = screen.findViewById(R.id.fragment_login_phonecode_text);
        sms.setText(code[0].equals("000000") ? "111111" : "000000");
        sms.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        String wrongCode = login.getString(R.string.error_otp_wrong);
        MockServerSetup.runUntil(() -> findText(login.getWindow().getDecorView(), wrongCode) != null);
        assertNotNull("a wrong code is refused", findText(login.getWindow().getDecorView(), wrongCode));
        assertNull(shadowOf(login).getNextStartedActivityForResult());
        sms.setText(code[0]);
        sms.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));

        ShadowActivity.IntentForResult toValidate = nextForResult(login);
        assertEquals(ValidateSsnActivity.class.getName(), toValidate.intent.getComponent().getClassName());
        ValidateSsnActivity validate = Robolectric.buildActivity(ValidateSsnActivity.class, toValidate.intent).setup().get();
        MockServerSetup.runUntil(() -> !validate.getViewModel().getLoading().getValue());
        String genericError = RuntimeEnvironment.getApplication().getString(R.string.error_generic_error);
        assertNull(findText(validate.getWindow().getDecorView(), genericError));
        assertNotNull("the texts service's page for the screen", findText(validate.getWindow().getDecorView(),
                "Enter your ID number to use the app on this phone."));
        assertTrue("the explanation above the field", MockServerSetup.above(findText(validate.getWindow().getDecorView(),
                "Enter your ID number to use the app on this phone."), validate.findViewById(R.id.ssnInput)));

        enterIdNumber(validate, "010180-1111"); // Anna's
        MockServerSetup.runUntil(() -> !validate.getViewModel().getLoading().getValue());
        assertFalse(validate.isFinishing());
        assertNotNull(findText(validate.getWindow().getDecorView(), genericError));

        enterIdNumber(validate, "020280-2222");
        MockServerSetup.runUntil(validate::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(validate).getResultCode());
        shadowOf(login).receiveResult(toValidate.intent, Activity.RESULT_OK, null);
        Intent[] next = new Intent[1];
        MockServerSetup.runUntil(() -> (next[0] = shadowOf(login).getNextStartedActivity()) != null);
        assertEquals(HomeActivity.class.getName(), next[0].getComponent().getClassName());
        assertTrue(bo.appIds.contains(AppPreferences.getInstance().getAppId()));
    }

    private static void enterIdNumber(ValidateSsnActivity activity, String number) {
        EditText input = activity.findViewById(R.id.ssnInput);
        input.setText(number);
        input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
    }

    /** The SMS code the gateway sent the user's phone to enrol a new device. */
    private String enrolmentCode(User user) {
        for (Map.Entry<String, String[]> otp : server.store().otps.entrySet()) {
            if (otp.getValue()[2].startsWith("enroll:") && otp.getValue()[0].equals(user.phone)) {
                return otp.getValue()[1];
            }
        }
        return null;
    }

    private static ShadowActivity.IntentForResult nextForResult(Activity activity) throws InterruptedException {
        ShadowActivity.IntentForResult[] next = new ShadowActivity.IntentForResult[1];
        MockServerSetup.runUntil(() -> (next[0] = shadowOf(activity).getNextStartedActivityForResult()) != null);
        return next[0];
    }

    private static Fragment currentScreen(LoginActivity activity) {
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.navHostFragment);
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    private static Button findButton(View view) {
        if (view instanceof Button) {
            return (Button) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                Button found = findButton(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static TextView findText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
