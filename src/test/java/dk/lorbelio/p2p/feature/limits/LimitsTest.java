package dk.lorbelio.p2p.feature.limits;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import backend.BackendServer;

import dk.lorbelio.mobilepay.R;
import dk.lorbelio.p2p.base.MockServerSetup;
import dk.lorbelio.p2p.feature.identification.raiseidlevel.RaiseIdLevelActivity;
import dk.lorbelio.p2p.feature.limits.info.LimitsInfoFragment;
import dk.lorbelio.p2p.feature.limits.raise.LimitsRaiseInfoFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * J10: the limits screen loads the user's limits and shows their overview first; its continue button opens the
 * raise screen, whose button starts raising the identity level.
 */
@RunWith(RobolectricTestRunner.class)
public class LimitsTest {

    private BackendServer server;

    @Before
    public void logIn() throws Exception {
        server = MockServerSetup.start();
        MockServerSetup.logIn("+4511111111", "1111");
    }

    @After
    public void stopBackend() {
        server.stop();
    }

    @Test
    public void theLimitsOverviewShowsFirst() throws Exception {
        LimitsActivity activity = Robolectric.buildActivity(LimitsActivity.class,
                LimitsActivity.IntentBuilder.createIntent(RuntimeEnvironment.getApplication())).setup().get();

        MockServerSetup.runUntil(() -> activity.getSupportFragmentManager().findFragmentById(R.id.wFragmentContainer) != null);

        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.wFragmentContainer) instanceof LimitsInfoFragment);
    }

    @Test
    public void continueOpensTheRaiseScreenWhoseButtonStartsTheRaise() throws Exception {
        MockServerSetup.logIn("+4522222222", "2222");
        LimitsActivity activity = Robolectric.buildActivity(LimitsActivity.class,
                LimitsActivity.IntentBuilder.createIntent(RuntimeEnvironment.getApplication())).setup().get();
        MockServerSetup.runUntil(() -> shown(activity) instanceof LimitsInfoFragment && shown(activity).getView() != null
                && button(shown(activity).getView()).isShown());

        button(shown(activity).getView()).performClick();
        MockServerSetup.runUntil(() -> shown(activity) instanceof LimitsRaiseInfoFragment && shown(activity).getView() != null);
        shown(activity).requireView().findViewById(R.id.increaseLimitButton).performClick();
        Intent[] next = new Intent[1];
        MockServerSetup.runUntil(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);

        assertEquals(RaiseIdLevelActivity.class.getName(), next[0].getComponent().getClassName());
    }

    private static androidx.fragment.app.Fragment shown(LimitsActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.wFragmentContainer);
    }

    /** The screen's one button (the info screen's continue button has no id). */
    private static Button button(View view) {
        if (view instanceof Button) {
            return (Button) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                Button found = button(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
