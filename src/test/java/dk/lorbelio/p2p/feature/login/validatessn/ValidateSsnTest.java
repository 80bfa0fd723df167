package dk.lorbelio.p2p.feature.login.validatessn;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import backend.BackendServer;

import dk.lorbelio.mobilepay.R;
import dk.lorbelio.p2p.base.MockServerSetup;
import dk.lorbelio.p2p.feature.login.activationcodedelay.ActivationCodeDelayActivity;
import dk.lorbelio.p2p.utils.AppPreferences;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * J04: once the activation-code delay has run out, its ready button closes the delay screen; the login asks the
 * user to confirm the national ID number; the user's own CPR number is accepted.
 */
@RunWith(RobolectricTestRunner.class)
public class ValidateSsnTest {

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
    public void theUsersOwnCprNumberIsAccepted() throws Exception {
        ValidateSsnActivity activity = Robolectric.buildActivity(ValidateSsnActivity.class,
                ValidateSsnActivity.createIntent(RuntimeEnvironment.getApplication())).setup().get();
        MockServerSetup.runUntil(() -> false == activity.getViewModel().getLoading().getValue());

        EditText input = activity.findViewById(R.id.ssnInput);
        input.setText("010180-1111");
        input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        MockServerSetup.runUntil(activity::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    @Test
    public void theReadyButtonClosesTheDelayThatHasRunOut() throws Exception {
        AppPreferences.getInstance().setCurrentUserWaitingForActivationCode("+4511111111");
        AppPreferences.getInstance().setActivationCodeDelayTimestampStart(1L);
        ActivationCodeDelayActivity activity = Robolectric.buildActivity(ActivationCodeDelayActivity.class,
                ActivationCodeDelayActivity.createIntent(RuntimeEnvironment.getApplication(), "+4511111111")).setup().get();
        MockServerSetup.runUntil(() -> activity.getViewModel().getFinished().getValue());

        button(activity.findViewById(R.id.root)).performClick();
        MockServerSetup.runUntil(activity::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    /** The delay screen's one button (it has no id). */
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
