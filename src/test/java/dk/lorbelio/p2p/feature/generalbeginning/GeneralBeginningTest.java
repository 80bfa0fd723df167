package dk.lorbelio.p2p.feature.generalbeginning;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import backend.BackendServer;
import backend.state.Model.User;

import dk.lorbelio.mobilepay.R;
import dk.lorbelio.p2p.ViewIds;
import dk.lorbelio.p2p.base.MockServerSetup;
import dk.lorbelio.p2p.feature.home.HomeActivity;
import dk.lorbelio.p2p.feature.onboarding.OnboardingActivity;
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
 * Logging in on "DB Syst": on a fresh install the introduction's "Log in" asks for the phone number and the ID number
 * (GeneralBeginningActivity). The number with another person's ID number is refused (the flow ends with its error),
 * a number nobody has goes on to the sign-up, and the number's owner goes on to the login screen, where the phone
 * number, the PIN and the SMS code that enrols this device open the home screen (a wrong code first is refused with
 * the app's message). A phone number too short is refused with a message.
 */
@RunWith(RobolectricTestRunner.class)
public class GeneralBeginningTest {

    private BackendServer server;

    @After
    public void stopBackend() {
        server.stop();
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void theOwnerOfTheNumberLogsInOnThisDeviceAndANewNumberSignsUp() throws Exception {
        server = MockServerSetup.start(ServerType.NEW_SYST);
        AppPreferences.getInstance().setAppIsConfirmed(false); // a new install
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        MockServerSetup.fetchPublicToggles();

        assertEquals(1400, generalBeginning(login, "11111111", "0202801111"));
        assertEquals(1000, generalBeginning(login, "44444444", "0404804444"));
        assertEquals(OnboardingActivity.class.getName(), shadowOf(login).getNextStartedActivityForResult().intent.getComponent().getClassName());

        assertEquals(1200, generalBeginning(login, "11111111", "0101801111"));
        MockServerSetup.runUntil(() -> currentScreen(login) instanceof LoginFragment);
        View screen = currentScreen(login).requireView();
        ((EditText) screen.findViewById(R.id.fragment_login_phone_text_edit)).setText("11111111");
        PasscodeView passcode = screen.findViewById(R.id.passcode);
        passcode.setText("1111");
        passcode.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        User anna = server.store().user("mock-user-1");
        String[] code = new String[1];
        LoginFragment loginScreen = (LoginFragment) currentScreen(login);
        MockServerSetup.runUntil(() -> loginScreen.getViewModel().getIovCompleted() && (code[0] = enrolmentCode(anna)) != null);
        EditText sms = screen.findViewById(R.id.fragment_login_phonecode_text);
        assertEquals("the SMS code's field says what it wants", login.getString(R.string.hint_code), sms.getHint().toString());
        sms.setText(code[0].equals("000000") ? "111111" : "000000");
        sms.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        String wrongCode = login.getString(R.string.error_otp_wrong);
        MockServerSetup.runUntil(() -> {
            // The clock moves on, as a user's does, so that a toast the message waits behind times out.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return find(login.getWindow().getDecorView(), wrongCode) != null;
        });
        assertNotNull("a wrong code is refused", find(login.getWindow().getDecorView(), wrongCode));
        assertFalse(AppPreferences.getInstance().isAppConfirmed());
        sms.setText(code[0]);
        sms.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));

        Intent[] next = new Intent[1];
        MockServerSetup.runUntil(() -> (next[0] = shadowOf(login).getNextStartedActivity()) != null);
        assertEquals(HomeActivity.class.getName(), next[0].getComponent().getClassName());
        assertTrue(AppPreferences.getInstance().isAppConfirmed());
        assertTrue(anna.appIds.contains(AppPreferences.getInstance().getAppId()));
    }

    @Test
    public void aTooShortPhoneNumberIsRefusedWithAMessage() throws Exception {
        server = MockServerSetup.start(ServerType.NEW_SYST);
        GeneralBeginningActivity activity = Robolectric.buildActivity(GeneralBeginningActivity.class,
                GeneralBeginningActivity.Companion.createIntent(RuntimeEnvironment.getApplication())).setup().get();
        String message = activity.getString(R.string.new_user_fill_out_phone);

        enter(activity.findViewById(ViewIds.phoneNumberEditText), "1234");
        MockServerSetup.runUntil(() -> find(activity.getWindow().getDecorView(), message) != null);

        assertNotNull(find(activity.getWindow().getDecorView(), message));
        assertNull(activity.findViewById(ViewIds.ssnInput));
    }

    /** An ID number pasted whole, without its dash, keeps all its digits: the dash goes in after the sixth. */
    @Test
    public void aPastedIdNumberKeepsAllItsDigits() throws Exception {
        server = MockServerSetup.start(ServerType.NEW_SYST);
        GeneralBeginningActivity activity = Robolectric.buildActivity(GeneralBeginningActivity.class,
                GeneralBeginningActivity.Companion.createIntent(RuntimeEnvironment.getApplication())).setup().get();

        enter(activity.findViewById(ViewIds.phoneNumberEditText), "11111111");
        MockServerSetup.runUntil(() -> activity.findViewById(ViewIds.ssnInput) != null);
        EditText idNumber = activity.findViewById(ViewIds.ssnInput);
        idNumber.setText("0202801111");

        assertEquals("020280-1111", idNumber.getText().toString());
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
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

    /** The introduction's "Log in", the phone number and the ID number; the flow's result, handed back to the login. */
    private static int generalBeginning(LoginActivity login, String phoneNumber, String idNumber) throws Exception {
        currentScreen(login).requireView().findViewById(R.id.fragment_introduction_simple_login).performClick();
        ShadowActivity.IntentForResult[] started = new ShadowActivity.IntentForResult[1];
        MockServerSetup.runUntil(() -> (started[0] = shadowOf(login).getNextStartedActivityForResult()) != null);
        assertEquals(GeneralBeginningActivity.class.getName(), started[0].intent.getComponent().getClassName());
        GeneralBeginningActivity activity = Robolectric.buildActivity(GeneralBeginningActivity.class, started[0].intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        View step = (View) activity.findViewById(ViewIds.phoneNumberEditText).getParent();
        assertTrue("one keypad with a size, no empty header or info", step.findViewById(ViewIds.customKeyboardView).getHeight() > 0
                && !step.findViewById(R.id.customKeyboard).isShown() && !step.findViewById(R.id.tvPhoneNumberHeader).isShown() && !step.findViewById(R.id.tvPhoneNumberInfo).isShown());

        enter(activity.findViewById(ViewIds.phoneNumberEditText), phoneNumber);
        MockServerSetup.runUntil(() -> activity.findViewById(ViewIds.ssnInput) != null);
        View ssnStep = (View) activity.findViewById(ViewIds.ssnInput).getParent();
        assertTrue("its keypad, no empty header or info", ssnStep.findViewById(R.id.customKeyboard).isShown()
                && !ssnStep.findViewById(R.id.tvInfo).isShown() && !ssnStep.findViewById(R.id.tvSsnHeader).isShown());
        enter(activity.findViewById(ViewIds.ssnInput), idNumber);
        MockServerSetup.runUntil(activity::isFinishing);
        shadowOf(login).receiveResult(started[0].intent, shadowOf(activity).getResultCode(), shadowOf(activity).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        while (shadowOf(login).getNextStartedActivity() != null) {
            // this flow's activity (its for-result start is also a start)
        }
        return shadowOf(activity).getResultCode();
    }

    /** Types the digits one by one, as the app's keyboard does (the ID field formats as it goes), then Enter. */
    private static void enter(EditText field, String digits) {
        for (char digit : digits.toCharArray()) {
            field.append(String.valueOf(digit));
        }
        field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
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

    private static Fragment currentScreen(LoginActivity activity) {
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.navHostFragment);
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }
}
