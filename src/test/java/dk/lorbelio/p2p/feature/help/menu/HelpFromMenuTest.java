package dk.lorbelio.p2p.feature.help.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import backend.BackendServer;

import dk.lorbelio.mobilepay.R;
import dk.lorbelio.p2p.base.MockServerSetup;
import dk.lorbelio.p2p.feature.home.HomeActivity;
import dk.lorbelio.p2p.feature.profile.ProfileFragment;
import dk.lorbelio.p2p.feature.profile.ProfileScreens;
import dk.lorbelio.p2p.feature.settings.alias.ChangeAliasActivity;
import dk.lorbelio.p2p.feature.support.SupportActivity;
import dk.lorbelio.p2p.feature.wallet.WalletFragment;
import dk.lorbelio.p2p.ui.licenses.LicensesListFragment;
import dk.lorbelio.p2p.ui.settings.SettingsFragment;
import dk.lorbelio.p2p.ui.terms.TermsInfoFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;

/**
 * From the profile tab: the menu's help row opens the help, whose cards open the wallet and the phone number
 * change, and a double tap on its version the support screen; the settings' agreements row shows the terms the backend
 * holds, and its licences row the licences.
 */
@RunWith(RobolectricTestRunner.class)
public class HelpFromMenuTest {

    private BackendServer server;

    @After
    public void stopBackend() {
        ShadowChoreographer.setPaused(false);
        server.stop();
    }

    @Test
    public void helpTermsAndLicencesOpenFromTheProfile() throws Exception {
        server = MockServerSetup.start();
        HomeActivity home = ProfileScreens.openProfileTab("+4511111111", "1111");
        RecyclerView menu = MockServerSetup.currentScreen(home).requireView().findViewById(R.id.rvProfileMenu);
        MockServerSetup.runHomeUntil(() -> menu.getAdapter().getItemCount() > 0);
        int helpRow = menu.getAdapter().getItemCount() - 2; // above the log-out row
        menu.scrollToPosition(helpRow);
        ProfileScreens.pass(200);
        View help = ProfileScreens.tap(home, menu.findViewHolderForAdapterPosition(helpRow).itemView).requireView();
        assertTrue(MockServerSetup.currentScreen(home) instanceof HelpFromMenuFragment);

        assertTrue(ProfileScreens.tap(home, help.findViewById(R.id.helpfrommenuMyTransactionsCard)) instanceof WalletFragment);
        home.onBackPressed();
        MockServerSetup.runHomeUntil(() -> MockServerSetup.currentScreen(home) instanceof HelpFromMenuFragment);
        help = MockServerSetup.currentScreen(home).requireView();
        help.findViewById(R.id.helpfrommenuMyAliasCard).performClick();
        ProfileScreens.awaitStartedForResult(home, ChangeAliasActivity.class);
        doubleTap(help.findViewById(R.id.tvVersion));
        MockServerSetup.awaitStarted(home, SupportActivity.class);

        home.onBackPressed();
        MockServerSetup.runHomeUntil(() -> MockServerSetup.currentScreen(home) instanceof ProfileFragment);
        SettingsFragment settings = ProfileScreens.openSettings(home);
        Fragment terms = ProfileScreens.tap(home, settings.requireView().findViewById(R.id.fragment_settings_agreement_row));
        assertTrue(terms instanceof TermsInfoFragment);
        TextView summary = terms.requireView().findViewById(R.id.tv_summary);
        MockServerSetup.runHomeUntil(() -> summary.getText().length() > 0);
        assertEquals("Payments between users and shops, limits by identity level.", summary.getText().toString());

        home.onBackPressed();
        MockServerSetup.runHomeUntil(() -> MockServerSetup.currentScreen(home) instanceof SettingsFragment);
        Fragment licences = ProfileScreens.tap(home, MockServerSetup.currentScreen(home).requireView().findViewById(R.id.fragment_settings_licenses_row));
        assertTrue(licences instanceof LicensesListFragment);
        RecyclerView list = (RecyclerView) licences.requireView();
        assertTrue(list.getAdapter().getItemCount() > 0);
    }

    /** Two taps 100 ms apart, as a finger makes them. */
    private static void doubleTap(View view) {
        long now = SystemClock.uptimeMillis();
        for (long at : new long[] {now, now + 100}) {
            view.dispatchTouchEvent(MotionEvent.obtain(at, at, MotionEvent.ACTION_DOWN, 5, 5, 0));
            view.dispatchTouchEvent(MotionEvent.obtain(at, at + 20, MotionEvent.ACTION_UP, 5, 5, 0));
        }
    }
}
