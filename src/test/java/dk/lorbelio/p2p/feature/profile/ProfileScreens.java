package dk.lorbelio.p2p.feature.profile;

import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.compose.ui.geometry.Rect;
import androidx.compose.ui.platform.ViewRootForTest;
import androidx.compose.ui.semantics.SemanticsConfiguration;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import dk.lorbelio.mobilepay.R;
import dk.lorbelio.p2p.base.MockServerSetup;
import dk.lorbelio.p2p.feature.contactpicker.ContactPickerActivity;
import dk.lorbelio.p2p.feature.home.HomeActivity;
import dk.lorbelio.p2p.ui.settings.SettingsFragment;

import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

/**
 * Test helper: the user's way from the PIN login to the profile tab and its settings (the home screen's frames pass
 * in steps, see MockServerSetup.runHomeUntil), and the taps on their rows, on Compose screens (the home keypad, the
 * prompts' buttons) and in the contact picker.
 */
public final class ProfileScreens {

    private ProfileScreens() {
    }

    /** The user logs in with the PIN and opens the profile tab. */
    public static HomeActivity openProfileTab(String phoneNumber, String pin) throws InterruptedException {
        return openProfileTab(MockServerSetup.logInToHome(phoneNumber, pin).get());
    }

    /** The user opens the profile tab of the shown home screen. */
    public static HomeActivity openProfileTab(HomeActivity home) throws InterruptedException {
        home.<BottomNavigationView>findViewById(R.id.bottomNavigationView).setSelectedItemId(R.id.profileFragment);
        MockServerSetup.runHomeUntil(() -> MockServerSetup.currentScreen(home) instanceof ProfileFragment);
        return home;
    }

    /** The profile's settings row opens the settings, once they show the user's e-mail. */
    public static SettingsFragment openSettings(HomeActivity home) throws InterruptedException {
        pass(1000);
        MockServerSetup.currentScreen(home).requireView().findViewById(R.id.clSettingsComponent).performClick();
        MockServerSetup.runHomeUntil(() -> MockServerSetup.currentScreen(home) instanceof SettingsFragment
                && MockServerSetup.currentScreen(home).requireView().<TextView>findViewById(R.id.fragment_settings_email_text).getText().toString().contains("@"));
        return (SettingsFragment) MockServerSetup.currentScreen(home);
    }

    /**
     * Taps the view a second after the last tap (the app takes one tap a second) and waits until the home screen shows
     * another screen than before.
     */
    public static Fragment tap(HomeActivity home, View view) throws InterruptedException {
        pass(1000);
        Fragment before = MockServerSetup.currentScreen(home);
        view.performClick();
        MockServerSetup.runHomeUntil(() -> MockServerSetup.currentScreen(home) != before);
        return MockServerSetup.currentScreen(home);
    }

    /** The profile menu's row with this text, scrolled into view and laid out; null while the menu does not list it. */
    public static View menuRow(HomeActivity home, int text) {
        RecyclerView menu = MockServerSetup.currentScreen(home).requireView().findViewById(R.id.rvProfileMenu);
        for (int i = 0; menu != null && i < menu.getAdapter().getItemCount(); i++) {
            menu.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            RecyclerView.ViewHolder row = menu.findViewHolderForAdapterPosition(i);
            if (row != null && findText(row.itemView, home.getString(text)) != null) {
                return row.itemView;
            }
        }
        return null;
    }

    /** Waits until the activity has started one of this class for a result (passing over others it starts). */
    public static ShadowActivity.IntentForResult awaitStartedForResult(Activity activity, Class<?> started) throws InterruptedException {
        ShadowActivity.IntentForResult[] next = new ShadowActivity.IntentForResult[1];
        MockServerSetup.runHomeUntil(() -> (next[0] = shadowOf(activity).getNextStartedActivityForResult()) != null
                && next[0].intent.getComponent() != null && next[0].intent.getComponent().getClassName().equals(started.getName()));
        return next[0];
    }

    /** The contact picker the activity started: the user types this number, picks it (done) and is back with it. */
    public static void pickNumber(Activity activity, ShadowActivity.IntentForResult toPicker, String number) throws InterruptedException {
        ContactPickerActivity picker = Robolectric.buildActivity(ContactPickerActivity.class, toPicker.intent).setup().get();
        EditText field = picker.findViewById(R.id.contactAutoComplete);
        field.setText(number);
        shadowOf(Looper.getMainLooper()).idle();
        field.onEditorAction(EditorInfo.IME_ACTION_DONE);
        MockServerSetup.runHomeUntil(picker::isFinishing);
        shadowOf(activity).receiveResult(toPicker.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the given milliseconds of the app's time pass on the home screen, in steps of 100 ms. */
    public static void pass(long millis) throws InterruptedException {
        for (long passed = 0; passed < millis; passed += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }

    /** The shown text view with this text, or null. */
    public static TextView findText(View view, String text) {
        if (view instanceof TextView && view.isShown() && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = findText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Types on the app's own number keyboard (CustomKeyboardView) as the user does, by where each key sits on a phone's
     * pad (1 2 3 / 4 5 6 / 7 8 9 / , 0 OK; '<' is the delete key in the comma's cell): each key, then OK. A key must
     * have a size to be tapped.
     */
    public static void typeOnKeyboard(View keyboard, String keys) {
        for (char key : (keys + "K").toCharArray()) {
            int cell = key == 'K' ? 11 : key == '0' ? 10 : key == '<' || key == ',' ? 9 : key - '1';
            ViewGroup rows = (ViewGroup) ((ViewGroup) keyboard.findViewById(R.id.cv_keyboard)).getChildAt(0);
            View view = ((ViewGroup) rows.getChildAt(cell / 3)).getChildAt(cell % 3);
            if (cell == 9) {
                view = ((ViewGroup) view).getChildAt(key == '<' ? 1 : 0);
            }
            assertTrue("key " + key + " has a size", view.getWidth() > 0 && view.getHeight() > 0);
            view.performClick();
        }
    }

    /**
     * Taps the node of a Compose screen under this view that has this test tag or reads this text, at its middle as a
     * finger does (down, then up); it must be laid out with a size.
     */
    public static void tapCompose(View view, String tagOrText) {
        SemanticsNode node = composeNode(view, tagOrText);
        assertTrue(tagOrText + " is shown, to be tapped", node != null && node.getBoundsInRoot().getWidth() > 0
                && node.getBoundsInRoot().getHeight() > 0);
        Rect bounds = node.getBoundsInRoot();
        float x = (bounds.getLeft() + bounds.getRight()) / 2;
        float y = (bounds.getTop() + bounds.getBottom()) / 2;
        View root = ((ViewRootForTest) node.getRoot()).getView();
        long down = SystemClock.uptimeMillis();
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0);
            root.dispatchTouchEvent(event);
            event.recycle();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    /** The node of a Compose screen under this view that has this test tag or reads this text, or null. */
    public static SemanticsNode composeNode(View view, String tagOrText) {
        if (view instanceof ViewRootForTest) {
            return composeNode(((ViewRootForTest) view).getSemanticsOwner().getUnmergedRootSemanticsNode(), tagOrText);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            SemanticsNode found = composeNode(((ViewGroup) view).getChildAt(i), tagOrText);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static SemanticsNode composeNode(SemanticsNode node, String tagOrText) {
        SemanticsConfiguration config = node.getConfig();
        if (config.contains(SemanticsProperties.INSTANCE.getTestTag()) && tagOrText.equals(config.get(SemanticsProperties.INSTANCE.getTestTag()))
                || config.contains(SemanticsProperties.INSTANCE.getText())
                && tagOrText.equals(String.valueOf(config.get(SemanticsProperties.INSTANCE.getText())).replaceAll("^\\[|\\]$", ""))) {
            return node;
        }
        for (SemanticsNode child : node.getChildren()) {
            SemanticsNode found = composeNode(child, tagOrText);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
