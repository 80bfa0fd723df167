/*
 * A seek bar that moves only when a drag starts on its thumb. Releasing it past 90% notifies the
 * slide-complete listener once and tracks the action; any other release bounces it back to zero.
 * When accessibility services are on, checkComplete, called by the owner's progress listener,
 * completes as soon as progress hits max. The completed flag keeps it to one notification until
 * reset or animateReset clears it. The tracker field is filled by SliderBarInjector through the
 * injection component.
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
import dk.lorbelio.mobilepay.R;
import dk.lorbelio.p2p.base.BaseApplication;
import dk.lorbelio.p2p.utils.DateAmountFormatter;

public class SliderBar extends SeekBar {

    private final int thumbPadding;
    private ObjectAnimator animator;
    private boolean thumbTouched;
    private SlideCompleteListener slideCompleteListener;
    private boolean completed;
    private boolean accessibilityEnabled = false;
    TrackingManager tracker;

    public SliderBar(Context context, AttributeSet attr) {
        super(context, attr);
        // Injection runs even in edit mode, so the tracker is set before any completion can use
        // it.
        BaseApplication.getInstance().getInjectionComponent().inject(this);
        if (isInEditMode()) {
            thumbPadding = 50;
        } else {
            // thumbPadding is both the inset of the track on each side and the half-width of the
            // zone that counts as touching the thumb.
            thumbPadding = DateAmountFormatter.dpToPx(32.5f);
            try {
                AccessibilityManager accessibilityManager = (AccessibilityManager) context.getSystemService(Context.ACCESSIBILITY_SERVICE);
                accessibilityEnabled = accessibilityManager.isEnabled();
            } catch (Exception e) {}
        }
    }

    public void animateReset() {
        completed = false;
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        setPressed(false);
        // Animates the progress property from its current value to 0; an earlier animator is
        // cancelled first so two animations never drive progress at once.
        animator = ObjectAnimator.ofInt(this, "progress", getProgress(), 0).setDuration(500);
        animator.setInterpolator(new BounceInterpolator());
        animator.setStartDelay(0);
        animator.start();
    }

    public void checkComplete() {
        if (accessibilityEnabled && getProgress() == getMax() && !completed) {
            completed = true;
            if (slideCompleteListener != null) {
                slideCompleteListener.onSlideComplete();
                tracker.track(AppAction.Restart.INSTANCE);
            }
        }
    }

    public void reset() {
        completed = false;
        setProgress(0);
    }

    public int getThumbCenterX() {
        int w = getWidth() - getPaddingLeft() - getPaddingRight();
        // With width 400 and paddings of 20, w is 360; progress 50 of 100 gives 180, so the result
        // is 200. The max() keeps the thumb at least one thumb offset in from the left at zero
        // progress.
        return getPaddingLeft() + Math.max(getThumbOffset(), w * getProgress() / getMax());
    }

    public int getThumbCenterY() {
        return getHeight() / 2;
    }

    public int getThumbRadius() {
        return getResources().getDimensionPixelSize(R.dimen.slider_thumb_size) / 2;
    }

    @Override public boolean onTouchEvent(MotionEvent event) {
        setPressed(true);
        if(animator != null) {
            animator.cancel();
            animator = null;
        }

        final int x = (int) event.getX();
        // With width 400, a thumbPadding of 100 px and max 100, the scale is 2; at progress 50
        // xPosition is 200, so a down at x between 100 and 300 (exclusive) grabs the thumb.
        final float scale = ((float) (getWidth() - 2 * thumbPadding) / getMax());
        final int progress = getProgress();
        final int xPosition = (int) (thumbPadding + scale * progress);

        if(event.getAction() == MotionEvent.ACTION_DOWN) {
            // The grab test runs only on ACTION_DOWN; its result holds for every later event of
            // the gesture.
            thumbTouched = x > xPosition - thumbPadding && x < xPosition + thumbPadding;
        }
        invalidate();
        if (thumbTouched) {
            // Progress here is the value before super handles this event; with max 100, only 91 or
            // more on ACTION_UP completes. An already completed bar falls through to super.
            if (progress > getMax() * 0.9 && event.getAction() == MotionEvent.ACTION_UP) {
                if (!completed) {
                    completed = true;
                    if (slideCompleteListener != null) {
                        slideCompleteListener.onSlideComplete();
                        tracker.track(AppAction.Restart.INSTANCE);
                    }
                    return true;
                }
            } else if (event.getAction() != MotionEvent.ACTION_DOWN && event.getAction() != MotionEvent.ACTION_MOVE) {
                animateReset();
                return true;
            }
            return super.onTouchEvent(event);
        } else {
            // A gesture that did not start on the thumb resets on every event and is consumed, so
            // the bar never moves.
            animateReset();
            return true;
        }
    }

    public void setOnSlideCompleteListener(SlideCompleteListener listener) {
        this.slideCompleteListener = listener;
    }

    public interface SlideCompleteListener {
        void onSlideComplete();
    }

}
