package dk.lorbelio.p2p.feature.identification.raiseidlevel;

import static dk.lorbelio.p2p.feature.identification.IdentityStandIns.button;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import backend.BackendServer;

import dk.lorbelio.mobilepay.R;
import dk.lorbelio.p2p.base.MockServerSetup;
import dk.lorbelio.p2p.feature.home.HomeActivity;
import dk.lorbelio.p2p.feature.identification.IdentityStandIns;
import dk.lorbelio.p2p.feature.limits.LimitsActivity;
import dk.lorbelio.p2p.feature.limits.info.LimitsInfoFragment;
import dk.lorbelio.p2p.feature.limits.raise.LimitsRaiseInfoFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;

/**
 * A user below the eID level raises it from the limits with the national eID: the app opens the provider's page
 * (the backend replacement's stand-in), whose answer to the app's callback raises the level; the success screen,
 * then the limits reload.
 */
@RunWith(RobolectricTestRunner.class)
public class RaiseIdLevelTest {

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
     * Carla (lowest level) from the settings' limits: her eID approves, the success screen with its texts, and the
     * reloaded limits offer full identification next; the backend holds level 2.
     */
    @Test
    public void aLowUserRaisesTheLevelWithTheEidFromTheLimits() throws Exception {
        LimitsActivity limits = IdentityStandIns.openLimitsFromSettings(MockServerSetup.logInToHome("+4533333333", "3333").get());
        RaiseIdLevelActivity raise = startRaise(limits);

        IdentityStandIns.answerEid(raise, true);
        MockServerSetup.runHomeUntil(() -> raise.findViewById(R.id.doneButton) != null);
        assertEquals(2, server.store().user("mock-user-3").idLevel);
        assertTrue(((TextView) raise.findViewById(R.id.tvRaiseIdLevelSuccessTitle)).getText().length() > 0);
        assertTrue(((TextView) raise.findViewById(R.id.doneButton)).getText().length() > 0);
        raise.findViewById(R.id.doneButton).performClick();

        IdentityStandIns.returnResult(limits, raise);
        MockServerSetup.runHomeUntil(() -> shown(limits) instanceof LimitsInfoFragment && shown(limits).getView() != null
                && text(limits, "400.000 kr."));
        button(shown(limits).requireView()).performClick();
        MockServerSetup.runHomeUntil(() -> shown(limits) instanceof LimitsRaiseInfoFragment && shown(limits).getView() != null);
        assertEquals(limits.getString(R.string.limits_increase_to_full_id_button),
                ((TextView) shown(limits).requireView().findViewById(R.id.increaseLimitButton)).getText().toString());
    }

    /**
     * Bo (set back to the lowest level) opens the limits from the limits link and refuses at the eID page: the limits
     * show the app's error and the level stays; his next try raises it.
     */
    @Test
    public void aRefusedEidAnswerShowsTheErrorAndTheNextTryRaisesTheLevel() throws Exception {
        server.store().user("mock-user-2").idLevel = 1;
        ActivityController<HomeActivity> home = MockServerSetup.logInToHome("+4522222222", "2222");
        MockServerSetup.deliver(home, new Intent(Intent.ACTION_VIEW, Uri.parse("mobilepay://limits")));
        LimitsActivity limits = IdentityStandIns.next(home.get(), LimitsActivity.class);

        RaiseIdLevelActivity refused = startRaise(limits);
        IdentityStandIns.answerEid(refused, false);
        IdentityStandIns.returnResult(limits, refused);
        MockServerSetup.runHomeUntil(() -> limits.findViewById(R.id.toastMessage) != null);
        assertTrue(((TextView) limits.findViewById(R.id.toastMessage)).getText().toString().contains("111"));
        assertEquals(1, server.store().user("mock-user-2").idLevel);

        shown(limits).requireView().findViewById(R.id.increaseLimitButton).performClick();
        RaiseIdLevelActivity raise = IdentityStandIns.next(limits, RaiseIdLevelActivity.class);
        IdentityStandIns.answerEid(raise, true);
        MockServerSetup.runHomeUntil(() -> raise.findViewById(R.id.doneButton) != null);
        assertEquals(2, server.store().user("mock-user-2").idLevel);
        assertFalse(raise.isFinishing());
    }

    /** From the limits overview: continue, then the raise screen's button. */
    private static RaiseIdLevelActivity startRaise(LimitsActivity limits) throws InterruptedException {
        MockServerSetup.runHomeUntil(() -> shown(limits) instanceof LimitsInfoFragment && shown(limits).getView() != null
                && button(shown(limits).requireView()).isShown());
        button(shown(limits).requireView()).performClick();
        MockServerSetup.runHomeUntil(() -> shown(limits) instanceof LimitsRaiseInfoFragment && shown(limits).getView() != null);
        shown(limits).requireView().findViewById(R.id.increaseLimitButton).performClick();
        return IdentityStandIns.next(limits, RaiseIdLevelActivity.class);
    }

    private static Fragment shown(LimitsActivity limits) {
        return limits.getSupportFragmentManager().findFragmentById(R.id.wFragmentContainer);
    }

    private static boolean text(LimitsActivity limits, String text) {
        return contains(shown(limits).requireView(), text);
    }

    private static boolean contains(android.view.View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return true;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                if (contains(((android.view.ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
