/*
 * Declares the views of a button-and-label layout and the two string variables the subclass binds
 * into them. The label text and the button text are kept in separate fields, and each has its own
 * abstract setter.
 */
package com.galbeto.design.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ButtonTextBinding extends ViewDataBinding {

	public final Button button;
	public final ImageView leftIcon;
	public final ImageView rightIcon;
	public final TextView label;
	public final LinearLayout layout;

	/**
	 * Bound to the label view; buttonText is bound to the button.
	 */
	protected String text;
	protected String buttonText;

	protected ButtonTextBinding(Object bindingComponent,
															 View root,
                               int localFieldCount,
															Button button, ImageView leftIcon,
															ImageView rightIcon,
															TextView label, LinearLayout layout) {
		super(bindingComponent, root, localFieldCount);
		this.button = button;
		this.leftIcon = leftIcon;
		this.rightIcon = rightIcon;
		this.label = label;
		this.layout = layout;
	}

	public abstract
	void
	setText(String text);

	public abstract
	void
	setButtonText(String model);
}
