package dk.lorbelio.p2p.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import backend.BackendServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;

import dk.lorbelio.mobilepay.R;
import dk.lorbelio.p2p.base.MockServerSetup;
import dk.lorbelio.p2p.feature.component.slider.Slider;
import dk.lorbelio.p2p.feature.home.HomeActivity;
import dk.lorbelio.p2p.feature.home.HomeFragment;
import dk.lorbelio.p2p.feature.money.send.p2p.confirm.P2pConfirmFragment;
import dk.lorbelio.p2p.feature.money.send.p2p.confirm.P2pConfirmFragmentArgs;
import dk.lorbelio.p2p.feature.settings.alias.ChangeAliasActivity;
import dk.lorbelio.p2p.helper.DeepLinkHandler;
import dk.lorbelio.p2p.ui.login.LoginActivity;
import dk.lorbelio.p2p.ui.receipts.ReceiptFragment;
import dk.lorbelio.p2p.ui.receipts.register.RegisterReceiptsFragment;
import dk.lorbelio.p2p.ui.request.RequestConfirmFragment;
import dk.lorbelio.p2p.ui.settings.SettingsFragment;
import dk.lorbelio.p2p.utils.AppPreferences;

import java.math.BigDecimal;
import java.time.Duration;
import java.util.UUID;

/**
 * A link from another app. The link activity hands it to the deep-link handler, closes and opens
 * the login; after the login the home screen opens what the link names, as it does with a link it gets
 * itself (it owns the link filter while the home flag is on).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class CustomUriActivityTest {

    private BackendServer server;

    /** The handler is process-wide and keeps a link's action token (reset() leaves it): later tests start without one. */
    @After
    public void forgetTheLink() {
        ShadowChoreographer.setPaused(false);
        DeepLinkHandler.getInstance().setUri(Uri.parse("mobilepay://action"));
        DeepLinkHandler.getInstance().reset();
        if (server != null) {
            server.stop();
        }
    }

    @Test
    public void anActionRequestLinkOpensTheLoginAndKeepsTheRequestForAfterIt() {
        Application application = RuntimeEnvironment.getApplication();
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("mobilepay://action?token_id=req-42"));

        CustomUriActivity activity = Robolectric.buildActivity(CustomUriActivity.class, link).setup().get();

        assertTrue(activity.isFinishing());
        Intent next = shadowOf(application).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(DeepLinkHandler.getInstance().isActionRequest());
        assertEquals("req-42", DeepLinkHandler.getInstance().getActionToken());
    }

    /** A send link opens the send flow filled in: on a cold start after the PIN login, and again while logged in. */
    @Test
    public void aSendLinkOpensTheFilledSendFlowOnAColdStartAndWhileLoggedIn() throws Exception {
        server = MockServerSetup.start();
        // created only: it finishes at once, so Android neither starts nor resumes it
        Robolectric.buildActivity(CustomUriActivity.class, view("mobilepay://send?phone=22222222&amount=25.50&comment=Pizza")).create();
        Intent login = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();

        ActivityController<HomeActivity> home = MockServerSetup.logInToHome(appWith("+4511111111", login), "1111");
        assertSendFlow(home.get(), "25.50", "22222222");

        MockServerSetup.deliver(home, view("mobilepay://send?phone=33333333&amount=40&comment=Cinema"));
        assertSendFlow(home.get(), "40", "33333333");
    }

    /**
     * A request link opens the request with its recipient and amount, on a cold start after the PIN login and again
     * while logged in; the slide sends it, with the message typed in its one message field, to the backend replacement.
     */
    @Test
    public void aRequestLinkOpensTheFilledRequestOnAColdStartAndWhileLoggedIn() throws Exception {
        server = MockServerSetup.start();
        Robolectric.buildActivity(CustomUriActivity.class, view("mobilepay://request?phone=22222222&amount=75&comment=Koncert")).create();
        Intent login = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();

        ActivityController<HomeActivity> home = MockServerSetup.logInToHome(appWith("+4511111111", login), "1111");
        sendTheRequest(home.get(), "Bo Berg", "75", "mock-user-2");

        MockServerSetup.deliver(home, view("mobilepay://request?phone=33333333&amount=40.50"));
        sendTheRequest(home.get(), "Carla Christensen", "40.50", "mock-user-3");
    }

    /** A request link to a number without the app: its screen says that no one there can pay, and nothing is sent. */
    @Test
    public void aRequestLinkToANumberWithoutTheAppSendsNothing() throws Exception {
        server = MockServerSetup.start();
        int requests = server.store().requests.size();
        ActivityController<HomeActivity> home = MockServerSetup.logInToHome("+4511111111", "1111");
        MockServerSetup.deliver(home, view("mobilepay://request?phone=99999999&amount=10"));
        String noPayers = home.get().getString(R.string.p2p_request_no_payers);
        MockServerSetup.runHomeUntil(() -> findText(home.get().getWindow().getDecorView(), noPayers) != null);

        assertTrue(MockServerSetup.currentScreen(home.get()) instanceof RequestConfirmFragment);
        assertTrue("the screen says why", findText(home.get().getWindow().getDecorView(), noPayers) != null);
        assertEquals(requests, server.store().requests.size());
        View delete = MockServerSetup.currentScreen(home.get()).requireView().findViewById(R.id.ivDelete);
        assertTrue("the row's delete shows", delete.getWidth() > 0 && delete.getHeight() > 0 && delete.performClick());
        MockServerSetup.runHomeUntil(() -> !delete.isAttachedToWindow());
    }

    /** The links that open the receipts (the sign-up for a user without them), a receipt and the settings. */
    @Test
    public void theReceiptsAndSettingsLinksOpenTheirScreens() throws Exception {
        server = MockServerSetup.start();
        ActivityController<HomeActivity> home = MockServerSetup.logInToHome("+4511111111", "1111");
        Object[][] links = {{"mobilepay://receipts", RegisterReceiptsFragment.class}, {"mobilepay://settings", SettingsFragment.class},
                {"mobilepay://receipts?id=rcpt-1", ReceiptFragment.class}};
        for (Object[] link : links) {
            MockServerSetup.deliver(home, view((String) link[0]));
            MockServerSetup.runHomeUntil(() -> ((Class<?>) link[1]).isInstance(MockServerSetup.currentScreen(home.get())));
            assertTrue(link[0] + " opens " + link[1], ((Class<?>) link[1]).isInstance(MockServerSetup.currentScreen(home.get())));
        }
        MockServerSetup.deliver(home, view("mobilepay://settings/phonenumber"));
        assertEquals(ChangeAliasActivity.class.getName(), MockServerSetup.awaitStarted(home.get(), ChangeAliasActivity.class).getComponent().getClassName());
    }

    /** A receipt link with an id the backend knows no receipt for shows the backend's error on the home screen. */
    @Test
    public void aReceiptLinkWithAnUnknownIdShowsTheError() throws Exception {
        server = MockServerSetup.start();
        ActivityController<HomeActivity> home = MockServerSetup.logInToHome("+4511111111", "1111");
        MockServerSetup.deliver(home, view("mobilepay://receipts?id=rcpt-none"));
        MockServerSetup.runHomeUntil(() -> findText(home.get().getWindow().getDecorView(), "Unknown receipt") != null);

        assertTrue(MockServerSetup.currentScreen(home.get()) instanceof ReceiptFragment);
        assertTrue("the error shows", findText(home.get().getWindow().getDecorView(), "Unknown receipt").isShown());
        assertFalse(server.store().payments.containsKey("rcpt-none"));
    }

    /** A link without a host (opaque) or of no known kind neither crashes nor acts. */
    @Test
    public void aMalformedLinkNeitherCrashesNorActs() throws Exception {
        CustomUriActivity link = Robolectric.buildActivity(CustomUriActivity.class, view("mobilepay:send")).setup().get();
        assertTrue(link.isFinishing());

        server = MockServerSetup.start();
        ActivityController<HomeActivity> home = MockServerSetup.logInToHome("+4511111111", "1111");
        MockServerSetup.deliver(home, view("mobilepay:send?amount=5"));
        MockServerSetup.deliver(home, view("mobilepay://nowhere?amount=5"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(MockServerSetup.currentScreen(home.get()) instanceof HomeFragment);
        assertFalse(home.get().isFinishing());
    }

    private static Intent view(String uri) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
    }

    /** The login screen the link opened, on an app where this user has logged in before. */
    private static LoginActivity appWith(String phoneNumber, Intent login) {
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        AppPreferences.getInstance().setPhoneNumber(phoneNumber);
        AppPreferences.getInstance().setAppId(UUID.randomUUID().toString());
        AppPreferences.getInstance().setAppIsConfirmed(true);
        return Robolectric.buildActivity(LoginActivity.class, login).setup().get();
    }

    private void sendTheRequest(HomeActivity home, String name, String amount, String payerId) throws InterruptedException {
        MockServerSetup.runHomeUntil(() -> MockServerSetup.currentScreen(home) instanceof RequestConfirmFragment
                && findText(MockServerSetup.currentScreen(home).requireView(), name) != null);
        assertTrue("the request shows its recipient", findText(MockServerSetup.currentScreen(home).requireView(), name) != null);
        Slider slider = MockServerSetup.currentScreen(home).requireView().findViewById(R.id.slider);
        SeekBar seekBar = slider.findViewById(R.id.sb_slider);
        assertTrue("the slide shows", seekBar.getGlobalVisibleRect(new Rect()));
        View message = MockServerSetup.currentScreen(home).requireView().findViewById(R.id.cMessage);
        assertTrue("the slider stands under the recipients and the message", MockServerSetup.above(message, slider));
        assertEquals("the message box shows one field, with its hint, and no spinner", "[] false",
                MockServerSetup.blankLines(message) + " " + spins(message));
        ((TextView) message.findViewById(R.id.etMessageText)).setText("Til " + name);
        seekBar.setProgress(seekBar.getMax());
        slider.onStopTrackingTouch(seekBar);
        MockServerSetup.runHomeUntil(() -> server.store().requests.values().stream()
                .anyMatch(r -> payerId.equals(r.payerId) && new BigDecimal(amount).compareTo(r.amount) == 0));
        assertTrue("the backend holds the request with the typed message", server.store().requests.values().stream()
                .anyMatch(r -> payerId.equals(r.payerId) && "mock-user-1".equals(r.requesterId) && new BigDecimal(amount).compareTo(r.amount) == 0
                        && ("Til " + name).equals(r.message)));
    }

    private static boolean spins(View view) {
        boolean shown = view instanceof ProgressBar && view.isShown();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            shown |= spins(((ViewGroup) view).getChildAt(i));
        }
        return shown;
    }

    private static View findText(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = findText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static void assertSendFlow(HomeActivity home, String amount, String phone) throws InterruptedException {
        MockServerSetup.runHomeUntil(() -> MockServerSetup.currentScreen(home) instanceof P2pConfirmFragment
                && new BigDecimal(amount).compareTo(P2pConfirmFragmentArgs.fromBundle(MockServerSetup.currentScreen(home).requireArguments()).getAmount()) == 0);
        Fragment screen = MockServerSetup.currentScreen(home);
        assertTrue(screen instanceof P2pConfirmFragment);
        P2pConfirmFragmentArgs args = P2pConfirmFragmentArgs.fromBundle(screen.requireArguments());
        assertEquals(0, new BigDecimal(amount).compareTo(args.getAmount()));
        assertTrue(args.getAlias().getCleaned().endsWith(phone));
    }
}
