/*
 * Arbitrates toasts so that one record is current and at most one more waits as next; each
 * ToastRecord pairs a weakly held callback with a duration. show queues a callback as next and
 * asks the current one to dismiss. The switch to the waiting record happens only when onDismissed
 * is called for the current callback. Timeouts are delayed messages on a main-looper handler whose
 * obj and token is the record, and handleTimeout turns an expired one into a dismiss request. The
 * public methods take the same lock before touching currentRecord or nextRecord.
 */
package com.galbeto.design.component;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

class ToastManager {
    private static class ToastRecord {
        /**
         * Held weakly: once the callback is collected, matches fails for every caller and
         * dismissCallback reports false, so the record is treated as gone.
         */
        private final WeakReference<ToastCallback> callback;
        private int duration;

        ToastRecord(int duration, ToastCallback callback) {
            this.callback = new WeakReference<>(callback);
            this.duration = duration;
        }

        /**
         * Compares by identity; a null argument never matches, even when the reference has been
         * cleared.
         */
        boolean matches(ToastCallback callback) {
            return callback != null && this.callback.get() == callback;
        }
    }

    static interface ToastCallback {
        void dismiss();

        void show();
    }

    private static ToastManager instance;
    private final Object lock = new Object();
    private final Handler handler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
        @Override // android.os.Handler.Callback
        public boolean handleMessage(Message message) {
            // Other message codes are left unhandled; code 0 is the only one scheduleTimeout
            // sends.
            if (message.what != 0) {
                return false;
            }
            ToastManager.this.handleTimeout((ToastRecord) message.obj);
            return true;
        }
    });
    private ToastRecord currentRecord;
    private ToastRecord nextRecord;

    private ToastManager() {
    }

    /**
     * A false result tells show that the current callback is already collected, so the next record
     * can replace it at once instead of waiting for onDismissed.
     */
    private boolean dismissCallback(ToastRecord toastRecord) {
        ToastCallback callback = toastRecord.callback.get();
        if (callback == null) {
            return false;
        }
        callback.dismiss();
        return true;
    }

    static ToastManager getInstance() {
        if (instance == null) {
            instance = new ToastManager();
        }
        return instance;
    }

    private void handleTimeout(ToastRecord toastRecord) {
        synchronized (this.lock) {
            // A timeout can arrive after its record was replaced, so it only acts on a record that
            // is still current or next; it requests dismissal but leaves the fields for
            // onDismissed to clear.
            if (this.currentRecord == toastRecord || this.nextRecord == toastRecord) {
                dismissCallback(toastRecord);
            }
        }
    }

    private boolean isCurrent(ToastCallback callback) {
        ToastRecord record = currentRecord;
        if (record == null || !record.matches(callback)) {
            return false;
        }
        return true;
    }

    private boolean isNext(ToastCallback callback) {
        ToastRecord record = nextRecord;
        if (record == null || !record.matches(callback)) {
            return false;
        }
        return true;
    }

    private void scheduleTimeout(ToastRecord toastRecord) {
        // A duration of -2 keeps the toast until it is dismissed explicitly
        if (toastRecord.duration != -2) {
            handler.removeCallbacksAndMessages(toastRecord);
            Handler handlerObj = handler;
            handlerObj.sendMessageDelayed(Message.obtain(handlerObj, 0, toastRecord), toastRecord.duration == 0 ? 5000L : 3000L);
        }
    }

    /**
     * If the promoted record's callback was collected, current ends up null and nothing is shown.
     * No timeout is scheduled here; one starts only through show on the already current callback,
     * restoreTimeout or resumeTimeout.
     */
    private void showNext() {
        ToastRecord record = nextRecord;
        if (record != null) {
            currentRecord = record;
            nextRecord = null;
            ToastCallback callback = record.callback.get();
            if (callback != null) {
                callback.show();
            } else {
                currentRecord = null;
            }
        }
    }

    public void pauseTimeout(ToastCallback toastCallback) {
        synchronized (this.lock) {
            // Cancels only the current record's pending timeout; calls for any other callback do
            // nothing.
            if (isCurrent(toastCallback)) {
                handler.removeCallbacksAndMessages(currentRecord);
            }
        }
    }

    public void dismiss(ToastCallback toastCallback) {
        synchronized (this.lock) {
            // Only sends dismiss requests; currentRecord is cleared later, when onDismissed
            // arrives for that callback.
            if (isCurrent(toastCallback)) {
                dismissCallback(currentRecord);
            }
            if (isNext(toastCallback)) {
                dismissCallback(nextRecord);
            }
        }
    }

    public void onDismissed(ToastCallback toastCallback) {
        synchronized (this.lock) {
            // Reports from a callback that is not current are ignored, so a late report cannot
            // clear a newer toast.
            if (isCurrent(toastCallback)) {
                currentRecord = null;
                if (nextRecord != null) {
                    showNext();
                }
            }
        }
    }

    public void restoreTimeout(ToastCallback toastCallback) {
        synchronized (this.lock) {
            // Restarts the current record's timeout from its full duration; resumeTimeout below
            // does the same.
            if (isCurrent(toastCallback)) {
                scheduleTimeout(currentRecord);
            }
        }
    }

    public void resumeTimeout(ToastCallback toastCallback) {
        synchronized (this.lock) {
            if (isCurrent(toastCallback)) {
                scheduleTimeout(currentRecord);
            }
        }
    }

    public void show(int duration, ToastCallback toastCallback) {
        synchronized (this.lock) {
            // Showing the callback that is already current only updates its duration and restarts
            // the timer.
            if (isCurrent(toastCallback)) {
                currentRecord.duration = duration;
                // Needed in addition to the removal inside scheduleTimeout: with duration -2 that
                // method schedules nothing, so this line is what cancels the old timeout.
                handler.removeCallbacksAndMessages(currentRecord);
                scheduleTimeout(currentRecord);
                return;
            }
            if (isNext(toastCallback)) {
                nextRecord.duration = duration;
            } else {
                // Any other waiting record is replaced here without being dismissed.
                nextRecord = new ToastRecord(duration, toastCallback);
            }
            ToastRecord record = currentRecord;
            // With no current toast, or one whose callback was collected, the next record shows
            // immediately; otherwise it waits until the current one reports onDismissed.
            if (record == null || !dismissCallback(record)) {
                currentRecord = null;
                showNext();
            }
        }
    }
}
