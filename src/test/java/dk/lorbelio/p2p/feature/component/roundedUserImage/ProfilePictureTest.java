package dk.lorbelio.p2p.feature.component.roundedUserImage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;

import backend.BackendServer;
import backend.state.Model;

import com.soundcloud.android.crop.CropImageActivity;

import dk.lorbelio.mobilepay.R;
import dk.lorbelio.p2p.base.MockServerSetup;
import dk.lorbelio.p2p.feature.component.prompt.LightPromptActivity;
import dk.lorbelio.p2p.feature.home.HomeActivity;
import dk.lorbelio.p2p.feature.profile.ProfileScreens;
import dk.lorbelio.p2p.utils.AppPreferences;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowChoreographer;

/**
 * The profile picture from the profile tab: the settings' picture asks for a new one, the picker hands a photo to the crop
 * library's screen; a cancelled crop uploads nothing, a done crop is uploaded and shown in place of the initials, and
 * removing it drops it at the backend and in the app.
 * The picker and the camera are the system's: the test answers for them as they do.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfilePictureTest {

    private BackendServer server;

    @After
    public void stopBackend() {
        ShadowChoreographer.setPaused(false);
        server.stop();
    }

    /** Bo's picture, kept at the backend, shows when he opens the settings. */
    @Test
    public void aPictureKeptAtTheBackendShowsAtOpen() throws Exception {
        server = MockServerSetup.start();
        Bitmap bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        Model.User user = server.store().users.get("mock-user-2");
        user.profileImage = Base64.encodeToString(png.toByteArray(), Base64.NO_WRAP);
        user.profileImageTimestamp = "1";
        HomeActivity home = ProfileScreens.openProfileTab("+4522222222", "2222");
        ImageView shown = ProfileScreens.openSettings(home).requireView().findViewById(R.id.ivProfileImage);
        MockServerSetup.runHomeUntil(() -> shown.getDrawable() instanceof BitmapDrawable);
        assertTrue(shown.getDrawable() instanceof BitmapDrawable);
    }

    @Test
    public void aCroppedPictureIsUploadedAndShownACancelledCropIsNotAndARemovedOneIsGone() throws Exception {
        server = MockServerSetup.start();
        HomeActivity home = ProfileScreens.openProfileTab("+4522222222", "2222");
        shadowOf(home.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        View settings = ProfileScreens.openSettings(home).requireView();
        ImageView shown = settings.findViewById(R.id.ivProfileImage);
        Model.User user = server.store().users.get("mock-user-2");
        // The initials. Robolectric decodes the backend's "" (no picture) into a bitmap, so the test reads the app's
        // stored picture.
        Drawable atOpen = shown.getDrawable();
        assertTrue("the initials", TextUtils.isEmpty(AppPreferences.getInstance().getLoginUserImage()));
        File photo = new File(home.getCacheDir(), "photo.png");
        Bitmap bitmap = Bitmap.createBitmap(400, 320, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        for (boolean done : new boolean[] {false, true}) {
            settings.findViewById(R.id.cv_profile_image).performClick();
            ShadowActivity.IntentForResult prompt = ProfileScreens.awaitStartedForResult(home, LightPromptActivity.class);
            shadowOf(home).receiveResult(prompt.intent, Activity.RESULT_OK, null);
            ShadowActivity.IntentForResult[] picker = {null};
            MockServerSetup.runHomeUntil(() -> (picker[0] = shadowOf(home).getNextStartedActivityForResult()) != null
                    && Intent.ACTION_CHOOSER.equals(picker[0].intent.getAction()));
            assertEquals(Intent.ACTION_CHOOSER, picker[0].intent.getAction());
            shadowOf(home).receiveResult(picker[0].intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
            ShadowActivity.IntentForResult started = ProfileScreens.awaitStartedForResult(home, CropImageActivity.class);
            ActivityController<CropImageActivity> crop = Robolectric.buildActivity(CropImageActivity.class, started.intent).setup();
            ProfileScreens.pass(300);
            crop.get().findViewById(done ? com.soundcloud.android.crop.R.id.btn_done : com.soundcloud.android.crop.R.id.btn_cancel).performClick();
            MockServerSetup.runUntil(crop.get()::isFinishing); // the done crop is saved on a thread of its own first
            shadowOf(home).receiveResult(started.intent, shadowOf(crop.get()).getResultCode(), shadowOf(crop.get()).getResultIntent());
            if (!done) {
                ProfileScreens.pass(500);
                assertNull(user.profileImage);
            }
        }
        MockServerSetup.runHomeUntil(() -> user.profileImage != null && shown.getDrawable() instanceof BitmapDrawable
                && shown.getDrawable() != atOpen);

        assertNotNull(user.profileImage);
        assertTrue(shown.getDrawable() instanceof BitmapDrawable);

        // Removed (the prompt's remove button answers as a cancel): the backend and the app drop the picture, and the
        // picture is loaded again. Robolectric decodes the backend's "" (no picture) into a bitmap where a device gets
        // none and shows the initials, so the test reads the app's stored picture.
        Drawable uploaded = shown.getDrawable();
        ProfileScreens.pass(1000);
        View picture = settings.findViewById(R.id.cv_profile_image);
        assertTrue("the picture has a size", picture.getWidth() > 0 && picture.getHeight() > 0 && picture.performClick());
        ShadowActivity.IntentForResult remove = ProfileScreens.awaitStartedForResult(home, LightPromptActivity.class);
        LightPromptActivity asked = Robolectric.buildActivity(LightPromptActivity.class, remove.intent).setup().get();
        ProfileScreens.pass(500);
        View primary = asked.findViewById(R.id.bPrimary);
        View secondary = asked.findViewById(R.id.bSecondary);
        assertTrue("the prompt's two buttons stand one under the other", primary.getWidth() > 0 && primary.getHeight() > 0
                && secondary.getHeight() == primary.getHeight() && secondary.getTop() >= primary.getBottom());
        shadowOf(home).receiveResult(remove.intent, Activity.RESULT_CANCELED, null);
        MockServerSetup.runHomeUntil(() -> user.profileImage == null && shown.getDrawable() != uploaded
                && TextUtils.isEmpty(AppPreferences.getInstance().getLoginUserImage()));
        assertNull(user.profileImage);
        assertTrue("the app keeps no picture", TextUtils.isEmpty(AppPreferences.getInstance().getLoginUserImage()));
    }
}
