/*
 * Provides static helpers for view animations. On devices below Ice Cream Sandwich, the helpers
 * make the view visible without animating, and the bar helper notifies its listener at once.
 * Otherwise they run property animators that set the view visible at the start and again at the
 * end. playDefaultAnimation() loads a view animation whose id comes from the current theme.
 */
package com.obnefen.scanandpay.ui;

import android.animation.Animator;
import android.animation.Animator.AnimatorListener;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.TargetApi;
import android.os.Build;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;

import app.model.ThemeResource;

import com.obnefen.scanandpay.ui.widget.BarSegment;

public class ViewAnimations {

	/**
	 * True when the running SDK is lower than the given API level.
	 */
	private static boolean isBelowSdk(int minimum) {
		return (Build.VERSION.SDK_INT < minimum);
	}

	public static void playDefaultAnimation(View view) {
		// ThemeResource.RESOURCE_ID is a theme attribute; the theme names the animation.
		TypedValue animation = new TypedValue();
		// resolveAttribute fills animation.resourceId from the theme, and that id is then loaded
		// as a view animation.
		view.getContext().getTheme().resolveAttribute(ThemeResource.RESOURCE_ID, animation, true);
		view.startAnimation(AnimationUtils.loadAnimation(view.getContext(), animation.resourceId));
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public static void showWithFade(final View view) {
		// Has the same value as View.VISIBLE.
		final int VISIBLE = 0;

		if (isBelowSdk(Build.VERSION_CODES.ICE_CREAM_SANDWICH)) {
			view.setVisibility(VISIBLE);
		} else {
			AnimatorSet fadeIn = new AnimatorSet();

			// Fades alpha from 0 to 1 using the AnimatorSet's default duration.
			fadeIn.playTogether(ObjectAnimator.ofFloat(view, "alpha", 0, 1));
			fadeIn.addListener(new AnimatorListener() {

				@Override
				public void onAnimationStart(Animator animation) {
					// make sure the view changed visibility before show the
					// animation
					view.setVisibility(VISIBLE);
				}

				@Override
				public void onAnimationRepeat(Animator animation) {
				}

				@Override
				public void onAnimationEnd(Animator animation) {
					view.setVisibility(VISIBLE);
				}

				@Override
				public void onAnimationCancel(Animator animation) {
				}
			});
			fadeIn.start();
		}

	}

	/**
	 * Grows the view horizontally from its left edge over a share of duration. For example, a
	 * duration of 1000 ms and a percent of 25 give a 250 ms animation. animationListener may be
	 * null.
	 */
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public static void animateBarScale(final View view, float percent, long duration, final BarSegment.AnimationListener animationListener) {
		final int VISIBLE = 0;

		if (isBelowSdk(Build.VERSION_CODES.ICE_CREAM_SANDWICH)) {
			view.setVisibility(VISIBLE);
			// On older platforms the listener is called synchronously, before this method returns.
			if (null != animationListener) {
				animationListener.onAnimationEnd();
			}
		} else {

			AnimatorSet animatorSet = new AnimatorSet();
			// The pivot is held at 0 from start to end, so scaleX grows the bar from its left
			// side.
			animatorSet.playTogether(ObjectAnimator.ofFloat(view, "PivotX", 0, 0),
					ObjectAnimator.ofFloat(view, "scaleX", 0, 1));
			// the bar takes the given percentage of the full duration
			animatorSet.setDuration((int) (duration * percent / 100));
			animatorSet.setInterpolator(new LinearInterpolator());
			animatorSet.addListener(new AnimatorListener() {

				@Override
				public void onAnimationStart(Animator animation) {
					view.setVisibility(VISIBLE);
				}

				@Override
				public void onAnimationRepeat(Animator animation) {
				}

				@Override
				public void onAnimationEnd(Animator animation) {
					view.setVisibility(VISIBLE);
					// The listener is notified only after the bar has reached full width.
					if (null != animationListener) {
						animationListener.onAnimationEnd();
					}
				}

				@Override
				public void onAnimationCancel(Animator animation) {
				}
			});
			animatorSet.start();
		}
	}

}
