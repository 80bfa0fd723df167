package dk.lorbelio.p2p.utils;

import android.content.Context;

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
}
