/*
 * A seek bar for SliderView with the same thumb-grab gesture and accessibility completion as
 * SliderBar. Here completion needs progress exactly at max, and it reports through
 * SliderFullListener.onFull plus a tracking call. reset() animates back to zero, and onReset is
 * sent only through notifyReset. Enabling and disabling also show and remove the bar.
 */
package dk.lorbelio.p2p.widget.slider;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.accessibility.AccessibilityManager;
import android.view.animation.BounceInterpolator;
import android.widget.SeekBar;

import com.nineoldandroids.animation.ObjectAnimator;

import app.action.AppAction;
import app.mvi.TrackingManager;
import dk.lorbelio.p2p.base.BaseApplication;
import dk.lorbelio.p2p.utils.DateAmountFormatter;
import timber.log.Timber;

public class SliderSeekBar extends SeekBar {

    private ObjectAnimator animator;
    private SliderFullListener sliderListener;
    private boolean thumbTouched = false;
    private boolean completed = false;
    private boolean accessibilityEnabled = false;
    private final int thumbPadding;
    TrackingManager tracker;

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // Disabling removes the bar from layout with GONE instead of only greying it out.
        setVisibility(enabled ? VISIBLE : GONE);
    }

    public SliderSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        BaseApplication.getInstance().getInjectionComponent().inject(this);
        if (isInEditMode()) {
            thumbPadding = 50;
        } else {
            thumbPadding = DateAmountFormatter.dpToPx(32.5f);
            try {
                AccessibilityManager accessibilityManager = (AccessibilityManager) context.getSystemService(Context.ACCESSIBILITY_SERVICE);
                accessibilityEnabled = accessibilityManager.isEnabled();
            } catch (Exception e) {
                // On failure the exception is logged and accessibilityEnabled stays false.
                Timber.d(e);
            }
        }
    }

    public void notifyReset() {
        // reset() never calls this, so onReset reaches the listener only when a caller asks for
        // it.
        if (sliderListener != null) sliderListener.onReset();
    }

    public void checkComplete() {
        // With accessibility on, progress at max counts however it got there, but only once until
        // reset clears completed.
        if (accessibilityEnabled && getProgress() == getMax() && !completed) {
            completed = true;
            if (sliderListener != null) {
                sliderListener.onFull();
                tracker.track(AppAction.Restart.INSTANCE);
            }
        }
    }

    public void reset() {
        completed = false;
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        setPressed(false);
        // The animator drives setProgress step by step, so every step reaches the progress
        // listener and SliderView fades its texts back in.
        animator = ObjectAnimator.ofInt(SliderSeekBar.this, "progress", getProgress(), 0).setDuration(500);
        animator.setInterpolator(new BounceInterpolator());
        animator.setStartDelay(0);
        animator.start();
    }

    public SliderFullListener getSliderListener() {
        return sliderListener;
    }

    @Override public boolean onTouchEvent(MotionEvent event) {
        setPressed(true);
        if(animator != null) {
            animator.cancel();
            animator = null;
        }

        final int x = (int) event.getX();
        final float scale = ((float) (getWidth() - 2 * thumbPadding) / getMax());
        final int progress = getProgress();
        final int xPosition = (int) (thumbPadding + scale * progress);

        if(event.getAction() == MotionEvent.ACTION_DOWN) {
            thumbTouched = x > xPosition - thumbPadding && x < xPosition + thumbPadding;
        }
        invalidate();
        if (thumbTouched) {
            // Progress is the value before this event and must equal max exactly; any action,
            // including a move, then completes the slide.
            if (progress == getMax()) {
                if (!completed) {
                    completed = true;
                    if (sliderListener != null) {
                        sliderListener.onFull();
                        tracker.track(AppAction.Restart.INSTANCE);
                    }
                    // Once completed, later thumb events skip this branch and go to super.
                    return true;
                }
            } else if (event.getAction() != MotionEvent.ACTION_DOWN && event.getAction() != MotionEvent.ACTION_MOVE) {
                reset();
                return true;
            }
        } else {
            // Gestures that began off the thumb reset on every event and never move the bar.
            reset();
            return true;
        }

        return super.onTouchEvent(event);
    }

    public void setSliderListener(SliderFullListener listener) {
        this.sliderListener = listener;
    }

    public interface SliderFullListener {
        void onReset();

        void onFull();
    }
}
