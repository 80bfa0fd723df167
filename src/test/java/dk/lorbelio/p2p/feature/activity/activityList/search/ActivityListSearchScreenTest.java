package dk.lorbelio.p2p.feature.activity.activityList.search;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.navigation.Navigation;

import java.time.Duration;

import backend.BackendServer;

import dk.lorbelio.mobilepay.R;
import dk.lorbelio.p2p.base.MockServerSetup;
import dk.lorbelio.p2p.databinding.ActivitySearchBinding;
import dk.lorbelio.p2p.feature.activity.activityList.search.recents.RecentSearchesOptionsMenu;
import dk.lorbelio.p2p.ui.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * From the start: Anna opens the activity search from the main screen and types "Koncert"; the
 * search asks the backend replacement and lists her payment to Carla.
 */
@RunWith(RobolectricTestRunner.class)
public class ActivityListSearchScreenTest {

    private BackendServer server;

    @Before
    public void startBackendAndLogIn() throws Exception {
        server = MockServerSetup.start();
        MockServerSetup.logIn("+4511111111", "1111");
    }

    @After
    public void stopBackend() {
        server.stop();
    }

    @Test
    public void searchingListsTheMatchingPayment() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Navigation.findNavController(activity, R.id.navHost).navigate(R.id.activityListSearchFragment);
        shadowOf(Looper.getMainLooper()).idle();

        EditText search = activity.findViewById(R.id.SEARCH_EDIT_TEXT);
        search.setText("Koncert");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        MockServerSetup.runUntil("the search to list the payment to Carla", () -> {
            // The list lays its rows out in a frame: the clock moves on so that frames run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return find(activity.findViewById(R.id.SEARCH_RESULTS_RECYCLERVIEW), "Carla Christensen") != null;
        });
        assertFalse("no no-results text beside the results", activity.findViewById(R.id.MESSAGE_TEXT_VIEW).isShown());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue("no error beside the results", find(activity.getWindow().getDecorView(), activity.getString(R.string.error_generic_error)) == null);

        search.setText("Zebra");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        TextView none = activity.findViewById(R.id.MESSAGE_TEXT_VIEW);
        MockServerSetup.runUntil("a search without a match to say so", () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return none.isShown() && none.getText().toString().contains("Zebra");
        });
        assertFalse(activity.findViewById(R.id.SEARCH_RESULTS_RECYCLERVIEW).isShown());
    }

    @Test
    public void theClearButtonEmptiesTheSearchAndBackLeavesIt() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Navigation.findNavController(activity, R.id.navHost).navigate(R.id.activityListSearchFragment);
        shadowOf(Looper.getMainLooper()).idle();
        EditText search = activity.findViewById(R.id.SEARCH_EDIT_TEXT);
        search.setText("Koncert");
        shadowOf(Looper.getMainLooper()).idle();
        ActivitySearchBinding binding = DataBindingUtil.getBinding(
                activity.getSupportFragmentManager().findFragmentById(R.id.navHost).getChildFragmentManager()
                        .getPrimaryNavigationFragment().requireView());

        binding.clearButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("the clear button empties the search field", search.getText().length() == 0);

        binding.backButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("back leaves the search", Navigation.findNavController(activity, R.id.navHost).getCurrentDestination().getId()
                != R.id.activityListSearchFragment);
    }

    /** The recent searches menu, open when the screen is recreated (turned, or restored), does not crash the app. */
    @Test
    public void theRecentSearchesMenuOpenWhenTheScreenIsRecreatedDoesNotCrash() throws Exception {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        Navigation.findNavController(main.get(), R.id.navHost).navigate(R.id.activityListSearchFragment);
        shadowOf(Looper.getMainLooper()).idle();
        main.get().findViewById(R.id.RECENT_SEARCH_SETTINGS).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        main.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment left = main.get().getSupportFragmentManager().findFragmentById(R.id.navHost).getChildFragmentManager()
                .findFragmentByTag(RecentSearchesOptionsMenu.Companion.getTag());
        assertTrue("no menu is left without its callback", left == null || !left.isAdded());
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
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
}
