/*
 * Forwards a single preview frame to a handler. setHandler arms it with a target and a message
 * code, and onPreviewFrame sends the frame bytes with the camera resolution as arg1 and arg2, then
 * disarms.
 */
package com.obnefen.scanandpay.camera;

import android.graphics.Point;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Message;

final class PreviewFrameCallback implements Camera.PreviewCallback
{
    private final CameraConfigurationManager configManager;
    private Handler handler;
    private int message;

    PreviewFrameCallback(CameraConfigurationManager configManager)
    {
        this.configManager = configManager;
    }

    void setHandler(Handler handler, int message)
    {
        this.handler = handler;
        this.message = message;
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera)
    {
        Point cameraResolution = configManager.getCameraResolution();
        Handler handler = this.handler;

        if (cameraResolution != null && handler != null)
        {
            Message m = handler.obtainMessage(message, cameraResolution.x, cameraResolution.y, data);
            m.sendToTarget();
            // Cleared after one send, so later frames are dropped until setHandler is called
            // again.
            this.handler = null;
        }
    }
}
