/*
 * Static helpers that take a listener and an animator and do nothing with either one.
 */
package app.ui.animation;

import android.animation.Animator;

/**
 * Default no-op implementations of the {@link AnimationListener} callbacks.
 */
public final class AnimatorNotifiers {

    /**
     * Neither argument is dereferenced, so null values pass without error.
     */
    public static void notifyStart(AnimationListener listener, Animator animator) {}

    public static void notifyEnd(AnimationListener listener, Animator animator) {}

    public static void notifyCancel(AnimationListener listener, Animator animator) {}

    public static void notifyRepeat(AnimationListener listener, Animator animator) {}
}
