package dk.lorbelio.p2p.feature.permissions;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import backend.BackendServer;

import dk.lorbelio.mobilepay.R;
import dk.lorbelio.p2p.base.MockServerSetup;
import dk.lorbelio.p2p.feature.contactpicker.ContactPickerActivity;
import dk.lorbelio.p2p.feature.contactpicker.SendContactPickerContract;
import dk.lorbelio.p2p.utils.AppPreferences;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The first time the recipient picker opens, the app explains the contacts and location
 * permissions page by page before the system asks: "Not now" moves on, "Allow" asks the system.
 */
@RunWith(RobolectricTestRunner.class)
public class PermissionIntroductionTest {

    private BackendServer server;

    @Before
    public void logIn() throws Exception {
        server = MockServerSetup.start();
        MockServerSetup.logIn("+4511111111", "1111");
        // The preferences outlive each test's application: a picker an earlier test opened has shown the introduction.
        for (String permission : new String[]{Manifest.permission.READ_CONTACTS, Manifest.permission.ACCESS_FINE_LOCATION}) {
            AppPreferences.getInstance().setPermissionIntroductionLastShownTimestamp(permission, 0L);
        }
    }

    @After
    public void stopBackend() {
        server.stop();
    }

    @Test
    public void thePickerExplainsContactsThenLocationAndAllowAsksTheSystem() throws Exception {
        Intent pickerIntent = new SendContactPickerContract().createIntent(RuntimeEnvironment.getApplication(), Collections.emptyList());
        ContactPickerActivity picker = Robolectric.buildActivity(ContactPickerActivity.class, pickerIntent).setup().get();
        Intent next = shadowOf(picker).getNextStartedActivity();
        assertEquals(PermissionIntroductionActivity.class.getName(), next.getComponent().getClassName());
        assertArrayEquals(new String[]{Manifest.permission.READ_CONTACTS, Manifest.permission.ACCESS_FINE_LOCATION},
                next.getStringArrayExtra("ARG_PERMISSIONS"));

        PermissionIntroductionActivity introduction = Robolectric.buildActivity(PermissionIntroductionActivity.class, next).setup().get();
        List<View> pages = new ArrayList<>();
        for (Fragment f : introduction.getSupportFragmentManager().getFragments()) {
            if (f instanceof PermissionIntroductionPageFragment) {
                pages.add(f.requireView());
            }
        }
        assertEquals(introduction.getString(R.string.permission_introduction_contacts_title),
                ((TextView) pages.get(0).findViewById(R.id.tvPermissionTitle)).getText().toString());
        pages.get(0).findViewById(R.id.tvNotNow).performClick();
        MockServerSetup.runUntil(() -> introduction.getViewModel().getPageIndex().getValue() == 1);

        assertEquals(introduction.getString(R.string.permission_introduction_location_title),
                ((TextView) pages.get(1).findViewById(R.id.tvPermissionTitle)).getText().toString());
        pages.get(1).findViewById(R.id.btnAllow).performClick();
        assertArrayEquals(new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                shadowOf(introduction).getLastRequestedPermission().requestedPermissions);
    }
}
