/*
 * Reveal grows a circle on the shown view from a fraction of the thumb radius until it covers the
 * view, fades that view's background from accent to beige, then hides the other view. Conceal
 * resets the slider, shrinks a circle on the view being hidden back toward the thumb and fades its
 * background from beige to accent. The clip and colour animators share the same 400 ms duration
 * and interpolator, so they stay in step. NewSliderView is the only caller here, through
 * revealWithCircle and concealWithCircle.
 */
package dk.lorbelio.p2p.widget.slider;

import android.animation.Animator;
import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import androidx.core.content.ContextCompat;
import dk.lorbelio.mobilepay.R;

/**
 * Circular reveal and conceal animations centred on the slider thumb.
 */
class SliderRevealAnimations {

    static public void reveal(Context context, NewSliderView sliderView, final View hidden, final View shown) {
        // The centre is taken in the slider's parent coordinates, while createCircularReveal reads
        // it relative to the animated view, so both must share the same origin for the circle to
        // start on the thumb.
        int cx = (int) sliderView.getX() + sliderView.getThumbCenterX();
        int cy = (int) sliderView.getY() + sliderView.getThumbCenterY();

        // The diagonal lets a circle centred anywhere inside cover the whole view; a 300 x 400
        // view gives 500.
        int finalRadius = (int) Math.hypot(shown.getWidth(), shown.getHeight());
        // The circle starts at one-eighth of the thumb radius; a 64 px thumb gives a radius of 32
        // and a start of 4.
        Animator anim = ViewAnimationUtils.createCircularReveal(shown, cx, cy, sliderView.getThumbRadius() / 8, finalRadius);
        anim.setInterpolator(new AccelerateInterpolator(1.5f));
        anim.setDuration(400);
        anim.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // The old view stays visible under the growing circle and is hidden only once the
                // circle covers everything.
                hidden.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        int colorFrom = ContextCompat.getColor(context, R.color.accent);
        int colorTo = ContextCompat.getColor(context, R.color.beige);
        ValueAnimator colorAnimation = ValueAnimator.ofObject(new ArgbEvaluator(), colorFrom, colorTo);
        colorAnimation.setInterpolator(new AccelerateInterpolator(1.5f));
        colorAnimation.setDuration(400);
        colorAnimation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator animator) {
                shown.setBackgroundColor((int) animator.getAnimatedValue());
            }
        });
        // The view is made visible before the animators start; the circular reveal clips it from
        // the first frame.
        shown.setVisibility(View.VISIBLE);
        anim.start();
        colorAnimation.start();
    }

    static public void conceal(Context context, NewSliderView sliderView, final View shown, final View hidden) {
        // The slider is reset to zero before the centre is read, so the circle collapses toward
        // the thumb's start position.
        sliderView.resetSlider();
        int cx = (int) sliderView.getX() + sliderView.getThumbCenterX();
        int cy = (int) sliderView.getY() + sliderView.getThumbCenterY();

        int initialRadius = (int) Math.hypot(hidden.getWidth(), hidden.getHeight());
        // The radii are reversed from reveal: from the full diagonal down to one-eighth of the
        // thumb radius.
        Animator anim = ViewAnimationUtils.createCircularReveal(hidden, cx, cy, initialRadius, sliderView.getThumbRadius() / 8);
        anim.setInterpolator(new DecelerateInterpolator(1.5f));
        anim.setDuration(400);
        anim.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // The circle ends at a small radius rather than zero, so the concealed view is
                // hidden outright when it finishes.
                hidden.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });

        int colorFrom = ContextCompat.getColor(context, R.color.beige);
        int colorTo = ContextCompat.getColor(context, R.color.accent);
        ValueAnimator colorAnimation = ValueAnimator.ofObject(new ArgbEvaluator(), colorFrom, colorTo);
        colorAnimation.setInterpolator(new DecelerateInterpolator(1.5f));
        colorAnimation.setDuration(400);
        colorAnimation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator animator) {
                // Unlike reveal, the colour is applied to the view that is shrinking, not the one
                // being shown.
                hidden.setBackgroundColor((int) animator.getAnimatedValue());
            }

        });
        // The shown view becomes visible underneath, so it appears as the circle shrinks.
        shown.setVisibility(View.VISIBLE);
        anim.start();
        colorAnimation.start();
    }
}
