package com.obnefen.tmf.core.utilities.device;

import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

/**
 * Snapshot of the device's build properties and default display metrics, taken once when
 * constructed.
 */
public class DeviceInfo {

    /**
     * Build properties of the device.
     */
    protected final String manufacturer = Build.MANUFACTURER;
    protected final String model = Build.MODEL;
    protected final int sdkVersion = Build.VERSION.SDK_INT;

    protected final String release = Build.VERSION.RELEASE;

    /**
     * The default display and its metrics.
     */
    protected final Display display;
    /**
     * Filled only by the constructor; nothing here refreshes it afterwards.
     */
    protected final DisplayMetrics metrics = new DisplayMetrics();


    /**
     * Constructor.
     * 
     * @param context
     *            The context from which to get the window manager.
     */
    public DeviceInfo(Context context) {

        // Requires a context that can supply the window service.
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        display = wm.getDefaultDisplay();
        display.getMetrics(metrics);
    }


    public String getManufacturer() {
        return manufacturer;
    }


    public String getModel() {
        return model;
    }


    public String getRelease() {
        return release;
    }
}
