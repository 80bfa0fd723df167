/*
 * Starts a countdown on construction that calls the listener's onCancelled when the scan timeout
 * setting, in seconds, runs out; a setting of zero or less starts no timer. release stops the
 * timer and clears the listener, while cancelTimer only stops the timer and keeps the listener.
 */
package com.obnefen.scanandpay.scan;

import android.os.CountDownTimer;

import com.obnefen.scanandpay.ui.ScanAndPaySettings;

import app.model.OcrScanCallback;

public final class ScanTimeout {

    private OcrScanCallback listener;
    private CountDownTimer timer;

    public ScanTimeout(OcrScanCallback listener) {
        this.listener = listener;
        startTimer();
    }

    private void startTimer() {
        if (ScanAndPaySettings.getScanTimeout() > 0) {
            // Seconds times 1000 gives the milliseconds CountDownTimer expects; ticks do nothing.
            timer = new CountDownTimer((ScanAndPaySettings.getScanTimeout()*1000), 1000) {

                public void onTick(long arg0) {
                }

                public void onFinish() {
                    if (listener != null) {
                        listener.onCancelled();
                    }
                }
            };
            timer.start();
        }

    }

    public synchronized void release() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        listener = null;
    }

    public synchronized void cancelTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

}
