/*
 * Gives a group of five views a fade-in followed by an endless random drift. animateIn makes each
 * view visible, fades its alpha from 0 to 1, then starts one X and one Y translation animator per
 * view, each built with freshly drawn random keyframes and a random period. randomOffset supplies
 * every keyframe as a signed dp distance converted to pixels, so the drift distance scales with
 * screen density.
 */
package dk.lorbelio.p2p.widget.receipt;

import android.view.View;
import android.view.animation.LinearInterpolator;

import com.nineoldandroids.animation.ObjectAnimator;

import dk.lorbelio.p2p.utils.DateAmountFormatter;

import java.util.Random;

public class ReceiptAnimator {

    /**
     * Only view1 is null-checked; a null view1 makes the whole call do nothing. Fades and drifts
     * start in the same call, so the views already move while they are still fading in.
     */
    public static void animateIn(View view1, View view2, View view3, View view4, View view5) {
        if (view1 == null) {
            return;
        }

        // Visibility is set before the alpha animators start so the fades are seen; a view left
        // GONE or INVISIBLE would animate without showing.
        view1.setVisibility(View.VISIBLE);
        view2.setVisibility(View.VISIBLE);
        view3.setVisibility(View.VISIBLE);
        view4.setVisibility(View.VISIBLE);
        view5.setVisibility(View.VISIBLE);

        // Each fade lasts ANIMATION_DURATION and runs once, unlike the translation animators
        // below.
        ObjectAnimator.ofFloat(view1, "alpha", 0f, 1f).setDuration(ANIMATION_DURATION).start();
        ObjectAnimator.ofFloat(view2, "alpha", 0f, 1f).setDuration(ANIMATION_DURATION).start();
        ObjectAnimator.ofFloat(view3, "alpha", 0f, 1f).setDuration(ANIMATION_DURATION).start();
        ObjectAnimator.ofFloat(view4, "alpha", 0f, 1f).setDuration(ANIMATION_DURATION).start();
        ObjectAnimator.ofFloat(view5, "alpha", 0f, 1f).setDuration(ANIMATION_DURATION).start();

        // Each axis gets its own animator with independently drawn keyframes and duration, so the
        // X and Y periods usually differ and the path traced is not a straight back-and-forth
        // line.
        ObjectAnimator view1TranslationXAnimator = createTranslationXAnimator(view1);
        ObjectAnimator view1TranslationYAnimator = createTranslationYAnimator(view1);
        ObjectAnimator view2TranslationXAnimator = createTranslationXAnimator(view2);
        ObjectAnimator view2TranslationYAnimator = createTranslationYAnimator(view2);
        ObjectAnimator view3TranslationXAnimator = createTranslationXAnimator(view3);
        ObjectAnimator view3TranslationYAnimator = createTranslationYAnimator(view3);
        ObjectAnimator view4TranslationXAnimator = createTranslationXAnimator(view4);
        ObjectAnimator view4TranslationYAnimator = createTranslationYAnimator(view4);
        ObjectAnimator view5TranslationXAnimator = createTranslationXAnimator(view5);
        ObjectAnimator view5TranslationYAnimator = createTranslationYAnimator(view5);

        view1TranslationXAnimator.start();
        view1TranslationYAnimator.start();
        view2TranslationXAnimator.start();
        view2TranslationYAnimator.start();
        view3TranslationXAnimator.start();
        view3TranslationYAnimator.start();
        view4TranslationXAnimator.start();
        view4TranslationYAnimator.start();
        view5TranslationXAnimator.start();
        view5TranslationYAnimator.start();
    }

    private static ObjectAnimator createTranslationXAnimator(View view) {
        Random random = new Random();
        // Four keyframes, each 0 to 79 dp from rest on either side; with REVERSE repeat the
        // animation plays keyframes 1 to 4 and then 4 back to 1, so there is no jump when it
        // loops. random.nextInt(5) yields 0 to 4, giving a period of 4000, 5000, 6000, 7000 or
        // 8000 ms.
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationX", randomOffset(random, 0, 80), randomOffset(random, 0, 80), randomOffset(random, 0, 80), randomOffset(random, 0, 80));
        animator.setDuration(4000 + random.nextInt(5) * 1000);
        animator.setInterpolator(new LinearInterpolator());
        animator.setRepeatCount(ObjectAnimator.INFINITE);
        animator.setRepeatMode(ObjectAnimator.REVERSE);
        return animator;
    }

    private static ObjectAnimator createTranslationYAnimator(View view) {
        Random random = new Random();
        // Same scheme as the X axis, but every keyframe lies 20 to 59 dp from rest on either side,
        // never closer than 20 dp.
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationY", randomOffset(random, 20, 60), randomOffset(random, 20, 60), randomOffset(random, 20, 60), randomOffset(random, 20, 60));
        animator.setDuration(4000+ random.nextInt(5) * 1000);
        animator.setInterpolator(new LinearInterpolator());
        animator.setRepeatCount(ObjectAnimator.INFINITE);
        animator.setRepeatMode(ObjectAnimator.REVERSE);
        return animator;
    }

    /**
     * Picks a whole dp value in [start, end) and flips its sign with even odds. Example: start 20
     * and end 60 make nextInt(40) return 0 to 39, so pos is 20 to 59; end must exceed start, since
     * nextInt throws IllegalArgumentException for a bound of zero or less.
     */
    private static float randomOffset(Random random, int start, int end) {
        int pos = random.nextInt(end - start) + start;
        return random.nextBoolean() ? -DateAmountFormatter.dpToPx(pos) : DateAmountFormatter.dpToPx(pos);
    }

    /**
     * Fade-in length in milliseconds, shared by all five alpha animators.
     */
    private static final int ANIMATION_DURATION = 600;

}
