package app.model;

import dk.lorbelio.mobilepay.R;

/**
 * Colours of the scan screens, read like R.color.
 */
public final class ColorIds {

    public static final int frameMask = R.color.frameMask;
    public static final int lineDefault = R.color.lineDefault;
    public static final int lineSuccess = R.color.lineSuccess;
    public static final int overlayMask = R.color.overlayMask;
    public static final int viewfinder_mask = R.color.viewfinder_mask;
}
