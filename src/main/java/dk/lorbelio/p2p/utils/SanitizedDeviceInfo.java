package dk.lorbelio.p2p.utils;

import android.content.Context;
import android.os.Build;

import java.util.Locale;

import com.obnefen.tmf.core.utilities.device.DeviceInfo;

/**
 * SanitizedDeviceInfo returns a sanitized model with special characters replaced by spaces.
 *
 */
public class SanitizedDeviceInfo extends DeviceInfo {

    public SanitizedDeviceInfo(Context context) {
        super(context);
    }

    @Override
    public String getModel() {
        String old = super.getModel();
        // replace '(', ')', ';', '/', with space
        return old.replaceAll("[();/]", " ");
    }

    /**
     * The device's brand, for the gateway's tenant value.
     */
    public String getTenant() {
        return Build.BRAND;
    }

    /**
     * The country of the device's locale, for the gateway's region value.
     */
    public String getRegion() {
        return Locale.getDefault().getCountry();
    }

    /**
     * The OS release, for the gateway's version value.
     */
    public String getVersion() {
        return getRelease();
    }
}
