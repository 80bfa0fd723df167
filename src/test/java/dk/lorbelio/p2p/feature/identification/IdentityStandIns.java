package dk.lorbelio.p2p.feature.identification;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.model.ByteSlice;

import com.obnefen.scanandpay.helper.AvailabilityUtils;
import com.obnefen.scanandpay.ui.ScanAndPayScanActivity;

import dk.lorbelio.mobilepay.R;
import dk.lorbelio.p2p.base.MockServerSetup;
import dk.lorbelio.p2p.feature.home.HomeActivity;
import dk.lorbelio.p2p.feature.identification.fullid.FullIdActivity;
import dk.lorbelio.p2p.feature.identification.provider.IdentityProviderIdentificationActivity;
import dk.lorbelio.p2p.feature.limits.LimitsActivity;
import dk.lorbelio.p2p.feature.photoreview.PhotoReviewActivity;
import dk.lorbelio.p2p.ui.login.LoginActivity;
import dk.lorbelio.p2p.utils.AppPreferences;
import dk.lorbelio.p2p.widget.passcode.PasscodeView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import javax.imageio.ImageIO;

import me.iwf.photopicker.PhotoPickerActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * The identity jobs' steps outside the app, for the tests (README, "The backend replacement"):
 * - the national eID page: the backend replacement's stand-in page, fetched as the identity provider's web view would
 *   load it (Robolectric's web view loads nothing); the person approves, or refuses;
 * - the camera held over a document: it stands in for the camera and the text recognition that the app's document
 *   scanner (ScanAndPayScanActivity) needs, and answers as the scanner does once it has read the document: result
 *   100 with the lines read, and the camera frame (NV21) in the scanner's memory (ByteSlice); a device with text
 *   recognition, as the health card scan needs;
 * - the system image picker: the person picks a photo (a small JPEG), which the app's photo picker copies.
 * Besides, the way to the screens: the PIN login, the settings' limits row, the next screen an activity starts.
 */
public final class IdentityStandIns {

    private IdentityStandIns() {
    }

    /** The user opens the app and types the PIN on the login screen; what the login starts next is the caller's. */
    public static LoginActivity logIn(String phoneNumber, String pin) {
        AppPreferences.getInstance().setPhoneNumber(phoneNumber);
        AppPreferences.getInstance().setAppId(UUID.randomUUID().toString());
        AppPreferences.getInstance().setAppIsConfirmed(true);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        screen(login, R.id.navHostFragment).requireView().<PasscodeView>findViewById(R.id.passcode).setText(pin);
        return login;
    }

    /** On the home screen: the profile tab, its settings, and there the limits row. */
    public static LimitsActivity openLimitsFromSettings(HomeActivity home) throws InterruptedException {
        home.<BottomNavigationView>findViewById(R.id.bottomNavigationView).setSelectedItemId(R.id.profileFragment);
        MockServerSetup.runHomeUntil(() -> home.findViewById(R.id.clSettingsComponent) != null);
        home.findViewById(R.id.clSettingsComponent).performClick();
        MockServerSetup.runHomeUntil(() -> home.findViewById(R.id.fragment_settings_limits_row) != null);
        home.findViewById(R.id.fragment_settings_limits_row).performClick();
        return next(home, LimitsActivity.class);
    }

    /** The activity of this class that the host starts (passing over others), created and shown. */
    public static <T extends Activity> T next(Activity host, Class<T> started) throws InterruptedException {
        return Robolectric.buildActivity(started, MockServerSetup.awaitStarted(host, started)).setup().get();
    }

    /** Hands the finished activity's result back to the host that started it with this intent. */
    public static void returnResult(Activity host, Activity finished) throws InterruptedException {
        MockServerSetup.runHomeUntil(finished::isFinishing);
        shadowOf(host).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        MockServerSetup.runHomeUntil(() -> true);
    }

    /** The screen a navigation host of this activity shows. */
    public static Fragment screen(FragmentActivity activity, int hostId) {
        return activity.getSupportFragmentManager().findFragmentById(hostId).getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** The person at the national eID page that the host opened approves (or refuses); the answer goes back to the host. */
    public static void answerEid(Activity host, boolean approve) throws Exception {
        IdentityProviderIdentificationActivity provider = next(host, IdentityProviderIdentificationActivity.class);
        WebView page = provider.findViewById(R.id.wvIdentityProvider);
        HttpURLConnection answer = (HttpURLConnection) new URL(shadowOf(page).getLastLoadedUrl() + (approve ? "" : "&answer=reject")).openConnection();
        answer.setInstanceFollowRedirects(false);
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, answer.getHeaderField("Location"));
        returnResult(host, provider);
    }

    /** The device has text recognition (the health card scan); the stand-in TextRecognizer has none. */
    public static void recognizesText(FullIdActivity activity) {
        activity.setVisionUtilsWrapper(context -> AvailabilityUtils.AvailabilityStatus.AVAILABLE);
    }

    /** The camera over the document reads these lines for the scanner that the host started. */
    public static void scanDocument(Activity host, String... lines) throws InterruptedException {
        Intent scanner = MockServerSetup.awaitStarted(host, ScanAndPayScanActivity.class);
        int width = 64;
        int height = 48;
        ByteSlice.getInstance().set(new byte[width * height * 3 / 2], width, height);
        shadowOf(host).receiveResult(scanner, 100, new Intent().putExtra("return.result", lines));
    }

    /** In the picker that the host opened, the person picks a photo; then accepts it on the app's review screen. */
    public static void pickPhoto(Activity host) throws Exception {
        PhotoPickerActivity picker = next(host, PhotoPickerActivity.class);
        Intent systemPicker = shadowOf(picker).getNextStartedActivity();
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "jpg", jpeg);
        Uri photo = Uri.parse("content://media/external/images/" + UUID.randomUUID());
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerInputStream(photo, new ByteArrayInputStream(jpeg.toByteArray()));
        shadowOf(picker).receiveResult(systemPicker, Activity.RESULT_OK, new Intent().setData(photo));
        returnResult(host, picker);
        PhotoReviewActivity review = next(host, PhotoReviewActivity.class);
        review.findViewById(R.id.confirmButton).performClick();
        returnResult(host, review);
    }

    /** The view's first button that is not a radio button or switch. */
    public static Button button(View view) {
        if (view instanceof Button && !(view instanceof CompoundButton)) {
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

    /** The view's input field that has the focus: where the user types. */
    public static EditText focusedField(View view) {
        return fields(view).stream().filter(View::isFocused).findFirst().orElseThrow(() -> new AssertionError("no field has the focus"));
    }

    /** The view's input field that shows this hint, as the user finds it. */
    public static EditText field(View view, int hint) {
        return fields(view).stream().filter(f -> f.getHint() != null && f.getHint().toString().equals(view.getContext().getString(hint)))
                .findFirst().orElseThrow(() -> new AssertionError("no field reads " + view.getContext().getString(hint)));
    }

    /** The view's input fields in layout order. */
    public static List<EditText> fields(View view) {
        List<EditText> fields = new ArrayList<>();
        collect(view, fields);
        return fields;
    }

    private static void collect(View view, List<EditText> fields) {
        if (view instanceof EditText) {
            fields.add((EditText) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), fields);
            }
        }
    }

    /** Lets this much time pass on the main looper. */
    public static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
