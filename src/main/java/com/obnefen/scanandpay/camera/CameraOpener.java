package com.obnefen.scanandpay.camera;

import android.hardware.Camera;

/**
 * Opens the device camera for {@link CameraManager}.
 */
public final class CameraOpener
{
    private CameraOpener()
    {
    }

    /**
     * Opens the first back-facing camera, or camera 0 when none faces back.
     *
     * @return the opened camera, or null if the device has no camera.
     */
    public static Camera open()
    {
        int numCameras = Camera.getNumberOfCameras();
        if (numCameras == 0)
            return null;

        Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
        int index = 0;
        while (index < numCameras)
        {
            Camera.getCameraInfo(index, cameraInfo);
            if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_BACK)
                break;
            index++;
        }

        return Camera.open(index < numCameras ? index : 0);
    }
}
