/*
 * Base for decoders that run as an Android Handler on a decode thread. handleMessage passes frame
 * messages, with the bytes in obj and width and height in arg1 and arg2, to processFrame, which
 * calls the subclass's decode and posts the result to the host's handler as a success or failure
 * message. A separately set callback can receive one cropped copy of the next processed frame, and
 * a quit message stops handling, runs release and ends the thread's looper.
 */
package com.obnefen.scanandpay.scan.decoders;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import app.model.ByteSlice;

import com.google.zxing.DecodeHintType;
import com.obnefen.scanandpay.scan.CroppedLuminanceSource;
import com.obnefen.scanandpay.scan.ScanRegion;
import com.obnefen.scanandpay.scan.Result;
import com.obnefen.scanandpay.scan.ResultCallback;
import com.obnefen.scanandpay.scan.ScanHost;

import java.util.Map;

public abstract class DecoderHandler<CONFIG extends ScanRegion> extends Handler {
    private final ScanHost context;
    protected CONFIG config;

    /**
     * resultCallback and resultPending are set from other threads and read on the decode thread,
     * so both change only under this object's lock.
     */
    private ResultCallback resultCallback;
    private boolean running = true;
    private boolean resultPending = false;
    private boolean saveFrames = false;

    private boolean flag = false;

    /**
     * The hints are accepted but not kept.
     */
    public DecoderHandler(ScanHost context, CONFIG config, Map<DecodeHintType, Object> hints) {
        this.context = context;
        this.config = config;
    }

    public abstract Result decode(CONFIG config, byte[] data, int width, int height, boolean resultPending);

    private void processFrame(byte[] data, int width, int height) {
        long start = System.currentTimeMillis();
        Result result = decode(config, data, width, height, resultPending);
        // hand the cropped frame to a pending result callback
        synchronized (this) {
            // Checking and clearing under the lock means one armed callback fires exactly once, on
            // the first frame processed after it is set.
            if (resultPending) {
                CroppedLuminanceSource bitmap = context.getCameraManager().buildCroppedSource(config, data, width, height);
                resultCallback.onResult(bitmap);

                resultPending = false;
                resultCallback = null;
            }
        }
        // A null host handler drops the result without notice.
        Handler handler = context.getHandler();
        if (result.isValid()) {
            long time = System.currentTimeMillis() - start;
            if (handler != null) {
                // Saved only for valid results and only when a host handler exists.
                if (saveFrames) {
                    ByteSlice.getInstance().set(data, width, height);
                }
                // 3: decode succeeded
                Message message = Message.obtain(handler, 3, result);
                Bundle bundle = new Bundle();
                message.setData(bundle);
                message.sendToTarget();
            }
        } else {
            if (handler != null) {
                // 2: decode failed
                Message message = Message.obtain(handler, 2, result);
                message.sendToTarget();
            }
        }
    }

    protected ScanHost getScanHost() {
        return context;
    }

    public CONFIG getConfig() {
        return config;
    }

    public synchronized void setResultCallback(ResultCallback onResult) {
        // Ignored once a quit message has been handled.
        if (running) {
            this.resultPending = true;
            this.resultCallback = onResult;
        }
    }

    public void setSaveFrames(boolean saveFrames) {
        this.saveFrames = saveFrames;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    @Override
    public void handleMessage(Message message) {
        // After quit every message, frames included, is ignored.
        if (!running)
            return;
        switch (message.what) {
            // 1 and 8: decode the frame in message.obj
            case 1:
            case 8:
                processFrame((byte[]) message.obj, message.arg1, message.arg2);
                break;
            // 5: quit
            case 5:
                // Cleared first so a callback request arriving during release is not armed.
                running = false;
                release();
                // Quits the looper of the thread handling this message, so the handler must run on
                // the decode thread's own looper.
                Looper.myLooper().quit();
                break;
        }
    }

    /**
     * Runs on the decode thread when the quit message is handled. Nothing to release by default.
     */
    protected void release() {
    }
}
