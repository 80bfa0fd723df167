package dk.lorbelio.p2p.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import dk.lorbelio.mobilepay.R;
import dk.lorbelio.p2p.exceptions.ActivityNotResolvedException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Starting an activity that no app on the device can open. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ActivityLauncherTest {

    @Test
    public void unresolvedStartIsRethrownWithTheMessageForItsScheme() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).checkActivities(true);
        Intent dial = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:12345678")).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        ActivityNotResolvedException e = assertThrows(ActivityNotResolvedException.class,
                () -> ActivityLauncher.startActivitySafely(app, dial));

        assertEquals(app.getString(R.string.error_device_has_no_phone), e.getMessage());
        assertTrue(e.getCause() instanceof ActivityNotFoundException);
    }

    @Test
    public void smsIntentWithoutUriGetsTheSmsMessage() {
        Application app = RuntimeEnvironment.getApplication();
        Intent sms = new Intent(Intent.ACTION_VIEW).setType("vnd.android-dir/mms-sms");

        assertEquals(app.getString(R.string.error_device_has_no_sms), ActivityLauncher.getNoActivityErrorMessage(app, sms));
    }
}
