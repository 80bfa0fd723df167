package dk.lorbelio.p2p.feature.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import backend.BackendServer;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import dk.lorbelio.mobilepay.R;
import dk.lorbelio.p2p.base.BaseApplication;
import dk.lorbelio.p2p.base.MockServerSetup;
import dk.lorbelio.p2p.feature.activity.activityList.generalactivities.ActivityListFragment;
import dk.lorbelio.p2p.feature.gifts.marketplace.ui.MarketplacePageFragment;
import dk.lorbelio.p2p.feature.profile.ProfileFragment;
import dk.lorbelio.p2p.service.backend.ConnectionState;
import dk.lorbelio.p2p.ui.PayFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowChoreographer;

/**
 * After the PIN login the home screen opens and shows the user's own data from the backend:
 * the request waiting for the user (Bo Berg asks mock-user-1 for money) as a home-screen toast.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class HomeTest {

    private BackendServer server;

    @After
    public void stopBackend() {
        ShadowChoreographer.setPaused(false);
        server.stop();
    }

    @Test
    public void afterLoginTheHomeScreenShowsTheUsersPendingRequest() throws Exception {
        server = MockServerSetup.start();
        HomeActivity home = MockServerSetup.logInToHome("+4511111111", "1111").get();
        Fragment screen = MockServerSetup.currentScreen(home);
        assertTrue(screen instanceof HomeFragment);
        View root = screen.requireView();
        MockServerSetup.runHomeUntil(() -> findText(root, "Bo Berg requests money") != null);

        assertEquals(View.VISIBLE, findText(root, "Bo Berg requests money").getVisibility());
    }

    /** On a phone the home screen's bar shows its five tabs, and a tap on each opens its screen. */
    @Test
    public void eachTabOpensItsScreenByATap() throws Exception {
        server = MockServerSetup.start();
        HomeActivity home = MockServerSetup.logInToHome("+4511111111", "1111").get();
        BottomNavigationView tabs = home.findViewById(R.id.bottomNavigationView);
        assertEquals(5, tabs.getMenu().size());

        Object[][] screens = {{R.id.payFragment, PayFragment.class}, {R.id.activityListFragment, ActivityListFragment.class},
                {R.id.marketplacePageFragment, MarketplacePageFragment.class}, {R.id.profileFragment, ProfileFragment.class},
                {R.id.homeFragment, HomeFragment.class}};
        for (Object[] tab : screens) {
            View item = tabs.findViewById((Integer) tab[0]);
            MockServerSetup.runHomeUntil(() -> item.getGlobalVisibleRect(new Rect()));
            assertTrue("the tab shows, to be tapped", tabs.getHeight() > 0 && item.getGlobalVisibleRect(new Rect()));
            item.performClick();
            MockServerSetup.runHomeUntil(() -> ((Class<?>) tab[1]).isInstance(MockServerSetup.currentScreen(home)));
            View toolbar = home.findViewById(R.id.toolbar);
            assertTrue("a shown toolbar has a height", toolbar.getVisibility() != View.VISIBLE || toolbar.getHeight() > 0);
            assertTrue(tab[1] + " not shown", ((Class<?>) tab[1]).isInstance(MockServerSetup.currentScreen(home)));
        }
    }

    /** Back on the home screen does not leave but asks whether to log out; confirming it logs out and closes it. */
    @Test
    public void backOnTheHomeScreenLogsOutAfterAsking() throws Exception {
        server = MockServerSetup.start();
        HomeActivity home = MockServerSetup.logInToHome("+4511111111", "1111").get();

        home.onBackPressed();
        assertFalse(home.isFinishing());
        ShadowActivity.IntentForResult prompt = shadowOf(home).getNextStartedActivityForResult();
        shadowOf(home).receiveResult(prompt.intent, Activity.RESULT_OK, null);
        MockServerSetup.runHomeUntil(home::isFinishing);

        assertTrue(home.isFinishing());
        assertEquals(ConnectionState.CLOSED, BaseApplication.getInstance().getUserState().observeState().blockingFirst());
    }

    private static TextView findText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
