package app.ui.animation;

import android.animation.Animator;

/**
 * Adds nothing to Animator.AnimatorListener; all four callbacks remain for implementers.
 */
public interface AnimationListener extends Animator.AnimatorListener {

}
