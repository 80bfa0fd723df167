package com.obnefen.scanandpay.camera;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;

import com.google.zxing.PlanarYUVLuminanceSource;
import com.obnefen.scanandpay.helper.CompletionCallback;
import com.obnefen.scanandpay.helper.DisplaySize;
import com.obnefen.scanandpay.scan.CroppedLuminanceSource;
import com.obnefen.scanandpay.scan.ScanRegion;
import com.obnefen.scanandpay.ui.ScanAndPaySettings;

import java.io.IOException;

/**
 * This object wraps the Camera service object and expects to be the only one talking to it. The
 * implementation encapsulates the steps needed to take preview-sized images, which are used for
 * both preview and decoding.
 */
public final class CameraManager
{

    private final Context context;
    private final CameraConfigurationManager configManager;
    private AutoFocusManager autoFocusManager;
    private Camera camera;
    private boolean initialized;
    private boolean previewing;
    private Rect framingRect;

    private final PreviewFrameCallback previewCallback;

    private CompletionCallback layoutListener;
    private SurfaceHolder surfaceHolder;


    /**
     * Preconditions: a camera has NOT necessarily been opened already.
     *
     * @param context Application context.
     * @param layoutListener notified after the preview surface has been resized, may be null.
     */
    public CameraManager(Context context, CompletionCallback layoutListener)
    {
        this.context = context;
        configManager = new CameraConfigurationManager(context);
        previewCallback = new PreviewFrameCallback(configManager);
        this.layoutListener = layoutListener;
    }

    public static boolean hasFlash(Context context)
    {
        PackageManager pm = context.getPackageManager();
        if(pm != null)
            return pm.hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH);

        return false;
    }

    /**
     * Sets the view width to cameraWidth * screenHeight / cameraHeight, keeping the camera's
     * aspect ratio at full screen height. For example, a 960x720 preview on a 1080-high screen
     * gives 1440. A width that differs from the screen's is stored back into DisplaySize.
     */
    private void adjustSurfaceView(SurfaceView surfaceView)
    {
        // Adjust the screen size to match 
        // the aspect ratio of the input.
        float aspectratio = configManager.getCameraResolution().x;
        float cameraHeight = configManager.getCameraResolution().y;
        float screenHeight = (float) configManager.getScreenResolution().y;

        ViewGroup.LayoutParams lp = surfaceView.getLayoutParams();
        int finalW = (int) (aspectratio * (screenHeight / cameraHeight));
        lp.width = finalW;
        surfaceView.setLayoutParams(lp);

        if (finalW != DisplaySize.getScreenSize(surfaceView.getContext()).x)
            DisplaySize.setScreenWidth(surfaceView.getContext(), finalW);

        if (layoutListener != null)
            layoutListener.onComplete();
    }

    /**
     * Returns null when the region has no decode rectangle. If the rectangle runs past dataWidth,
     * a negative left is reset to 0 and the width is cut at the frame edge. For example, dataWidth
     * 960 with left 900 and width 100 gives width 60.
     */
    public PlanarYUVLuminanceSource buildPlanarSource(ScanRegion region, byte []data, int dataWidth, int dataHeight) {
        Rect rect = region.getDecodeRect(getFramingRect());
        if (rect == null) {
            // Something's wrong with the region
            return null;
        }
        int width = rect.width();
        if (rect.left+rect.width() > dataWidth) {
            if (rect.left<0) rect.left=0;
            if (rect.left+rect.width()>dataWidth) width = dataWidth -rect.left;
        }
        return new PlanarYUVLuminanceSource(data, dataWidth, dataHeight, rect.left, rect.top,width, rect.height(), false);
    }

    /**
     * Builds a luminance source cropped to the decode rectangle of the region.
     *
     * @param region the region to crop to.
     * @param data   A preview frame.
     * @param width  The width of the frame.
     * @param height The height of the frame.
     * @return a {@link com.obnefen.scanandpay.scan.CroppedLuminanceSource} created with the supplied data and rectangle,
     * or null if the region has no decode rectangle.
     */

    public CroppedLuminanceSource buildCroppedSource(ScanRegion region, byte[] data, int width, int height)
    {
        Rect rect = region.getDecodeRect(getFramingRect());
        if(rect == null)
            return null;

        CroppedLuminanceSource croppedLuminanceSource = new CroppedLuminanceSource(data, width, height, rect.left, rect.top, rect.width(), rect.height(), false);
        croppedLuminanceSource.setBinFactor(1);
        return croppedLuminanceSource;
    }

    /**
     * Closes the camera driver if still in use.
     */
    public synchronized void closeDriver()
    {
        if(camera != null)
        {
            // The preview is stopped here. Afterwards isOpen returns false and the next
            // openDriver opens the camera again.
            stopPreview();
            camera.release();
            camera = null;
        }
    }

    /**
     * Transform a rectangle from camera coordinates into preview window coordinates
     *
     * @param region the region whose decode rectangle is transformed.
     * @param input  an EMPTY rectangle.
     * @return the preview approximation of the {@link ScanRegion}.
     */
    public Rect toPreviewRect(ScanRegion region, Rect input)
    {
        Rect sensing = region.getDecodeRect(framingRect);

        if (sensing != null)
        {
            Rect r = new Rect(sensing);

            Point cameraPoint = configManager.getCameraResolution();
            Point screenPoint = configManager.getScreenResolution();

            if (cameraPoint != null && screenPoint != null)
            {
                // get the "full" width of the camera preview
                int width = screenPoint.x * cameraPoint.y / screenPoint.y;
                int l = width - cameraPoint.x;
                l /= 2;

                r.left += l;
                r.right += l;

                input.left = (r.left * screenPoint.x) / width;
                input.right = (r.right * screenPoint.x) / width;
                input.top = (r.top * screenPoint.y) / cameraPoint.y;
                input.bottom = (r.bottom * screenPoint.y) / cameraPoint.y;
            }
        }
        return input;
    }


    /**
     * @return the {@link CameraConfigurationManager}. Use sparingly.
     */
    public CameraConfigurationManager getConfigManager()
    {
        return configManager;
    }

    /**
     * Calculates the framing rect which the UI should draw to show the user where to place the
     * barcode. This target helps with alignment as well as forces the user to hold the device far
     * enough away to ensure the image will be in focus.
     *
     * @return The rectangle to draw on screen in window coordinates.
     */
    public synchronized Rect getFramingRect()
    {
        if (framingRect == null)
        {
            Rect temp = ScanAndPaySettings.getFrameRect();

            if (temp == null)
            {
                return null;
            }

            Rect frameRect = new Rect(temp);

            Point cameraRes = configManager.getCameraResolution();
            Point screenRes = configManager.getScreenResolution();

            if (cameraRes == null || screenRes == null)
            {
                // Called early, before init even finished
                return null;
            }

            //Scale preview to screen resolution
            int width = screenRes.y * cameraRes.x / cameraRes.y;

            // Project frameRect to (0, 0) = top left corner of cameraPreview
            int dx = (width - frameRect.width()) / 2;
            frameRect.left = dx;
            frameRect.right = width - dx;

            //Adjust project to account for the original resolution
            frameRect.left = frameRect.left * cameraRes.x / width;
            frameRect.right = frameRect.right * cameraRes.x / width;

            frameRect.top = frameRect.top * cameraRes.y / screenRes.y;
            frameRect.bottom = frameRect.bottom * cameraRes.y / screenRes.y;

            if ((frameRect.width() % 2) != 0) {
                frameRect.right++;
            }

            framingRect = frameRect;
        }

        return framingRect;
    }

    /**
     * @return true if the camera driver is open.
     */
    public synchronized boolean isOpen()
    {
        return camera != null;
    }

    /**
     * Opens the camera driver and initializes the hardware parameters.
     *
     * @param surfaceView The view showing the preview, resized to the camera's aspect ratio.
     * @param holder The surface object which the camera will draw preview frames into.
     * @throws java.io.IOException Indicates the camera driver failed to open.
     */
    public synchronized void openDriver(SurfaceView surfaceView, SurfaceHolder holder) throws IOException
    {
        // Reuses an already open camera. Resolutions are read from the camera only on the first
        // call. If applying the desired parameters fails, the saved parameters are restored and
        // safe mode is tried; a second failure is ignored and the driver stays open.
        Camera theCamera = camera;
        if (theCamera == null)
        {
            // Open the camera
            theCamera = CameraOpener.open();
            if (theCamera == null)
                throw new IOException();

            camera = theCamera;
        }

        theCamera.setPreviewDisplay(holder);
        surfaceHolder = holder;

        if (!initialized)
        {
            initialized = true;
            configManager.initFromCameraParameters(theCamera);
        }

        Camera.Parameters parameters = theCamera.getParameters();
        String parametersFlattened = parameters == null ? null : parameters.flatten(); // Save these, temporarily

        try
        {
            configManager.setDesiredCameraParameters(theCamera, false);
            adjustSurfaceView(surfaceView);
        }
        catch (RuntimeException re)
        {
            if (parametersFlattened != null)
            {
                parameters = theCamera.getParameters();
                parameters.unflatten(parametersFlattened);

                try
                {
                    theCamera.setParameters(parameters);
                    configManager.setDesiredCameraParameters(theCamera, true);
                    adjustSurfaceView(surfaceView);
                } catch (RuntimeException re2)
                {
                }
            }
        }
    }

    /**
     * Works only between startPreview and stopPreview, and only after openDriver has stored the
     * surface holder.
     */
    public void focusOnTouch(MotionEvent event) {
        if (autoFocusManager != null && surfaceHolder!=null)
            autoFocusManager.focusOnTouch(event, surfaceHolder.getSurfaceFrame());
    }

    /**
     * Asks the camera hardware to execute the call-back when the next preview frame is available.
     *
     * @param handler   The Handler to notify when the preview frame is available.
     * @param message A message identifier
     */
    public synchronized void requestPreviewFrame(Handler handler, int message)
    {
        Camera theCamera = camera;
        if (theCamera != null && previewing)
        {
            // The callback is one-shot, so each frame needs a new request.
            previewCallback.setHandler(handler, message);
            theCamera.setOneShotPreviewCallback(previewCallback);
        }
    }

    /**
     * Turns the torch on/off if the camera is currently open.
     *
     * @param newSetting true to turn the torch on, false to turn it off.
     */
    public synchronized void setTorch(boolean newSetting)
    {
        // Nothing happens if the torch is already in the requested state.
        if (newSetting != configManager.isTorchOn(camera)) {
            if (camera != null) {
                if (autoFocusManager != null) {
                    autoFocusManager.stopAutoFocus();
                }
                configManager.setTorch(camera, newSetting);
                if (autoFocusManager != null) {
                    autoFocusManager.startAutoFocus();
                }
            }
        }
    }

    /**
     * Tells the camera to start drawing preview frames.
     */
    public synchronized void startPreview()
    {
        Camera theCamera = camera;
        if (theCamera != null && !previewing)
        {
            theCamera.startPreview();
            previewing = true;
            // A new manager is created for each preview start, and it begins focusing from its
            // constructor.
            autoFocusManager = new AutoFocusManager(context, camera);
        }
    }

    /**
     * Tells the camera to stop drawing preview frames.
     */
    public synchronized void stopPreview()
    {
        if (autoFocusManager != null)
        {
            autoFocusManager.stopAutoFocus();
            autoFocusManager = null;
        }

        if (camera != null && previewing)
        {
            camera.stopPreview();
            // Dropping the handler keeps a pending one-shot frame from being delivered after the
            // preview has stopped.
            previewCallback.setHandler(null, 0);
            previewing = false;
        }
    }

}
