package dk.lorbelio.p2p.feature.generalbeginning;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import backend.BackendServer;

import dk.lorbelio.mobilepay.R;
import dk.lorbelio.p2p.ViewIds;
import dk.lorbelio.p2p.base.MockServerSetup;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * J03: on a new device the user gives the phone number and then the national ID number; a known,
 * active user is sent on to log in on this phone (result 1200 with the flow's session token); a number too short
 * is refused with a message.
 */
@RunWith(RobolectricTestRunner.class)
public class GeneralBeginningTest {

    private BackendServer server;

    @Before
    public void startBackend() throws Exception {
        server = MockServerSetup.start();
    }

    @After
    public void stopBackend() {
        server.stop();
    }

    @Test
    public void aKnownUserIsSentToLogInOnThisPhone() throws Exception {
        GeneralBeginningActivity activity = Robolectric.buildActivity(GeneralBeginningActivity.class,
                GeneralBeginningActivity.Companion.createIntent(RuntimeEnvironment.getApplication())).setup().get();

        enter(activity.findViewById(ViewIds.phoneNumberEditText), "11111111");
        MockServerSetup.runUntil(() -> activity.findViewById(ViewIds.ssnInput) != null);
        enter(activity.findViewById(ViewIds.ssnInput), "0101801111");
        MockServerSetup.runUntil(activity::isFinishing);

        assertEquals(1200, shadowOf(activity).getResultCode());
        assertNotNull(shadowOf(activity).getResultIntent().getStringExtra("KEY_SESSION_TOKEN"));
    }

    @Test
    public void aTooShortPhoneNumberIsRefusedWithAMessage() throws Exception {
        GeneralBeginningActivity activity = Robolectric.buildActivity(GeneralBeginningActivity.class,
                GeneralBeginningActivity.Companion.createIntent(RuntimeEnvironment.getApplication())).setup().get();
        String message = activity.getString(R.string.new_user_fill_out_phone);

        enter(activity.findViewById(ViewIds.phoneNumberEditText), "1234");
        MockServerSetup.runUntil(() -> find(activity.getWindow().getDecorView(), message) != null);

        assertNotNull(find(activity.getWindow().getDecorView(), message));
        assertNull(activity.findViewById(ViewIds.ssnInput));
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

    /** Types the digits one by one, as the app's keyboard does (the ID field formats as it goes), then Enter. */
    private static void enter(EditText field, String digits) {
        for (char digit : digits.toCharArray()) {
            field.append(String.valueOf(digit));
        }
        field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
    }
}
