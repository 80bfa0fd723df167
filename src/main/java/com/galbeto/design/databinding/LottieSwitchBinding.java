/*
 * Declares a switch layout that pairs a Lottie animation view with a Switch, both driven by one
 * boxed checked value.
 */
package com.galbeto.design.databinding;

import android.view.View;
import android.widget.Switch;

import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

public abstract class LottieSwitchBinding extends ViewDataBinding {

	public final LottieAnimationView animationView;
	public final Switch toggle;
	/**
	 * Boxed; when deciding the Switch's visibility, the subclass unboxes null as false.
	 */
	protected Boolean checked;

	protected LottieSwitchBinding(Object bindingComponent, View root,
															 int localFieldCount,
															 LottieAnimationView animationView,
															 Switch toggle) {
		super(bindingComponent, root, localFieldCount);
		this.animationView = animationView;
		this.toggle = toggle;
	}

	public abstract void setChecked(Boolean checked);
}
