/*
 * Coordinates the camera with a DecodeThread. It starts the preview and asks the camera to deliver
 * frames to the decode thread's handler. It receives that thread's replies by message code,
 * forwards them to the ScanHost and requests the next frame. The state field records whether a
 * frame is being decoded, a full result was just delivered, or the handler is shutting down.
 */
package com.obnefen.scanandpay.scan;

import android.os.Handler;
import android.os.Message;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.DecodeHintType;
import com.obnefen.scanandpay.camera.CameraManager;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;

public final class DecodeHandler extends Handler {
    private final ScanHost activity;
    private final DecodeThread decodeThread;
    private State2 state;

    private final CameraManager cameraManager;

    /**
     * Static, so every instance shares it; each constructor replaces it with an empty list, and
     * every full result appends its timestamp.
     */
    private static ArrayList<Long> timestamps = new ArrayList<>();

    public DecodeHandler(ScanHost activity, Collection<BarcodeFormat> decodeFormats, Map<DecodeHintType,?> baseHints, String characterSet, CameraManager cameraManager) {
        this.activity = activity;
        this.decodeThread = new DecodeThread(activity, decodeFormats, baseHints, characterSet);
        this.decodeThread.start();

        timestamps = new ArrayList<>();

        // Starting in SUCCESS lets restartPreviewIfSuccess pass its check, switch to PREVIEW and
        // request the first frame.
        this.state = State2.SUCCESS;
        this.cameraManager = cameraManager;
        this.cameraManager.startPreview();
        this.restartPreviewIfSuccess();
    }

    private void requestPreviewFrame() {
        // getHandler blocks until the decode thread has built its handler, so the first request
        // can wait for that thread to start.
        this.cameraManager.requestPreviewFrame(this.decodeThread.getHandler(), 1);
    }

    private void restartPreviewIfSuccess() {
        if(this.state == State2.SUCCESS) {
            this.state = State2.PREVIEW;
            this.requestPreviewFrame();
        }
    }

    public void handleMessage(Message message) {

        switch (message.what) {
            case 2:
                this.activity.onPartialResult((Result) message.obj);
                this.state = State2.PREVIEW;
                this.requestPreviewFrame();
                break;
            case 3:
                this.state = State2.SUCCESS;
                timestamps.add(((Result) message.obj).getTimestamp());
                this.activity.onResultFound((com.obnefen.scanandpay.scan.Result) message.obj, timestamps);
                this.requestPreviewFrame();
                break;
            case 4:
                this.activity.onTextDecoded((String) message.obj);
                break;
            case 6:
                // Requests a frame only in SUCCESS, so it adds no request while in PREVIEW and
                // does not restart after DONE.
                this.restartPreviewIfSuccess();
                break;
            default:
                break;
        }
    }

    public void quitSynchronously() {
        this.state = State2.DONE;
        this.cameraManager.stopPreview();
        Message e = Message.obtain(this.decodeThread.getHandler(), 5);
        e.sendToTarget();

        try {
            this.decodeThread.join(500L);
        } catch (InterruptedException ignored) {
            ;
        }

        // Drops result messages already queued so none reach the host after quitting; the join
        // waits at most 500 ms, and an interrupt is ignored.
        this.removeMessages(3);
        this.removeMessages(2);
    }


    public void setResultCallback(ResultCallback callback) {
        this.decodeThread.setResultCallback(callback);
    }

    public void setTorch(boolean torch) {
        this.decodeThread.setTorch(torch);
    }

    private static enum State2 {
        PREVIEW,
        SUCCESS,
        DONE;
    }
}
