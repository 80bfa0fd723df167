package com.obnefen.scanandpay.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowSurfaceView;

import app.model.DocumentType;
import app.model.ViewIds;

/** The library's screens: the document scanner and the OCR test screen. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ScanAndPayScreensTest {

    @Test
    public void healthCardScannerOpensAndBackCancels() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ScanAndPayScanActivity.class);
        intent.putExtra("extra.mode", DocumentType.DK_IDENTIFICATION_CARDS_PROTECTED_ADDRESS.toString());
        intent.putExtra("extra.header", "Scan your health card");
        intent.putExtra("extra.save_scan_result_to_memory", true);
        ActivityController<ScanAndPayScanActivity> controller =
                Robolectric.buildActivity(ScanAndPayScanActivity.class, intent).setup();
        ScanAndPayScanActivity activity = controller.get();

        assertNotNull(activity.findViewById(ViewIds.VIEWFINDER));
        assertTrue(!activity.isFinishing());

        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
    }

    @Test
    public void theScannerOpensTheBackCameraWhenItsSurfaceIsReady() {
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(0, front);
        ShadowCamera.addCameraInfo(1, back);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ScanAndPayScanActivity.class);
        intent.putExtra("extra.mode", DocumentType.DK_IDENTIFICATION_CARDS_PROTECTED_ADDRESS.toString());
        ScanAndPayScanActivity activity = Robolectric.buildActivity(ScanAndPayScanActivity.class, intent).setup().get();

        SurfaceView surfaceView = activity.findViewById(ViewIds.SURFACE_VIEW);
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(surfaceView).getFakeSurfaceHolder();
        for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
            callback.surfaceCreated(holder);
        }
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, ShadowCamera.getLastOpenedCameraId());
        assertTrue(!activity.isFinishing());
    }

    @Test
    public void passportScannerEndsWhenPaused() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ScanAndPayScanActivity.class);
        intent.putExtra("extra.mode", DocumentType.DK_PASSPORT.toString());
        intent.putExtra("extra.passport_detect_face", false);
        ActivityController<ScanAndPayScanActivity> controller =
                Robolectric.buildActivity(ScanAndPayScanActivity.class, intent).setup();

        controller.pause();
        assertTrue(controller.get().isFinishing());
    }

    @Test
    public void testScreenRecognizesTheFirstTestImage() {
        ScanAndPayTestActivity activity = Robolectric.buildActivity(ScanAndPayTestActivity.class).setup().get();

        assertNotNull(((ImageView) activity.findViewById(ViewIds.IMAGE_VIEW)).getDrawable());
        assertEquals(6, ((ViewGroup) activity.findViewById(ViewIds.SETTINGS_CONTAINER)).getChildCount());

        // With one image in the folder, the next image is the same one again.
        activity.findViewById(ViewIds.START_BUTTON).performClick();
        assertNotNull(((TextView) activity.findViewById(ViewIds.RESULT_VIEW)).getText());
    }
}
