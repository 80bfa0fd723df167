package dk.lorbelio.p2p.feature.regainaccess;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import app.di2.ProviderFactory;
import app.di2.ProviderModule;
import app.service.di.LoginEvents;

import backend.BackendServer;

import dk.lorbelio.mobilepay.R;
import dk.lorbelio.p2p.ViewIds;
import dk.lorbelio.p2p.base.BaseApplication;
import dk.lorbelio.p2p.base.MockServerSetup;
import dk.lorbelio.p2p.feature.home.HomeActivity;
import dk.lorbelio.p2p.feature.identification.provider.IdentityProviderIdentificationActivity;
import dk.lorbelio.p2p.feature.login.validatessn.ValidateSsnActivity;
import dk.lorbelio.p2p.feature.profile.ProfileScreens;
import dk.lorbelio.p2p.feature.regainaccess.success.RegainAccessSuccessFragment;
import dk.lorbelio.p2p.feature.regainaccess.withcard.enterdigits.EnterDigitsViewModel;
import dk.lorbelio.p2p.feature.regainaccess.withcard.enterdigits.RegainAccessWithCardValidationData;
import dk.lorbelio.p2p.service.CustomerService;
import dk.lorbelio.p2p.service.ServiceResult2;
import dk.lorbelio.p2p.service.backend.ServerType;
import dk.lorbelio.p2p.service.model.ResetPin;
import dk.lorbelio.p2p.ui.login.LoginActivity;
import dk.lorbelio.p2p.utils.AppPreferences;
import dk.lorbelio.p2p.widget.passcode.PasscodeView;

import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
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
 * On "DB Syst", regaining access from the login screen's "forgot code" in both variants. With the national eID
 * (its stand-in page asks for the person's ID number): the phone number (refused without the eID's token), the one-time
 * code (a wrong one refused) and a new PIN. With the payment card: the one-time code, the card's security code, the
 * user's ID number and a new PIN. Afterwards the new PIN logs in and the old one is refused.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class RegainAccessTest {

    private BackendServer server;

    @After
    public void stopBackend() {
        server.stop();
    }

    @Test
    public void withTheEidANewPinLogsInAndTheOldOneIsRefused() throws Exception {
        server = MockServerSetup.start(ServerType.NEW_SYST);
        // The phone number is refused without the token the eID gave, or with one it did not give: no code is sent.
        for (String token : new String[] {"", "ssn-token-forged"}) {
            Object[] answer = {null};
            new LoginEvents().validatePhoneNumber(token, "11111111").subscribe(result -> answer[0] = result, error -> answer[0] = error);
            MockServerSetup.runUntil(() -> answer[0] != null);
            assertTrue(token, answer[0] instanceof Throwable || !((ServiceResult2<?>) answer[0]).isSuccess());
        }
        assertTrue(server.store().otps.values().stream().noneMatch(otp -> otp[2].equals("regain")));
        RegainAccessActivity regain = openFromLogin("+4511111111");
        click(screen(regain), text(R.string.regain_access_info_eid_button));
        ShadowActivity.IntentForResult toEid = nextForResult(regain);
        IdentityProviderIdentificationActivity eid = Robolectric.buildActivity(IdentityProviderIdentificationActivity.class, toEid.intent).setup().get();
        WebView page = eid.findViewById(R.id.wvIdentityProvider);
        // the page's form, sent with the person's ID number as the browser would
        HttpURLConnection form = (HttpURLConnection) new URL(shadowOf(page).getLastLoadedUrl() + "&ssn=010180-1111").openConnection();
        form.setInstanceFollowRedirects(false);
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, form.getHeaderField("Location"));
        MockServerSetup.runUntil(eid::isFinishing);
        shadowOf(regain).receiveResult(toEid.intent, shadowOf(eid).getResultCode(), shadowOf(eid).getResultIntent());

        MockServerSetup.runUntil(() -> screen(regain).findViewById(ViewIds.phoneNumberInput) != null);
        assertTrue("one keypad, no empty header or info", screen(regain).findViewById(R.id.keyboard).isShown() && !screen(regain).findViewById(R.id.w_keyboard).isShown()
                && !screen(regain).findViewById(R.id.tv_alias_header).isShown() && !screen(regain).findViewById(R.id.tv_alias_info).isShown());
        enter(screen(regain).findViewById(ViewIds.phoneNumberInput), "11111111");
        MockServerSetup.runUntil(() -> screen(regain).findViewById(ViewIds.et_otp) != null);
        assertNotNull(ProfileScreens.findText(screen(regain), text(R.string.regain_access_otp_info)));
        enter(screen(regain).findViewById(ViewIds.et_otp), "000000");
        MockServerSetup.runUntil(() -> findText(regain.getWindow().getDecorView(), text(R.string.error_otp_wrong)) != null);
        enter(screen(regain).findViewById(ViewIds.et_otp), code("regain"));
        MockServerSetup.runUntil(() -> screen(regain).findViewById(ViewIds.pin_initial) != null);
        typeNewPin(regain, "2580");

        assertEquals(RegainAccessSuccessFragment.class, currentFragment(regain).getClass());
        assertEquals(HomeActivity.class.getName(), MockServerSetup.logInOnLoginScreen("+4511111111", "2580").getComponent().getClassName());
        assertEquals(text(R.string.log_in_failure_message), MockServerSetup.logInOnLoginScreen("+4511111111", "1111").getStringExtra("content"));
    }

    @Test
    public void withTheCardANewPinLogsInAndTheOldOneIsRefused() throws Exception {
        server = MockServerSetup.start(ServerType.NEW_SYST);
        RegainAccessActivity regain = openFromLogin("+4522222222");
        screen(regain).findViewById(R.id.withCardButton).performClick();
        MockServerSetup.runUntil(() -> screen(regain).findViewById(ViewIds.continueButton) != null);
        // its title, and one button, with its word
        assertNotNull(ProfileScreens.findText(screen(regain), text(R.string.regain_access_with_card_info_title)));
        assertFalse(screen(regain).findViewById(R.id.b_continue).isShown());
        click(screen(regain), text(R.string.regain_access_with_card_info_continue));
        MockServerSetup.runUntil(() -> screen(regain).findViewById(ViewIds.et_otp) != null);
        enter(screen(regain).findViewById(ViewIds.et_otp), code("reset-pin"));
        MockServerSetup.runUntil(() -> screen(regain).findViewById(ViewIds.securityCodeInput) != null);
        enter(screen(regain).findViewById(ViewIds.securityCodeInput), server.store().sourcesOf("mock-user-2").stream()
                .filter(s -> s.securityCode != null).findFirst().get().securityCode);

        ShadowActivity.IntentForResult toSsn = nextForResult(regain);
        ValidateSsnActivity ssn = Robolectric.buildActivity(ValidateSsnActivity.class, toSsn.intent).setup().get();
        MockServerSetup.runUntil(() -> !ssn.getViewModel().getLoading().getValue());
        assertFalse("no empty header", ssn.findViewById(R.id.tvSsnHeader).isShown());
        assertTrue("title bar above the field", MockServerSetup.above(ssn.findViewById(R.id.toolbar), ssn.findViewById(R.id.ssnInput)));
        enter(ssn.findViewById(R.id.ssnInput), "020280-2222");
        MockServerSetup.runUntil(ssn::isFinishing);
        shadowOf(regain).receiveResult(toSsn.intent, shadowOf(ssn).getResultCode(), null);
        MockServerSetup.runUntil(() -> screen(regain).findViewById(ViewIds.pin_initial) != null);
        typeNewPin(regain, "1470");

        assertEquals(RegainAccessSuccessFragment.class, currentFragment(regain).getClass());
        // its title and message, and one button, "Done", which ends the flow
        assertNotNull(ProfileScreens.findText(screen(regain), text(R.string.regain_access_success_title)));
        assertNotNull(ProfileScreens.findText(screen(regain), text(R.string.regain_access_success_message)));
        assertFalse(screen(regain).findViewById(R.id.bRegainAccessContinue).isShown());
        click(screen(regain), text(R.string.regain_access_success_done));
        assertTrue(regain.isFinishing());
        assertEquals(HomeActivity.class.getName(), MockServerSetup.logInOnLoginScreen("+4522222222", "1470").getComponent().getClassName());
        assertEquals(text(R.string.log_in_failure_message), MockServerSetup.logInOnLoginScreen("+4522222222", "2222").getStringExtra("content"));
    }

    /**
     * After the reset is started for the user's number, the device confirms it with the security code of the
     * user's card: a wrong code shows the card error, the right one moves on to the identity check.
     */
    @Test
    public void aWrongSecurityCodeShowsTheCardErrorAndTheRightOneMovesOn() throws Exception {
        server = MockServerSetup.start();
        List<ServiceResult2<ResetPin>> reset = new ArrayList<>();
        CustomerService.getInstance().observeResetPin("+4511111111").subscribe(reset::add);
        MockServerSetup.runUntil(() -> !reset.isEmpty());
        AppPreferences.getInstance().setAppId(reset.get(0).getData().getAppId());
        EnterDigitsViewModel viewModel = new EnterDigitsViewModel(new SessionBlocked(false),
                BaseApplication.getInstance().getResources(), CustomerService.getInstance(),
                new RegainAccessWithCardValidationData(null, null, null), ProviderFactory.provideInstance(new ProviderModule()));
        List<EnterDigitsViewModel.ErrorEvent> errors = new ArrayList<>();
        boolean[] continued = {false};
        viewModel.getErrorEvents().observeForever(errors::add);
        viewModel.getContinueEvent().observeForever(nothing -> continued[0] = true);

        viewModel.getDigits().setValue("999");
        viewModel.onConfirmClicked();
        MockServerSetup.runUntil(() -> !viewModel.getLoading().getValue());
        assertEquals(1, errors.size());
        assertEquals(BaseApplication.getInstance().getString(R.string.error_card_wrong),
                ((EnterDigitsViewModel.ErrorEvent.SecurityCodeError) errors.get(0)).getMessage());

        viewModel.getDigits().setValue("111");
        viewModel.onConfirmClicked();
        MockServerSetup.runUntil(() -> !viewModel.getLoading().getValue());
        assertTrue(continued[0]);
        assertEquals(1, errors.size());
    }

    /**
     * The PIN login of the user's device (one field, the PIN; one keypad), its "Forgot your PIN code?": the
     * regain-access flow it starts.
     */
    private static RegainAccessActivity openFromLogin(String phoneNumber) throws Exception {
        AppPreferences.getInstance().setPhoneNumber(phoneNumber);
        AppPreferences.getInstance().setAppIsConfirmed(true);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(login.findViewById(R.id.fragment_login_phone_text_edit).isShown() || login.findViewById(R.id.keyboardView).isShown());
        click(login.getWindow().getDecorView(), text(R.string.login_forgot_label));
        ShadowActivity.IntentForResult started = nextForResult(login);
        assertEquals(RegainAccessActivity.class.getName(), started.intent.getComponent().getClassName());
        RegainAccessActivity regain = Robolectric.buildActivity(RegainAccessActivity.class, started.intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return regain;
    }

    /** The new PIN typed twice; waits for the flow's end screen. */
    private static void typeNewPin(RegainAccessActivity regain, String pin) throws Exception {
        // one keypad; a step at a time, one PIN field with its header above it
        assertFalse(screen(regain).findViewById(R.id.w_keyboard).isShown());
        for (int[] view : new int[][] {{ViewIds.pin_initial, R.string.regain_access_pin_initial_header}, {ViewIds.pin_confirm, R.string.regain_access_pin_confirm_header}}) {
            assertTrue("one PIN field, its header above it, and besides it no blank line", shownPinFields(screen(regain)) == 1
                    && MockServerSetup.above(ProfileScreens.findText(screen(regain), text(view[1])), screen(regain).findViewById(view[0]))
                    && MockServerSetup.blankLines(screen(regain), screen(regain).findViewById(view[0])).isEmpty());
            ((PasscodeView) screen(regain).findViewById(view[0])).setText(pin);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        }
        MockServerSetup.runUntil(() -> currentFragment(regain) instanceof RegainAccessSuccessFragment);
    }

    private static int shownPinFields(View view) {
        int count = view instanceof PasscodeView && view.isShown() && view.getHeight() > 0 ? 1 : 0;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            count += shownPinFields(((ViewGroup) view).getChildAt(i));
        }
        return count;
    }

    /** The one-time code the backend sent the user's phone for this purpose. */
    private String code(String purpose) {
        for (Map.Entry<String, String[]> otp : server.store().otps.entrySet()) {
            if (otp.getValue()[2].equals(purpose)) {
                return otp.getValue()[1];
            }
        }
        throw new AssertionError("no one-time code for " + purpose);
    }

    private static void enter(EditText field, String text) {
        field.setText(text);
        field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
    }

    private static void click(View root, String label) {
        TextView button = ProfileScreens.findText(root, label);
        assertNotNull(label, button);
        assertTrue(label + " has a size", button.getWidth() > 0 && button.getHeight() > 0);
        button.performClick();
    }

    private static ShadowActivity.IntentForResult nextForResult(Activity activity) throws InterruptedException {
        ShadowActivity.IntentForResult[] next = new ShadowActivity.IntentForResult[1];
        MockServerSetup.runUntil(() -> (next[0] = shadowOf(activity).getNextStartedActivityForResult()) != null);
        return next[0];
    }

    private static Fragment currentFragment(RegainAccessActivity activity) {
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.navHostFragment);
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    private static View screen(RegainAccessActivity activity) {
        Fragment fragment = currentFragment(activity);
        return fragment == null || fragment.getView() == null ? new View(activity) : fragment.getView();
    }

    private static String text(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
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
