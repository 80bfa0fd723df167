package com.mingle.sweetpick;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

/**
 * Stands in for SweetSheet (com.mingle.sweetpick, not served by the registry): a bottom sheet laid
 * over a RelativeLayout. Showing it dims the layout and slides the delegate's view up from the
 * bottom; dismissing slides it down and removes it.
 */
public class SweetSheet {

    private static final long DURATION = 300L;

    private final RelativeLayout parent;
    private CustomDelegate delegate;
    private View background;
    private FrameLayout sheet;
    private boolean shown;

    public SweetSheet(RelativeLayout parent) {
        this.parent = parent;
    }

    public void setDelegate(CustomDelegate delegate) {
        if (shown) {
            removeViews();
            shown = false;
        }
        this.delegate = delegate;
    }

    public boolean isShow() {
        return shown;
    }

    public void toggle() {
        if (shown) {
            dismiss();
        } else {
            show();
        }
    }

    public void show() {
        if (shown || delegate == null || delegate.customView == null) {
            return;
        }
        shown = true;
        background = new View(parent.getContext());
        background.setBackgroundColor(Color.argb(0x80, 0, 0, 0));
        background.setAlpha(0f);
        background.setClickable(true);
        background.setOnClickListener(v -> {
            if (delegate.backgroundClickEnabled) {
                dismiss();
            }
        });
        parent.addView(background, new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        sheet = new FrameLayout(parent.getContext());
        sheet.setClickable(true);
        if (delegate.customView.getParent() instanceof ViewGroup) {
            ((ViewGroup) delegate.customView.getParent()).removeView(delegate.customView);
        }
        sheet.addView(delegate.customView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, delegate.contentHeight);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        parent.addView(sheet, params);

        background.animate().alpha(1f).setDuration(DURATION).start();
        sheet.setTranslationY(delegate.contentHeight);
        sheet.animate().translationY(0f).setDuration(DURATION)
                .setInterpolator(new OvershootInterpolator()).start();
    }

    public void dismiss() {
        if (!shown) {
            return;
        }
        shown = false;
        final View oldBackground = background;
        final FrameLayout oldSheet = sheet;
        background = null;
        sheet = null;
        oldBackground.animate().alpha(0f).setDuration(DURATION).start();
        oldSheet.animate().translationY(oldSheet.getHeight()).setDuration(DURATION)
                .withEndAction(() -> {
                    parent.removeView(oldBackground);
                    oldSheet.removeAllViews();
                    parent.removeView(oldSheet);
                }).start();
    }

    private void removeViews() {
        if (background != null) {
            parent.removeView(background);
            background = null;
        }
        if (sheet != null) {
            sheet.removeAllViews();
            parent.removeView(sheet);
            sheet = null;
        }
    }
}
