package com.mingle.sweetpick;

import android.view.View;

/**
 * Stands in for CustomDelegate of SweetSheet (com.mingle.sweetpick, not served by the registry):
 * the content of a {@link SweetSheet}, a caller's view shown in a bottom sheet of the given height.
 * Dragging the sheet is not offered by this stand-in, so dragEnabled is not used.
 */
public class CustomDelegate {

    /** How the sheet comes in: DuangLayoutAnimation slides it up with an overshoot. */
    public enum AnimationType {
        DuangLayoutAnimation
    }

    final AnimationType animationType;
    final int contentHeight;
    View customView;
    boolean backgroundClickEnabled = true;

    public CustomDelegate(boolean dragEnabled, AnimationType animationType, int contentHeight) {
        this.animationType = animationType;
        this.contentHeight = contentHeight;
    }

    public CustomDelegate setCustomView(View view) {
        this.customView = view;
        return this;
    }

    /** Whether a tap on the dimmed background closes the sheet (it does by default). */
    public CustomDelegate setBackgroundClickEnable(boolean enabled) {
        this.backgroundClickEnabled = enabled;
        return this;
    }
}
