/*
 * Holds the icon and text view handles of an informational toast layout, together with a protected
 * model field for a subclass to fill.
 */
package com.galbeto.design.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.galbeto.design.component.toast.actionable.ActionableToast;

public abstract class ToastInfoBinding extends ViewDataBinding {

	public final ImageView leadingIcon;
	public final ImageView trailingIcon;
	public final TextView titleText;
	public final TextView subtitleText;
	public final TextView actionText;

	/**
	 * typed to the informational variant only; the implementation's setModel assigns it
	 */
	protected ActionableToast.InformationalActionableToast
			model;

	/**
	 * Only stores the five views passed in by a subclass; the model field stays null until it is
	 * assigned.
	 */
	protected ToastInfoBinding(Object bindingComponent,
                             View root,
	                           int localFieldCount, ImageView leadingIcon,
                             ImageView trailingIcon,
	                           TextView titleText, TextView subtitleText,
                             TextView actionText) {
		super(bindingComponent, root, localFieldCount);
		this.leadingIcon = leadingIcon;
		this.trailingIcon = trailingIcon;
		this.titleText = titleText;
		this.subtitleText = subtitleText;
		this.actionText = actionText;
	}
}
