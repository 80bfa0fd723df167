package dk.lorbelio.p2p.feature.limits;

import static dk.lorbelio.p2p.feature.identification.IdentityStandIns.button;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import backend.BackendServer;
import backend.state.Model;

import dk.lorbelio.mobilepay.R;
import dk.lorbelio.p2p.base.MockServerSetup;
import dk.lorbelio.p2p.feature.activity.activityList.generalactivities.ActivityTabTest;
import dk.lorbelio.p2p.feature.contactpicker.ContactPickerActivity;
import dk.lorbelio.p2p.feature.home.HomeActivity;
import dk.lorbelio.p2p.feature.home.HomeFragment;
import dk.lorbelio.p2p.feature.identification.IdentityStandIns;
import dk.lorbelio.p2p.feature.limits.info.LimitsInfoFragment;
import dk.lorbelio.p2p.feature.limits.raise.LimitsRaiseInfoFragment;
import dk.lorbelio.p2p.feature.profile.ProfileScreens;

import java.math.BigDecimal;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;

/**
 * The limits screen, from the profile's settings and from the limits link, loads the user's limits and shows
 * their overview first; its continue button opens the raise screen (its button starts the raise: RaiseIdLevelTest,
 * FullIdFlowTest). An amount over the daily limit typed on the home keypad is refused with its message.
 */
@RunWith(RobolectricTestRunner.class)
public class LimitsTest {

    private BackendServer server;

    @Before
    public void startBackend() throws Exception {
        server = MockServerSetup.start();
    }

    @After
    public void stopBackend() {
        ShadowChoreographer.setPaused(false);
        server.stop();
    }

    /**
     * Carla (lowest level) opens the limits from the settings: her limits (sent and received in a year, 50.000 kr.
     * each), what she has used of them (the amount and its ring) and the offer to raise them, the raise screen offering the national eID. Anna (fully identified) opens
     * them from the limits link: her limits, and no raise.
     */
    @Test
    public void theLimitsOpenFromTheSettingsAndFromTheLimitsLink() throws Exception {
        server.store().pay(Model.PaymentKind.P2P, "mock-user-3", "card-3", "mock-user-1", null, new BigDecimal("250"), "DKK", "Kaffe");
        LimitsActivity carlas = IdentityStandIns.openLimitsFromSettings(MockServerSetup.logInToHome("+4533333333", "3333").get());
        MockServerSetup.runHomeUntil(() -> shown(carlas) instanceof LimitsInfoFragment && shown(carlas).getView() != null
                && text(shown(carlas).requireView(), "100.000 kr.") != null);
        android.widget.Button raise = button(shown(carlas).requireView());
        assertTrue(raise.isShown() && raise.isEnabled() && raise.getText().length() > 0);
        assertTrue("the used amount shows", text(shown(carlas).requireView(), carlas.getString(R.string.limits_used_text_yearly, "250 kr.")).isShown());
        View ring = shown(carlas).requireView().findViewById(R.id.lavPercentage);
        MockServerSetup.runHomeUntil(() -> ring.getHeight() > 0);
        assertTrue("the ring of what is used shows", ring.getWidth() > 0 && ring.getHeight() > 0);
        raise.performClick();
        MockServerSetup.runHomeUntil(() -> shown(carlas) instanceof LimitsRaiseInfoFragment && shown(carlas).getView() != null);
        assertEquals(carlas.getString(R.string.limits_increase_to_nemid_button),
                ((android.widget.Button) shown(carlas).requireView().findViewById(R.id.increaseLimitButton)).getText().toString());

        ActivityController<HomeActivity> annas = MockServerSetup.logInToHome("+4511111111", "1111");
        MockServerSetup.deliver(annas, new Intent(Intent.ACTION_VIEW, Uri.parse("mobilepay://limits")));
        LimitsActivity limits = IdentityStandIns.next(annas.get(), LimitsActivity.class);
        MockServerSetup.runHomeUntil(() -> shown(limits) instanceof LimitsInfoFragment && shown(limits).getView() != null
                && text(shown(limits).requireView(), "4.000.000 kr.") != null);
        assertEquals(View.GONE, button(shown(limits).requireView()).getVisibility());
    }

    /**
     * The daily limit on the home keypad, at a phone's size after the PIN login: Carla (daily limit 1.500 kr.) types 1.600, taps Next
     * and picks Anna; the confirm screen is refused by the backend, and back on the keypad the app says so (the daily
     * limit reached). Nothing was sent.
     */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void anAmountOverTheDailyLimitOnTheKeypadShowsTheMessage() throws Exception {
        HomeActivity carla = MockServerSetup.logInToHome("+4533333333", "3333").get();
        View keypad = MockServerSetup.currentScreen(carla).requireView();
        MockServerSetup.runHomeUntil(() -> ProfileScreens.composeNode(keypad, "TAG_KEYPAD_BUTTON_1") != null);
        for (char key : "1600".toCharArray()) {
            ProfileScreens.tapCompose(keypad, "TAG_KEYPAD_BUTTON_" + key);
        }
        ProfileScreens.tapCompose(keypad, carla.getString(R.string.keyboard_next_button));
        ProfileScreens.pickNumber(carla, ProfileScreens.awaitStartedForResult(carla, ContactPickerActivity.class), "11111111");

        MockServerSetup.runHomeUntil(() -> MockServerSetup.currentScreen(carla) instanceof HomeFragment
                && ActivityTabTest.shows(carla.getWindow().getDecorView(), "The daily limit is reached"));
        assertEquals(0, server.store().sentToday("mock-user-3").signum());
    }

    private static androidx.fragment.app.Fragment shown(LimitsActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.wFragmentContainer);
    }

    private static android.widget.TextView text(View view, String text) {
        if (view instanceof android.widget.TextView && ((android.widget.TextView) view).getText().toString().contains(text)) {
            return (android.widget.TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                android.widget.TextView found = text(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
