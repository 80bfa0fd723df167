package app.model;

import dk.lorbelio.mobilepay.R;

/**
 * View ids of the scan screens, read like R.id.
 */
public final class ViewIds {

    public static final int amount_segment = R.id.amount_segment;
    public static final int BACK_BUTTON = R.id.BACK_BUTTON;
    public static final int content = R.id.content;
    public static final int DEBUG_TEXT = R.id.DEBUG_TEXT;
    public static final int FIRST_SEGMENT = R.id.FIRST_SEGMENT;
    public static final int FOCUS_INDICATOR = R.id.FOCUS_INDICATOR;
    public static final int full_screen = R.id.full_screen;
    public static final int IMAGE_VIEW = R.id.IMAGE_VIEW;
    public static final int instructionText = R.id.instructionText;
    public static final int label = R.id.label;
    public static final int LABEL = R.id.LABEL;
    public static final int left_divider = R.id.left_divider;
    public static final int MODE_CONTAINER = R.id.MODE_CONTAINER;
    public static final int prefix = R.id.prefix;
    public static final int recipient_segment = R.id.recipient_segment;
    public static final int reference_segment = R.id.reference_segment;
    public static final int RESULT_VIEW = R.id.RESULT_VIEW;
    public static final int RETRY_BUTTON = R.id.RETRY_BUTTON;
    public static final int right_divider = R.id.right_divider;
    public static final int SECOND_SEGMENT = R.id.SECOND_SEGMENT;
    public static final int segment1 = R.id.segment1;
    public static final int segment2 = R.id.segment2;
    public static final int segment3 = R.id.segment3;
    public static final int segment4 = R.id.segment4;
    public static final int SETTING_LABEL = R.id.SETTING_LABEL;
    public static final int SETTING_SEEK_BAR = R.id.SETTING_SEEK_BAR;
    public static final int SETTINGS_CONTAINER = R.id.SETTINGS_CONTAINER;
    public static final int START_BUTTON = R.id.START_BUTTON;
    public static final int suffix = R.id.suffix;
    public static final int SURFACE_VIEW = R.id.SURFACE_VIEW;
    public static final int THIRD_SEGMENT = R.id.THIRD_SEGMENT;
    public static final int TITLE = R.id.TITLE;
    public static final int TORCH_BUTTON = R.id.TORCH_BUTTON;
    public static final int value = R.id.value;
    public static final int value_container = R.id.value_container;
    public static final int VIEWFINDER = R.id.VIEWFINDER;
}
