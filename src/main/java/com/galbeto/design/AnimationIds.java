package com.galbeto.design;

/**
 * Animations of the design components, read like R.anim.
 */
public final class AnimationIds {

    public static final int appear = R.anim.appear;
}
