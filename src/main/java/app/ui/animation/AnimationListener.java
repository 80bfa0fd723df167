package app.ui.animation;

import android.animation.Animator;

/**
 * Animator.AnimatorListener with empty callbacks: implementers override only those they need.
 */
public interface AnimationListener extends Animator.AnimatorListener {

    @Override
    default void onAnimationStart(Animator animation) {}

    @Override
    default void onAnimationEnd(Animator animation) {}

    @Override
    default void onAnimationCancel(Animator animation) {}

    @Override
    default void onAnimationRepeat(Animator animation) {}
}
