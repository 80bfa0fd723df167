package dk.lorbelio.p2p.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.time.Duration;
import java.util.Arrays;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import backend.BackendServer;
import dk.lorbelio.mobilepay.R;
import dk.lorbelio.p2p.ViewIds;
import dk.lorbelio.p2p.feature.card.psp.js.PspJavascriptBridge;
import dk.lorbelio.p2p.feature.identification.provider.IdentityProviderIdentificationActivity;
import dk.lorbelio.p2p.base.BaseApplication;
import dk.lorbelio.p2p.base.MockServerSetup;
import dk.lorbelio.p2p.feature.home.HomeActivity;
import dk.lorbelio.p2p.feature.onboarding.OnboardingActivity;
import dk.lorbelio.p2p.feature.onboarding.terms.OnboardingTermsFragment;
import dk.lorbelio.p2p.service.backend.ServerType;
import dk.lorbelio.p2p.ui.MainActivity;
import dk.lorbelio.p2p.utils.AppPreferences;
import dk.lorbelio.p2p.widget.passcode.PasscodeView;

/**
 * The start on a new install: the launcher opens the login activity on the introduction, and its
 * login button brings the PIN screen; its create button brings the onboarding.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    private BackendServer server;

    @After
    public void stopBackend() {
        if (server != null) {
            server.stop();
        }
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void newInstallShowsTheIntroductionAndItsLoginButtonOpensThePinScreen() {
        Application application = RuntimeEnvironment.getApplication();
        Intent launch = application.getPackageManager().getLaunchIntentForPackage(application.getPackageName());
        assertEquals(LoginActivity.class.getName(), launch.getComponent().getClassName());
        // a new install: the app's preferences object outlives each test's application
        AppPreferences.getInstance().setAppIsConfirmed(false);

        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class, launch).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        Fragment introduction = currentScreen(activity);
        assertTrue(introduction instanceof LoginSimpleIntroductionFragment);
        assertEquals(View.VISIBLE, introduction.requireView().findViewById(R.id.fragment_introduction_simple_create).getVisibility());

        introduction.requireView().findViewById(R.id.fragment_introduction_simple_login).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Fragment login = currentScreen(activity);
        assertTrue(login instanceof LoginFragment);
        assertEquals(View.VISIBLE, login.requireView().findViewById(R.id.passcode).getVisibility());
        View screen = login.requireView();
        assertTrue("one keypad, one PIN field and one \"forgot\"", !screen.findViewById(R.id.keyboardView).isShown()
                && !screen.findViewById(R.id.passcodeView).isShown() && !screen.findViewById(R.id.forgotButton).isShown());
        assertFalse("no empty text takes room", screen.findViewById(R.id.titleView).isShown() || screen.findViewById(R.id.tv_login_info).isShown());
        assertTrue("the PIN above its keypad", MockServerSetup.above(screen.findViewById(R.id.passcode), screen.findViewById(R.id.fragment_login_custom_keyboard)));
    }

    /**
     * On "DB Syst": "Create user" on a new install: the phone number, the one-time code (a wrong one refused),
     * the eID stand-in (the person's ID number on its page), the e-mail, the terms, the card on the card
     * processor's page, the account and the PIN. The backend then holds the user with the name and ID number the
     * eID gave, the e-mail, the card (handed to the app as the page's own script does) and the account, and the new user
     * logs in with the PIN.
     */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void aNewUserSignsUpAndLogsInWithThePin() throws Exception {
        server = MockServerSetup.start(ServerType.NEW_SYST);
        AppPreferences.getInstance().setAppIsConfirmed(false); // a new install
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        MockServerSetup.fetchPublicToggles();
        currentScreen(login).requireView().findViewById(R.id.fragment_introduction_simple_create).performClick();
        ShadowActivity.IntentForResult toOnboarding = nextForResult(login, OnboardingActivity.class);
        OnboardingActivity onboarding = Robolectric.buildActivity(OnboardingActivity.class, toOnboarding.intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        View alias = step(onboarding, R.id.onboardingAliasFragment);
        assertOneFieldAndKeypad(alias);
        assertTrue("the header above its field", MockServerSetup.above(alias.findViewById(R.id.tv_alias_header), alias.findViewById(ViewIds.phoneNumberInput)));
        ((EditText) alias.findViewById(ViewIds.phoneNumberInput)).setText("44444444");
        alias.findViewById(R.id.keyboard).findViewById(R.id.button11).performClick();
        View otp = step(onboarding, R.id.onboardingOtpFragment);
        shadowOf(Looper.getMainLooper()).idle();
        assertOneFieldAndKeypad(otp);
        assertTrue("the header above its field", MockServerSetup.above(otp.findViewById(R.id.tv_otp_header), otp.findViewById(ViewIds.etOtp)));
        ((EditText) otp.findViewById(ViewIds.etOtp)).setText("000000");
        otp.findViewById(R.id.keyboard).findViewById(R.id.button11).performClick();
        String wrongCode = RuntimeEnvironment.getApplication().getString(R.string.error_otp_wrong);
        MockServerSetup.runUntil(() -> findText(onboarding.getWindow().getDecorView(), wrongCode) != null);
        assertTrue(findText(onboarding.getWindow().getDecorView(), wrongCode) != null);
        enter(otp.findViewById(ViewIds.etOtp), code("onboarding"));

        step(onboarding, R.id.onboardingFtnInfoFragment).findViewById(R.id.bNext).performClick();
        ShadowActivity.IntentForResult toEid = nextForResult(onboarding, IdentityProviderIdentificationActivity.class);
        IdentityProviderIdentificationActivity eid = Robolectric.buildActivity(IdentityProviderIdentificationActivity.class, toEid.intent).setup().get();
        WebView page = eid.findViewById(R.id.wvIdentityProvider);
        // the page's form, sent with the person's ID number as the browser would
        HttpURLConnection form = (HttpURLConnection) new URL(shadowOf(page).getLastLoadedUrl() + "&ssn=040480-4444").openConnection();
        form.setInstanceFollowRedirects(false);
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, form.getHeaderField("Location"));
        MockServerSetup.runUntil(eid::isFinishing);
        shadowOf(onboarding).receiveResult(toEid.intent, shadowOf(eid).getResultCode(), shadowOf(eid).getResultIntent());

        EditText email = step(onboarding, R.id.onboardingEmailFragment).findViewById(R.id.et_email);
        email.setText("dorte@example.com");
        email.onEditorAction(EditorInfo.IME_ACTION_DONE);
        View terms = step(onboarding, R.id.onboardingTermsFragment);
        OnboardingTermsFragment termsScreen = (OnboardingTermsFragment) ((NavHostFragment) onboarding.getSupportFragmentManager()
                .findFragmentById(R.id.navHostFragment)).getChildFragmentManager().getPrimaryNavigationFragment();
        MockServerSetup.runUntil(() -> !termsScreen.getViewModel().getLoading().getValue());
        clickButton(terms);
        View next = step(onboarding, R.id.onboardingRegisterCardInfoFragment, R.id.onboardingCardFragment);
        if (next.findViewById(ViewIds.nextButton) != null) {
            next.findViewById(ViewIds.nextButton).performClick();
        }
        WebView cardPage = step(onboarding, R.id.onboardingCardFragment).findViewById(R.id.webView);
        assertTrue(shadowOf(cardPage).getLastLoadedUrl().startsWith(RuntimeEnvironment.getApplication().getString(R.string.card_psp_base_syst)));
        String[] card = pageScriptsCall(shadowOf(cardPage).getLastLoadedUrl(), pspTicket("4111 1111 1111 1111"));
        PspJavascriptBridge bridge = (PspJavascriptBridge) shadowOf(cardPage).getJavascriptInterface("MPAndroid");
        bridge.onSuccess(card[0], card[1], card[2], card[3], card[4], card[5], card[6], card[7], card[8]);

        View account = step(onboarding, R.id.onboardingAccountFragment);
        shadowOf(Looper.getMainLooper()).idle();
        assertOneFieldAndKeypad(account);
        enter(account.findViewById(R.id.wAccountNumber).findViewById(R.id.etNumber), "40400044440404");
        View pin = step(onboarding, R.id.onboardingPinFragment);
        assertTrue("the PIN's header, and one keypad", findText(pin, onboarding.getString(R.string.onboarding_pin_initial_header)) != null
                && !pin.findViewById(R.id.custom_keyboard).isShown() && pin.findViewById(R.id.keyboard).isShown());
        for (int[] view : new int[][] {{ViewIds.pin_initial, R.id.tv_pin_initial_header}, {ViewIds.pin_confirm, R.id.tv_pin_confirm_header}}) {
            assertTrue("one PIN field a step, its header above it", shown(pin, PasscodeView.class).size() == 1
                    && MockServerSetup.above(pin.findViewById(view[1]), pin.findViewById(view[0])));
            ((PasscodeView) pin.findViewById(view[0])).setText("4826");
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        }
        View success = step(onboarding, R.id.onboardingSuccessFragment);
        assertTrue("the end screen's one button has words, and no line is blank", shown(success, android.widget.Button.class).size() == 1
                && shown(success, android.widget.TextView.class).stream().allMatch(t -> ((android.widget.TextView) t).length() > 0)
                && MockServerSetup.above(success.findViewById(R.id.tv_success_body), shown(success, android.widget.Button.class).get(0)));
        clickButton(success);
        MockServerSetup.runUntil(onboarding::isFinishing);
        assertEquals(1200, shadowOf(onboarding).getResultCode());

        backend.state.Model.User dorte = server.store().userByPhone("+4544444444");
        assertEquals("Dorte Dahl", dorte.name);
        assertEquals("0404804444", dorte.ssn);
        assertEquals("dorte@example.com", dorte.email);
        assertTrue(server.store().sourcesOf(dorte.id).stream().anyMatch(s -> s.maskedNumber != null && s.maskedNumber.endsWith("1111")));
        assertEquals("40400044440404", server.store().receivingAccount(dorte.id).regNo + server.store().receivingAccount(dorte.id).accountNumber);

        shadowOf(login).receiveResult(toOnboarding.intent, 1200, null);
        MockServerSetup.runUntil(() -> currentScreen(login) instanceof LoginFragment);
        while (shadowOf(login).getNextStartedActivity() != null) {
            // the activities the sign-up started
        }
        ((PasscodeView) currentScreen(login).requireView().findViewById(R.id.passcode)).setText("4826");
        Intent[] home = new Intent[1];
        MockServerSetup.runUntil(() -> (home[0] = shadowOf(login).getNextStartedActivity()) != null);
        assertEquals(HomeActivity.class.getName(), home[0].getComponent().getClassName());
    }

    /**
     * On "DB Syst", where the token service and the gateway check the PIN: the right PIN of either of two
     * users opens the home screen and the user's own name, a wrong PIN shows the wrong-PIN prompt.
     */
    @Test
    public void theRightPinOpensTheUsersHomeAndAWrongPinShowsTheWrongPinPrompt() throws Exception {
        server = MockServerSetup.start(ServerType.NEW_SYST);
        Intent next = MockServerSetup.logInOnLoginScreen("+4511111111", "1111");
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("Anna Andersen", AppPreferences.getInstance().getUserName());
        // created only: the home screen's animations keep the main looper busy once it is shown
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, next).create().get();
        NavHostFragment host = (NavHostFragment) home.getSupportFragmentManager().findFragmentById(R.id.navHostFragment);
        assertEquals(R.id.homeFragment, host.getNavController().getCurrentDestination().getId());

        assertEquals(HomeActivity.class.getName(), MockServerSetup.logInOnLoginScreen("+4522222222", "2222").getComponent().getClassName());
        assertEquals("Bo Berg", AppPreferences.getInstance().getUserName());
        // the login screen's menu lists its help once
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        android.view.Menu menu = ((androidx.appcompat.widget.Toolbar) login.findViewById(R.id.toolbar)).getMenu();
        String help = RuntimeEnvironment.getApplication().getString(R.string.menu_help);
        assertEquals(1, java.util.stream.IntStream.range(0, menu.size()).filter(i -> menu.getItem(i).isVisible() && help.contentEquals(menu.getItem(i).getTitle())).count());

        Intent prompt = MockServerSetup.logInOnLoginScreen("+4522222222", "2223");
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.log_in_failure_message), prompt.getStringExtra("content"));
        assertEquals(1, server.store().user("mock-user-2").failedPinAttempts);
    }

    /** A session left idle past its timeout is ended when the user comes back to a screen: the login screen opens, told of the timeout. */
    @Test
    public void aSessionLeftIdlePastItsTimeoutIsLoggedOutOnReturn() throws Exception {
        server = MockServerSetup.start();
        MockServerSetup.logIn("+4511111111", "1111");
        ActivityController<MainActivity> main =
                Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        int timeout = BaseApplication.sessionTimeoutMs;
        try {
            BaseApplication.sessionTimeoutMs = 1;
            main.pause();
            Thread.sleep(20);
            main.resume();
        } finally {
            BaseApplication.sessionTimeoutMs = timeout;
        }
        Intent next = shadowOf(main.get()).getNextStartedActivity();
        assertTrue("the login screen opens, told of the timeout", next != null
                && LoginActivity.class.getName().equals(next.getComponent().getClassName()) && next.getBooleanExtra("IS_TIMEOUT", false));
    }

    /** Three wrong PINs in a row block the user: the third shows the blocked prompt, and then the right PIN does too. */
    @Test
    public void threeWrongPinsBlockTheUser() throws Exception {
        server = MockServerSetup.start(ServerType.NEW_SYST);
        String wrongPin = RuntimeEnvironment.getApplication().getString(R.string.log_in_failure_message);
        String blocked = RuntimeEnvironment.getApplication().getString(R.string.app_switch_log_in_failure_user_blocked_dialog);
        assertEquals(wrongPin, MockServerSetup.logInOnLoginScreen("+4533333333", "1234").getStringExtra("content"));
        assertEquals(wrongPin, MockServerSetup.logInOnLoginScreen("+4533333333", "4321").getStringExtra("content"));
        assertEquals(blocked, MockServerSetup.logInOnLoginScreen("+4533333333", "0000").getStringExtra("content"));
        assertTrue(server.store().user("mock-user-3").blocked);
        assertEquals(blocked, MockServerSetup.logInOnLoginScreen("+4533333333", "3333").getStringExtra("content"));
    }

    /** Waits for the onboarding's step (one of the destinations) and gives its view. */
    private static View step(OnboardingActivity onboarding, int... destinations) throws InterruptedException {
        NavHostFragment host = (NavHostFragment) onboarding.getSupportFragmentManager().findFragmentById(R.id.navHostFragment);
        MockServerSetup.runUntil(() -> {
            int current = host.getNavController().getCurrentDestination().getId();
            Fragment shown = host.getChildFragmentManager().getPrimaryNavigationFragment();
            return java.util.Arrays.stream(destinations).anyMatch(d -> d == current) && shown != null && shown.getView() != null;
        });
        assertTrue(java.util.Arrays.stream(destinations).anyMatch(d -> d == host.getNavController().getCurrentDestination().getId()));
        return host.getChildFragmentManager().getPrimaryNavigationFragment().requireView();
    }

    /** The step's button (the terms' accept, the success screen's log-in). */
    private static void clickButton(View view) {
        if (view instanceof android.widget.Button) {
            view.performClick();
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                clickButton(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    /** At the phone's size the step shows one field and one keypad, whose OK has words, and no line without words. */
    private static void assertOneFieldAndKeypad(View step) {
        java.util.List<View> keypads = shown(step, dk.lorbelio.p2p.widget.keyboard.CustomKeyboardView.class);
        android.widget.TextView ok = keypads.get(0).findViewById(R.id.button11);
        assertTrue("one field, one keypad with a shown OK", shown(step, EditText.class).size() == 1 && keypads.size() == 1
                && ok.length() > 0 && ok.getGlobalVisibleRect(new android.graphics.Rect()));
        assertTrue("no blank line", shown(step, android.widget.TextView.class).stream().allMatch(t -> t instanceof EditText || ((android.widget.TextView) t).length() > 0));
    }

    /** The views of this type the step shows with a size. */
    private static java.util.List<View> shown(View view, Class<?> type) {
        java.util.List<View> found = new java.util.ArrayList<>();
        if (view.isShown() && view.getWidth() > 0 && view.getHeight() > 0) {
            if (type.isInstance(view)) {
                found.add(view);
            }
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    found.addAll(shown(((ViewGroup) view).getChildAt(i), type));
                }
            }
        }
        return found;
    }

    private static android.widget.TextView findText(View view, String text) {
        if (view instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) view).getText())) {
            return (android.widget.TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                android.widget.TextView found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void enter(EditText field, String text) {
        field.setText(text);
        field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
    }

    /** The one-time code the backend sent for this purpose. */
    private String code(String purpose) {
        return server.store().otps.values().stream().filter(o -> o[2].equals(purpose)).findFirst().orElseThrow()[1];
    }

    /** What the card processor's page does with the typed card: asks the processor for a ticket. */
    private JsonObject pspTicket(String number) throws Exception {
        String body = "{\"number\":\"" + number + "\",\"expiry\":\"08/31\",\"cvc\":\"123\",\"threeDSecure\":true}";
        HttpResponse<String> response = HttpClient.newHttpClient().send(
                HttpRequest.newBuilder(URI.create(server.baseUrl() + "cardpsp/ticket"))
                        .header("Content-Type", "application/json")
                        .POST(HttpRequest.BodyPublishers.ofString(body)).build(),
                HttpResponse.BodyHandlers.ofString());
        return JsonParser.parseString(response.body()).getAsJsonObject();
    }

    /**
     * What the card page's own script hands the bridge for the ticket (Robolectric's web view runs no script): the
     * ticket's fields in the order of its call for a card checked with 3-D Secure.
     */
    private static String[] pageScriptsCall(String pageUrl, JsonObject ticket) throws Exception {
        String page = HttpClient.newHttpClient().send(HttpRequest.newBuilder(URI.create(pageUrl)).build(),
                HttpResponse.BodyHandlers.ofString()).body();
        Matcher call = Pattern.compile("MPAndroid\\.onSuccess\\(([^)]*t\\.threeDMerchant)\\)").matcher(page);
        assertTrue("the page hands the card to the bridge", call.find());
        return Arrays.stream(call.group(1).split(",\\s*")).map(field -> ticket.get(field.substring(2)).getAsString()).toArray(String[]::new);
    }

    /** The next activity of this class the activity starts for a result (others it started before are passed over). */
    private static ShadowActivity.IntentForResult nextForResult(android.app.Activity activity, Class<?> started) throws InterruptedException {
        ShadowActivity.IntentForResult[] next = new ShadowActivity.IntentForResult[1];
        MockServerSetup.runUntil(() -> {
            for (ShadowActivity.IntentForResult i = shadowOf(activity).getNextStartedActivityForResult(); i != null;
                    i = shadowOf(activity).getNextStartedActivityForResult()) {
                if (started.getName().equals(i.intent.getComponent().getClassName())) {
                    next[0] = i;
                    return true;
                }
            }
            return false;
        });
        assertTrue(started.getName(), next[0] != null);
        return next[0];
    }

    private static Fragment currentScreen(LoginActivity activity) {
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.navHostFragment);
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }
}
