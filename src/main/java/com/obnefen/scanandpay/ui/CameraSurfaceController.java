/*
 * Runs the camera preview on a SurfaceView and connects it to a barcode decoder. open() builds a
 * new CameraManager, starts the orientation listener and reads formats, hints and character set
 * from the activity's intent. It then either posts openCamera() at once, when the surface already
 * exists, or registers itself as the holder callback so that surfaceCreated() posts it.
 * openCamera() opens the driver, creates the DecodeHandler from the fields read in open() and
 * installs tap-to-focus. Decoder events arrive through the ScanHost methods and are forwarded to
 * Host, and close() tears everything down.
 */
package com.obnefen.scanandpay.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import app.model.DocumentType;
import app.model.OcrScanCallback;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.DecodeHintType;
import com.google.zxing.ResultPoint;
import com.obnefen.scanandpay.camera.CameraManager;
import com.obnefen.scanandpay.helper.CompletionCallback;
import com.obnefen.scanandpay.scan.CroppedLuminanceSource;
import com.obnefen.scanandpay.scan.DecodeHandler;
import com.obnefen.scanandpay.scan.HintsParser;
import com.obnefen.scanandpay.scan.OrientationListener;
import com.obnefen.scanandpay.scan.Result;
import com.obnefen.scanandpay.scan.ResultCallback;
import com.obnefen.scanandpay.scan.ScanHost;
import com.obnefen.scanandpay.scan.ScanIntentReader;
import com.obnefen.scanandpay.scan.ScanTimeout;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;

public class CameraSurfaceController implements SurfaceHolder.Callback,
        ScanHost {

    /**
     * The decoder, created lazily in openCamera() and set to null by open() and close(); while it
     * is null, setInverted() and captureSnapshot() skip it.
     */
    private DecodeHandler scanner;
    /**
     * Bound to the Looper of the thread that constructs the controller, and used only to defer
     * openCamera() until the current call returns.
     */
    private Handler handler = new Handler();
    private CameraManager camera;
    /**
     * Set by onSurfaceReady() and cleared by surfaceDestroyed(). open() uses it to choose between
     * opening the camera directly and waiting for the callback, and close() uses it to decide
     * whether to unregister the callback.
     */
    private boolean surfaceReady = false;

    // --- Fields for passing info along to scanning ---
    private Map<DecodeHintType, ?> hints;
    /**
     * formats, hints and characterSet are filled from the intent in open() and are consumed once,
     * when openCamera() builds the DecodeHandler.
     */
    private Collection<BarcodeFormat> formats;
    private String characterSet;

    /**
     * Kept so that a decoder created after setInverted() still receives the value in openCamera().
     */
    private boolean inverted = false;

    private OrientationListener resourceHolder;
    private Activity activity;
    private SurfaceView surfaceView;
    private Host host;
    /**
     * Wraps the caller's OcrScanCallback. pause() and resume() call release() on it, and close()
     * cancels its timer.
     */
    private ScanTimeout resultDispatcher;
    private CompletionCallback settings;

    /**
     * Only stores collaborators. camera stays null until open(), so open() must run before
     * close(), setTorch() or openCamera().
     */
    public CameraSurfaceController(Activity activity, Host host,
            SurfaceView surfaceView, OcrScanCallback callback,
            CompletionCallback completion) {
        this.activity = activity;
        this.host = host;
        this.surfaceView = surfaceView;
        this.resourceHolder = new OrientationListener(activity);
        this.resultDispatcher = new ScanTimeout(callback);
        this.settings = completion;
    }

    /**
     * Used when opening the camera fails, so the caller sees RESULT_CANCELED instead of an empty
     * preview.
     */
    private void cancelAndFinish() {
        activity.setResult(Activity.RESULT_CANCELED);
        activity.finish();
    }

    @Override
    public CameraManager getCameraManager() {
        return camera;
    }

    @Override
    public DocumentType getScanMode() {
        return host.getSettings();
    }

    @Override
    public void onResultFound(Result rawResult, ArrayList<Long> time) {
        host.onResultWithPoints(rawResult, time);
    }

    @Override
    public Context getContext() {
        return activity;
    }

    @Override
    public Handler getHandler() {
        // Returns the DecodeHandler itself as the Handler, so it is null before the camera opens
        // and after close().
        return scanner;
    }

    /**
     * Called from a posted Runnable. If the camera is already open it returns early, so a second
     * post does nothing.
     */
    private void openCamera(SurfaceHolder surfaceHolder) {
        if (surfaceHolder == null) {
            throw new IllegalStateException("No SurfaceHolder provided");
        }
        if (camera.isOpen()) {
            return;
        }
        try {
            camera.openDriver(surfaceView, surfaceHolder);
            host.onCameraOpened();
            // open() resets scanner to null, so each new CameraManager gets a fresh decoder bound
            // to it.
            if (scanner == null) {
                scanner = new DecodeHandler(this, formats, hints,
                        characterSet, camera);
                scanner.setTorch(inverted);
            }

            // Attach a touch listener
            surfaceView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                        camera.focusOnTouch(motionEvent);
                        host.onTouch(motionEvent);
                    }
                    // Returning false leaves the event unconsumed, so the view still processes it
                    // after focusing.
                    return false;
                }
            });
        } catch (IOException | RuntimeException ioe) {
            cancelAndFinish();
            return;
        }
    }

    public void onSurfaceReady(final SurfaceHolder surfaceHolder) {
        // Only the first call after a surfaceDestroyed() posts an open; repeated surfaceCreated()
        // calls are ignored.
        if (!surfaceReady) {
            surfaceReady = true;

            handler.post(new Runnable() {
                @Override
                public void run() {
                    openCamera(surfaceHolder);
                }
            });
        }
    }

    /**
     * pause() and resume() both only call release() on the ScanTimeout; the camera is handled by
     * open() and close().
     */
    public void pause() {
        resultDispatcher.release();
    }

    /**
     * The decoder is stopped and dropped before the timer is cancelled, the orientation listener
     * is stopped and the driver is closed.
     */
    public void close() {
        if (scanner != null) {
            scanner.quitSynchronously();
            scanner = null;
        }
        // Cancel any timer
        resultDispatcher.cancelTimer();
        resourceHolder.stop();
        camera.closeDriver();
        if (!surfaceReady) {
            // The callback added in open() may still be registered; remove it.
            surfaceView.getHolder().removeCallback(this);
        }
    }

    public void open() {
        camera = new CameraManager(
                activity.getApplication(), settings);

        // Forces openCamera() to build a new DecodeHandler for the CameraManager created just
        // above.
        scanner = null;

        // The host hears about the preview start before the surface is prepared or the camera is
        // opened.
        host.onPreviewStart();

        SurfaceHolder surfaceHolder = surfaceView.getHolder();
        surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        if (surfaceReady) {
            // The surface already exists, so open the camera directly.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    openCamera(surfaceHolder);
                }
            });
        } else {
            // Install the callback and wait for surfaceCreated() to open the
            // camera.
            surfaceHolder.addCallback(this);
        }

        // The orientation listener receives the new CameraManager on every open().
        resourceHolder.start(camera);

        // The posted openCamera() runs only after open() returns when open() runs on the handler's
        // thread, so formats, hints and characterSet are already set by then.
        Intent intent = activity.getIntent();

        formats = ScanIntentReader.readFormats(intent);
        hints = HintsParser.parseHints(intent);
        // getStringExtra returns null when the extra is absent, and that null is passed on to the
        // DecodeHandler.
        characterSet = intent.getStringExtra("CHARACTER_SET");
    }

    @Override
    public void onTextDecoded(String metaInformation) {
    }

    @Override
    public void foundPossibleResultPoint(ResultPoint point) {
    }

    /**
     * Partial results go to Host.onResult, while onResultFound() results go to
     * onResultWithPoints().
     */
    @Override
    public void onPartialResult(Result result) {
        host.onResult(result);
    }

    public void resume() {
        resultDispatcher.release();
    }

    private void playShutterSound() {
        // Play the shutter click only if the notification volume is not zero.
        AudioManager azcudiioManager =
                (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        int volume = azcudiioManager.getStreamVolume
                (AudioManager.STREAM_NOTIFICATION);
        if (volume != 0) {
            // MediaPlayer.create returns null when the file cannot be played, and in that case no
            // sound is played.
            MediaPlayer shutter = MediaPlayer.create(activity, Uri.parse
                    ("file:///system/media/audio/ui/camera_click.ogg"));
            if (shutter != null) {
                // The player releases itself once the click finishes, so no reference to it is
                // kept.
                shutter.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        mp.release();
                    }
                });
                shutter.start();
            }
        }
    }

    /**
     * Builds an ARGB_8888 bitmap from the source's binned pixels, encodes it as PNG and writes it
     * into a ScanAndPay folder under external storage. Any IOException is caught, and the snapshot
     * is then not written.
     */
    private void saveSnapshot(CroppedLuminanceSource source) {
        String PROCESSED_IMAGES_PATH
                = "ScanAndPay";
        int[] pixels = source.getBinnedPixels();
        int width = source.getScaledWidth();
        // The offset is 0 and the stride equals the width, so the pixel array is read row by row
        // with no padding and must hold at least width times height values.
        Bitmap bitmap = Bitmap.createBitmap(
                pixels,
                0,
                width,
                width,
                source.getScaledHeight(),
                Bitmap.Config.ARGB_8888);

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // PNG is lossless, so the quality argument of 100 has no effect on the output.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);

        File six = null;
        try {
            six = new File(Environment.getExternalStorageDirectory()
                    + File.separator + PROCESSED_IMAGES_PATH);
            six.mkdirs();
            // The file is named after the current time in milliseconds. If a file with that name
            // exists, createNewFile returns false and the stream below overwrites it.
            File still = new File(six, "scanandpay_" + System.currentTimeMillis() + ".png");
            still.createNewFile();
            FileOutputStream closeCray = new FileOutputStream(still);
            try {
                closeCray.write(baos.toByteArray());
            } finally {
                closeCray.close();
            }
        } catch (IOException e) {
        }
    }

    /**
     * Installs a callback on the decoder that plays the shutter click and saves the cropped
     * source. When no decoder exists yet, the call does nothing.
     */
    public void captureSnapshot() {
        if (scanner != null) {
            scanner.setResultCallback(new ResultCallback() {
                public void onResult(CroppedLuminanceSource source) {
                    playShutterSound();
                    saveSnapshot(source);
                }
            });
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        onSurfaceReady(holder);
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Only clears the flag. The camera stays open until close(), and the next surfaceCreated()
        // posts another open.
        surfaceReady = false;
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width,
            int height) {
    }

    /**
     * The flag is stored for later decoders and passed to the current decoder through its
     * setTorch().
     */
    public void setInverted(boolean inverted) {
        this.inverted = inverted;
        if (scanner != null) {
            scanner.setTorch(this.inverted);
        }
    }

    /**
     * Goes straight to the CameraManager rather than through the decoder.
     */
    public void setTorch(boolean on) {
        camera.setTorch(on);
    }

    /**
     * Receives camera and scan events from the controller.
     */
    public interface Host {

        /**
         * Called at the start of open(), before the surface holder is configured.
         */
        public void onPreviewStart();

        /**
         * Its DocumentType is returned by getScanMode() to the decoder side.
         */
        public DocumentType getSettings();

        /**
         * Called after the camera driver has been opened.
         */
        public void onCameraOpened();

        /**
         * Receives partial results from onPartialResult().
         */
        public void onResult(Result result);

        /**
         * Receives full results; the list passed in is the ArrayList<Long> given to
         * onResultFound().
         */
        public void onResultWithPoints(Result rawResult, ArrayList<Long> points);

        /**
         * Called only for ACTION_DOWN, after the camera has been asked to focus on the touch.
         */
        public void onTouch(MotionEvent event);

    }

}
