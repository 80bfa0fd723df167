/*
 * Runs a repeating focus cycle on a Camera and handles focusing on a touched point. startAutoFocus
 * asks the camera to focus with this object as the callback, and onAutoFocus then queues an
 * AutoFocusTask on the thread pool. That task sleeps 1500 ms and calls startAutoFocus again, so
 * focus is retriggered at that interval. The stopped, focusing and outstandingTask fields are
 * shared between camera callbacks and pool threads, and they are only touched under this object's
 * lock. focusOnTouch interrupts the cycle, focuses on a square around the touch in auto mode, and
 * resumes the cycle from its own callback by restoring the original focus mode.
 */
package com.obnefen.scanandpay.camera;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.RectF;
import android.hardware.Camera;
import android.view.MotionEvent;

import com.obnefen.scanandpay.helper.LayoutUtils;
import com.obnefen.scanandpay.scan.ocr.ImageUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ThreadPoolExecutor;

/**
 * Repeatedly triggers auto focus on the camera and supports focusing on a touched area.
 */
final class AutoFocusManager implements Camera.AutoFocusCallback
{
    private static final long AUTO_FOCUS_INTERVAL_MS = 1500L;
    /**
     * The repeating cycle runs only when the camera's current focus mode is one of these two
     * values.
     */
    private static final Collection<String> SUPPORTED_FOCUS_MODES = new ArrayList(2)
    {
        {
            this.add("auto");
            this.add("macro");
        }
    };
    private final Context context;
    private final String focusMode;
    private final boolean useAutoFocus;
    /**
     * Set by stopAutoFocus and never cleared, so a stopped instance does not restart its cycle.
     */
    private boolean stopped;
    /**
     * Non-null while a delay task is queued or sleeping, which prevents a second task from being
     * scheduled.
     */
    private Runnable outstandingTask;
    private final Camera camera;

    private final ThreadPoolExecutor executor;
    /**
     * True between a camera.autoFocus call and its callback, so startAutoFocus does not issue
     * overlapping requests.
     */
    private boolean focusing;

    public AutoFocusManager(Context context, Camera camera)
    {
        this.context = context;
        this.camera = camera;
        executor = (ThreadPoolExecutor) Executors.newCachedThreadPool();
        this.focusMode = camera.getParameters().getFocusMode();
        this.useAutoFocus = SUPPORTED_FOCUS_MODES.contains(this.focusMode);
        if(!useAutoFocus)
        {
            camera.getParameters().setFocusMode(focusMode);
            camera.cancelAutoFocus();
        }
        startAutoFocus();
    }

    private synchronized void scheduleAutoFocus()
    {
        if(!stopped && outstandingTask == null)
        {
            AutoFocusManager.AutoFocusTask newTask = new AutoFocusManager.AutoFocusTask();
            try
            {
                executor.execute(newTask);
                // Recorded only after the pool accepts the task; a rejected task leaves
                // outstandingTask null.
                outstandingTask = newTask;
            }
            catch(RejectedExecutionException e)
            {
            }
        }

    }

    /**
     * Builds a square of 72 dp times factor around the touch point, shifted to stay inside bounds,
     * then maps it through the matrix ImageUtils builds for the bounds size. For example, if 72 dp
     * is 216 px and the touch is at x 50 in a 1080 wide view, left is 50 - 108 = -58, which is
     * clamped to 0.
     */
    private Rect calculateFocusRect(float x, float y, float factor, Rect bounds)
    {
        Float f = LayoutUtils.dpToPx(72) * factor;
        int diameter = f.intValue();
        int width = bounds.width();
        int height = bounds.height();
        int left = clamp((int) x - diameter / 2, 0, bounds.width() - diameter);
        int top = clamp((int) y - diameter / 2, 0, bounds.height() - diameter);

        RectF rectF = new RectF(left, top, left + diameter, top + diameter);
        ImageUtils.createFocusMatrix(width, height).mapRect(rectF);

        int l = Math.round(rectF.left);
        int t = Math.round(rectF.top);
        int r = Math.round(rectF.right);
        int b = Math.round(rectF.bottom);

        return new Rect(l, t, r, b);
    }

    private synchronized void cancelOutstandingTask()
    {
        // ThreadPoolExecutor.remove only drops a task still waiting in the queue; a task already
        // sleeping is not interrupted, and on waking it finds stopped set.
        executor.remove(outstandingTask);
        outstandingTask = null;
    }

    private void resetFocusMode()
    {
        Camera.Parameters parameters = camera.getParameters();
        parameters.setFocusMode(focusMode);
        camera.setParameters(parameters);
        startAutoFocus();
    }

    public void focusOnTouch(MotionEvent event, Rect bounds)
    {
        Camera.Parameters parameters = camera.getParameters();

        final int maxFocusAreas = parameters.getMaxNumFocusAreas();
        final int maxMeteringAreas = parameters.getMaxNumMeteringAreas();

        // Without focus area support the touch is ignored and the periodic cycle carries on.
        boolean canExecute = maxFocusAreas > 0;

        if(!canExecute)
            return;

        boolean canMeter = maxMeteringAreas > 0;

        // Assume we want to focus on regions, and not just on photometric components

        camera.cancelAutoFocus();
        synchronized(this)
        {
            // Cleared so that the startAutoFocus call made by resetFocusMode can issue a new
            // request once the touch focus completes.
            focusing = false;
        }

        Rect fRect = calculateFocusRect(event.getX(), event.getY(), 1f, bounds);
        // The metering square is 1.5 times the side of the focus square and is centred on the same
        // point.
        Rect mRect = calculateFocusRect(event.getX(), event.getY(), 1.5f, bounds);

        parameters = camera.getParameters();
        parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
        parameters.setFocusAreas(Arrays.asList(new Camera.Area((fRect), 1000)));

        if (canMeter)
        {
            parameters.setMeteringAreas(Arrays.asList(new Camera.Area((mRect), 1000)));
        }

        try
        {
            camera.setParameters(parameters);
            // Touch focus uses its own callback instead of this object, so no delay task is
            // scheduled; the cycle resumes through resetFocusMode.
            camera.autoFocus(new Camera.AutoFocusCallback()
            {
                @Override
                public void onAutoFocus(boolean success, Camera camera)
                {
                    resetFocusMode();
                }
            });
        }
        catch (RuntimeException ex)
        {
            // Fall back to the previous focus mode
            resetFocusMode();
        }
    }

    /**
     * Clearing outstandingTask lets the task that just woke, or any later caller, schedule again.
     * If autoFocus throws, a delay task is queued to retry after the interval.
     */
    synchronized void startAutoFocus()
    {
        if(useAutoFocus)
        {
            outstandingTask = null;
            if(!stopped && !focusing)
            {
                try
                {
                    camera.autoFocus(this);
                    focusing = true;
                }
                catch(RuntimeException e)
                {
                    // Await the next auto focus attempt
                    scheduleAutoFocus();
                }
            }
        }
    }

    synchronized void stopAutoFocus()
    {
        // Set before cancelling so that a task waiting for the lock sees the flag when it runs;
        // errors from cancelAutoFocus are ignored.
        stopped = true;
        if(useAutoFocus)
        {
            cancelOutstandingTask();

            try
            {
                camera.cancelAutoFocus();
            }
            catch(RuntimeException e)
            {
            }
        }
    }

    @Override
    public synchronized void onAutoFocus(boolean success, Camera camera)
    {
        focusing = false;
        scheduleAutoFocus();
    }

    /**
     * Upper is checked first, so when upper is below lower, as when the view is narrower than the
     * square, the result is upper.
     */
    private int clamp(int x, int lower, int upper)
    {
        if( x > upper)
            return upper;

        if (x < lower)
            return lower;

        return x;
    }

    private final class AutoFocusTask implements Runnable
    {
        private AutoFocusTask()
        {
        }

        @Override
        public void run()
        {
            try
            {
                // An interrupt only cuts the wait short; startAutoFocus still runs and decides
                // from stopped and focusing.
                Thread.sleep(AutoFocusManager.AUTO_FOCUS_INTERVAL_MS);
            }
            catch(InterruptedException e)
            {
            }

            startAutoFocus();
        }
    }
}
