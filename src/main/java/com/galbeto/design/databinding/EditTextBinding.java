/*
 * Declares the views of an input row (two text fields, an icon, a title view and a layout) and
 * four string variables that the subclass binds. Each variable has an abstract setter, which the
 * subclass implements by storing the value, marking its dirty bit and requesting a rebind.
 */
package com.galbeto.design.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class EditTextBinding extends ViewDataBinding {

	public final EditText primaryInput;
	public final EditText secondaryInput;
	public final ImageView icon;
	public final TextView titleView;
	public final LinearLayout layout;
	protected String title;
	protected String hint;
	protected String text;
	/**
	 * Passed to BankIconBinder to choose the icon image.
	 */
	protected String paymentSource;

	protected EditTextBinding(Object bindingComponent,
                            View root,
	                          int localFieldCount,
	                          EditText primaryInput, EditText secondaryInput,
	                          ImageView icon, TextView titleView,
                            LinearLayout layout) {
		super(bindingComponent, root, localFieldCount);
		this.primaryInput = primaryInput;
		this.secondaryInput = secondaryInput;
		this.icon = icon;
		this.titleView = titleView;
		this.layout = layout;
	}

	public abstract
	void
	setTitle(String title);

	public abstract
	void
	setHint(String hint);

	public abstract
	void
	setText(String text);

	public abstract
	void
	setPaymentSource(String paymentSource);
}
