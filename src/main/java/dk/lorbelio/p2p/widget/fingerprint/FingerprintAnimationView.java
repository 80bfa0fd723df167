/*
 * Plays a fingerprint prompt as a chain of animated vector drawables over a circular background.
 * Setup shows and starts the intro drawable; startScanSuccess or startScanFailure records the
 * outcome and plays the scan drawable, whose end callback swaps in the tick or the cross and
 * animates the circle colour. After the cross finishes, reset runs 500 ms later and returns to the
 * intro drawable. The outcome flag and the last circle colour are shared between the public
 * methods and these callbacks.
 */
package dk.lorbelio.p2p.widget.fingerprint;

import android.animation.ObjectAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.drawable.Animatable2;
import android.graphics.drawable.AnimatedVectorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import dk.lorbelio.mobilepay.R;

@TargetApi(Build.VERSION_CODES.M)
public class FingerprintAnimationView extends AppCompatImageView {

    private AnimatedVectorDrawable showDrawable;
    private AnimatedVectorDrawable scanDrawable;
    private AnimatedVectorDrawable tickDrawable;
    private AnimatedVectorDrawable crossDrawable;

    /**
     * Read only when the scan drawable ends, so the tick or cross follows whichever start method
     * ran last.
     */
    private boolean scanSuccess = true;

    /**
     * Last target colour; each colour animation starts from it, so the first one starts from 0,
     * fully transparent.
     */
    private int circleColor;

    public FingerprintAnimationView(Context context) {
        super(context);

        setup(context);
    }

    private void setup(Context context) {
        setBackgroundResource(R.drawable.shape_fingerprint_circle);

        showDrawable = (AnimatedVectorDrawable) ContextCompat.getDrawable(context, R.drawable.ic_show_fingerprint);
        scanDrawable = (AnimatedVectorDrawable) ContextCompat.getDrawable(context, R.drawable.ic_fingerprint_scan_fingerprint);
        tickDrawable = (AnimatedVectorDrawable) ContextCompat.getDrawable(context, R.drawable.ic_fingerprint_to_tick);
        crossDrawable = (AnimatedVectorDrawable) ContextCompat.getDrawable(context, R.drawable.ic_fingerprint_to_cross);

        scanDrawable.registerAnimationCallback(new Animatable2.AnimationCallback() {
            @Override
            public void onAnimationEnd(Drawable drawable) {
                if (scanSuccess) {
                    setImageDrawable(tickDrawable);
                    tickDrawable.start();
                    setCircleColor(ContextCompat.getColor(getContext(), R.color.accent));
                } else {
                    setImageDrawable(crossDrawable);
                    crossDrawable.start();
                    setCircleColor(ContextCompat.getColor(getContext(), R.color.circle_error));
                }
            }
        });

        crossDrawable.registerAnimationCallback(new Animatable2.AnimationCallback() {
            @Override
            public void onAnimationEnd(Drawable drawable) {
                // Only the cross has an end callback, so only the failure path returns to the
                // intro state by itself.
                postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        reset();
                    }
                }, 500);
            }
        });

        setImageDrawable(showDrawable);
        showDrawable.start();
    }

    private void setCircleColor(int toColor) {
        // Animates the background drawable's color property through ARGB values; the stored colour
        // is updated at once, not when the animation ends.
        ObjectAnimator.ofArgb(getBackground(), "color", circleColor, toColor).start();
        circleColor = toColor;
    }

    public void startScanFailure() {
        // The flag must be set before the scan starts because the scan's end callback reads it.
        scanSuccess = false;
        setImageDrawable(scanDrawable);
        scanDrawable.start();
    }

    public void reset() {
        setImageDrawable(showDrawable);
        showDrawable.start();
        setCircleColor(ContextCompat.getColor(getContext(), R.color.dark_blue_20));
    }

    public void startScanSuccess() {
        scanSuccess = true;
        setImageDrawable(scanDrawable);
        scanDrawable.start();
    }

}
