package app.model;

import dk.lorbelio.mobilepay.R;

/**
 * Drawables of the scan screens, read like R.drawable.
 */
public final class DrawableIds {

    public static final int BOX_HIGHLIGHTED = R.drawable.box_highlighted;
    public static final int BOX_NORMAL = R.drawable.box_normal;
    public static final int feedbackImage = R.drawable.feedback_image;
    public static final int lineProgress = R.drawable.line_progress;
    public static final int passportPhoto = R.drawable.passport_photo;
    public static final int PHOTO_ICON = R.drawable.photo_icon;
    public static final int scanBox = R.drawable.scan_box;
    public static final int scanBoxFound = R.drawable.scan_box_found;
    public static final int segmentBackground = R.drawable.segment_background;
    public static final int TORCH_OFF = R.drawable.torch_off;
    public static final int TORCH_ON = R.drawable.torch_on;
    public static final int viewfinder_frame = R.drawable.viewfinder_frame;
}
