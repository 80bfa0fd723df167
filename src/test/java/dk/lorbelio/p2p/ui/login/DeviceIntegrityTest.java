package dk.lorbelio.p2p.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;

import app.action.SecurityAction;
import app.mvi.Event;

import androidx.navigation.fragment.NavHostFragment;

import backend.BackendServer;

import dk.lorbelio.mobilepay.R;

import dk.lorbelio.p2p.base.MockServerSetup;
import dk.lorbelio.p2p.utils.AppPreferences;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * On a new install the store build checks the device's integrity when the user starts to create
 * a user (emulator, debugger, debuggable, root, installer); the result is reported to the app's tracking.
 * The device records the store as the installer, as Android does for a store install (Robolectric's package
 * manager knows no installer until told, and the check's installer look-up then fails).
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceIntegrityTest {

    private BackendServer server;

    @After
    public void stopBackend() {
        server.stop();
    }

    @Test
    public void theLoginScreenReportsTheDevicesIntegrity() throws Exception {
        server = MockServerSetup.start();
        AppPreferences.getInstance().setAppIsConfirmed(false);
        Context app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).setInstallSourceInfo(app.getPackageName(), "com.android.vending", "com.android.vending");

        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class).create();
        List<SecurityAction.LocalAndroidAvailability> checks = new ArrayList<>();
        controller.get().tracker.addListeners((Event event) -> {
            if (event instanceof SecurityAction.LocalAndroidAvailability) {
                checks.add((SecurityAction.LocalAndroidAvailability) event);
            }
        });
        controller.start().postCreate(null).resume().visible();
        NavHostFragment host = (NavHostFragment) controller.get().getSupportFragmentManager().findFragmentById(R.id.navHostFragment);
        host.getChildFragmentManager().getPrimaryNavigationFragment().requireView()
                .findViewById(R.id.fragment_introduction_simple_create).performClick();
        MockServerSetup.runUntil(() -> !checks.isEmpty());

        assertEquals(1, checks.size());
        assertTrue(checks.get(0).getStartedFrom() instanceof SecurityAction.StartedFrom.StartedFromStore);
        assertEquals("com.android.vending", checks.get(0).getInstallerPackageName());
    }
}
