/*
 * Picks a preview size for the camera and applies flash, focus mode and preview size to it.
 * initFromCameraParameters must run first, because it records the screen size and the chosen
 * preview size. setDesiredCameraParameters later writes that size to the camera, then overwrites
 * it in place with the size the driver actually kept. Preview size choice sorts the supported
 * sizes largest first, drops those outside a pixel range, and prefers an exact match with the
 * screen. Flash and focus values are chosen by trying preferred values in order against the
 * camera's supported lists.
 */
package com.obnefen.scanandpay.camera;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Point;
import android.hardware.Camera;
import android.os.Build;
import android.preference.PreferenceManager;

import app.model.DocumentType;

import com.obnefen.scanandpay.helper.DisplaySize;
import com.obnefen.scanandpay.scan.ocr.OcrSettings;
import com.obnefen.scanandpay.ui.ScanAndPaySettings;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

public class CameraConfigurationManager
{
    /**
     * This class does the work of choosing the desired configuration of the camera
     * and setting it on the camera to make it so.
     */

    private final Context context;
    private Point screenResolution;
    /**
     * The same Point instance is returned by getCameraResolution and adjusted in place by
     * setDesiredCameraParameters, so holders see the corrected size.
     */
    private Point cameraResolution;

    public CameraConfigurationManager(Context context)
    {
        this.context = context;
    }

    /**
     * Enabled prefers torch and falls back to on; disabled accepts only off. If no listed value is
     * supported, the flash mode is left as it was.
     */
    private void setFlash(Camera.Parameters parameters, boolean enabled, boolean isSafeMode)
    {
        String value;
            if(enabled)
                value = findSettableValue(parameters.getSupportedFlashModes(), "torch", "on");
            else
                value = findSettableValue(parameters.getSupportedFlashModes(), "off");

        if(value != null)
            parameters.setFlashMode(value);
    }

    /**
     * Returns the camera's current preview size when the supported list is null or every size is
     * filtered out.
     */
    private Point findBestPreviewSize(Camera.Parameters parameters, Point maxPreviewSize)
    {
        List rawSupportedSizes = parameters.getSupportedPreviewSizes();
        if(rawSupportedSizes == null)
        {
            Camera.Size defaultSize = parameters.getPreviewSize();
            return new Point(defaultSize.width, defaultSize.height);
        }

        List supportedPreviewSizes = new ArrayList(rawSupportedSizes);
        // Sorts by pixel count, largest first, so index 0 is the biggest surviving size and the
        // last index is the smallest.
        Collections.sort(supportedPreviewSizes, new Comparator<Camera.Size>()
        {
            @Override
            public int compare(Camera.Size a, Camera.Size b)
            {
                int aPixels = a.height * a.width;
                int bPixels = b.height * b.width;
                if(bPixels < aPixels)
                    return -1;

                return bPixels > aPixels ? 1 : 0;
            }
        });
        double screenAspectRatio = (double) maxPreviewSize.x / (double) maxPreviewSize.y;
        Iterator defaultMinPixels = supportedPreviewSizes.iterator();

        while(defaultMinPixels.hasNext())
        {
            Camera.Size supportedPreviewSize = (Camera.Size) defaultMinPixels.next();
            int realWidth = supportedPreviewSize.width;
            int realHeight = supportedPreviewSize.height;
            // Sizes under 153,600 pixels or over 921,600 pixels are removed. For example, 1280x720
            // has exactly 921,600 pixels and is kept, while 1920x1080 and 320x240 are removed.
            int minPixels = 480 * 320;
            if(realWidth * realHeight < minPixels)
            {
                defaultMinPixels.remove();
                continue;
            }

            int maxPixels = 960 * 960 ;
            if(realWidth * realHeight > maxPixels)
            {
                defaultMinPixels.remove();
                continue;
            }

            // Candidates are turned to landscape before comparison, so an exact match needs a
            // screen size whose x is at least its y.
            boolean isCandidatePortrait = realWidth < realHeight;
            int maybeFlippedWidth = isCandidatePortrait ? realHeight : realWidth;
            int maybeFlippedHeight = isCandidatePortrait ? realWidth : realHeight;

            int api = Build.VERSION.SDK_INT;
            if(api < Build.VERSION_CODES.ICE_CREAM_SANDWICH)
            {
                double aspectRatio = (double) maybeFlippedWidth / (double) maybeFlippedHeight;
                double distortion = Math.abs(aspectRatio - screenAspectRatio);
                // Applies only below API 14. A 4:3 size on a 16:9 screen differs by 1.778 - 1.333,
                // about 0.444, and is removed.
                if(distortion > 0.15D)
                {
                    defaultMinPixels.remove();
                    continue;
                }
            }

            // With a 1280x720 screen and 1280x720 supported, this returns that size at once,
            // without filtering the remaining entries.
            if(getPreviewSizePreference() == PreviewSizePreference.HIGHEST
                    && maybeFlippedWidth == maxPreviewSize.x && maybeFlippedHeight == maxPreviewSize.y)
            {
                return new Point(realWidth, realHeight);
            }
        }

        if(!supportedPreviewSizes.isEmpty())
        {
            Camera.Size supportedPreviewSize;
            if(getPreviewSizePreference() == PreviewSizePreference.HIGHEST)
            {
                supportedPreviewSize = (Camera.Size) supportedPreviewSizes.get(0);
                Point largestSize = new Point(supportedPreviewSize.width, supportedPreviewSize.height);
                return largestSize;
            }

            supportedPreviewSize = (Camera.Size) supportedPreviewSizes.get(supportedPreviewSizes.size() - 1);
            Point smallestSize = new Point(supportedPreviewSize.width, supportedPreviewSize.height);
            return smallestSize;
        }

        Camera.Size defaultSize1 = parameters.getPreviewSize();
        Point defaultResolution = new Point(defaultSize1.width, defaultSize1.height);
        return defaultResolution;
    }

    /**
     * Returns the first desired value, in argument order, that the supported list contains, or
     * null if the list is null or contains none of them.
     */
    private static String findSettableValue(Collection<String> supportedValues, String... desiredValues)
    {
        if(supportedValues != null)
        {
            for(String desiredValue : desiredValues)
            {
                if(supportedValues.contains(desiredValue))
                    return desiredValue;
            }
        }

        return null;
    }

    /**
     * Returns HIGHEST for the three driver's licence modes and for every other mode as well.
     */
    private PreviewSizePreference getPreviewSizePreference() {
        DocumentType mode = ScanAndPaySettings.getMode();
        if(mode == DocumentType.DK_DRIVERS_LICENSE_PRE_1997 || mode == DocumentType.DK_DRIVERS_LICENSE_1997_TO_2013 || mode == DocumentType.DK_DRIVERS_LICENSE_AFTER_2013)
            return PreviewSizePreference.HIGHEST;

        return PreviewSizePreference.HIGHEST;
    }

    private void initializeTorch(Camera.Parameters parameters, SharedPreferences prefs, boolean safeMode)
    {
        // The torch is requested only when the stored mode is ON; AUTO and OFF both turn it off.
        boolean currentSetting = FlashMode.getFlashMode(prefs) == FlashMode.ON;
        this.setFlash(parameters, currentSetting, safeMode);
    }

    public Point getCameraResolution()
    {
        return cameraResolution;
    }

    public Point getScreenResolution()
    {
        return screenResolution;
    }

    /**
     * Reports true only for the on or torch flash modes; a null camera or null parameters give
     * false.
     */
    boolean isTorchOn(Camera camera) {
        if (camera!=null && camera.getParameters()  != null) {
            String parameter = camera.getParameters().getFlashMode();
            if (parameter != null && ("on".equals(parameter) || "torch".equals(parameter))) {
                return true;
            }
        }
        return false;
    }

    public void initFromCameraParameters(Camera camera)
    {
        Camera.Parameters parameters = camera.getParameters();
        screenResolution = DisplaySize.getScreenSize(context);
        cameraResolution = findBestPreviewSize(parameters, screenResolution);

        OcrSettings.updateScale(cameraResolution);
    }

    void setDesiredCameraParameters(Camera camera, boolean safeMode)
    {
        Camera.Parameters parameters = camera.getParameters();

        if(parameters == null)
        {
            return;
        }

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        initializeTorch(parameters, prefs, safeMode);
        // Normal mode tries continuous-picture, then auto, then macro, then edof; safe mode tries
        // only auto. When none is supported, the focus mode is not changed.
        String focusMode = !safeMode ? findSettableValue(parameters.getSupportedFocusModes(), Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE, Camera.Parameters.FOCUS_MODE_AUTO)
                : findSettableValue(parameters.getSupportedFocusModes(), Camera.Parameters.FOCUS_MODE_AUTO);

        if(!safeMode && focusMode == null)
        {
            focusMode = findSettableValue(parameters.getSupportedFocusModes(), Camera.Parameters.FOCUS_MODE_MACRO, Camera.Parameters.FOCUS_MODE_EDOF);
        }

        if(focusMode != null)
        {
            parameters.setFocusMode(focusMode);
        }


        // Requires initFromCameraParameters to have set cameraResolution.
        parameters.setPreviewSize(cameraResolution.x, cameraResolution.y);
        camera.setParameters(parameters);

        // The driver may keep a different size than the one requested, so the applied size is read
        // back and copied into cameraResolution.
        Camera.Parameters afterParameters = camera.getParameters();
        Camera.Size afterSize = afterParameters.getPreviewSize();
        if(afterSize != null && (cameraResolution.x != afterSize.width || cameraResolution.y != afterSize.height))
        {
            cameraResolution.x = afterSize.width;
            cameraResolution.y = afterSize.height;
        }

    }

    /**
     * Reads the current parameters, changes only the flash mode, and writes them back.
     */
    void setTorch(Camera camera, boolean newSetting)
    {
        Camera.Parameters parameters = camera.getParameters();
        setFlash(parameters, newSetting, false);
        camera.setParameters(parameters);
    }
}
