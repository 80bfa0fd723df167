/*
 * Declares an icon layout with a description image and an icon image, plus an enabled flag and a
 * content description that the subclass binds.
 */
package com.galbeto.design.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

public abstract class IconBinding extends ViewDataBinding {

	public final ImageView descriptionView;
	public final ImageView iconView;
	/**
	 * Boxed so it can hold null; the subclass passes it unchanged to the visibility adapter.
	 */
	protected Boolean enabled;
	protected String contentDescription;

	protected IconBinding(Object bindingComponent,
												   View root,
	                       int localFieldCount, ImageView descriptionView,
                         ImageView iconView) {
		super(bindingComponent, root, localFieldCount);
		this.descriptionView = descriptionView;
		this.iconView = iconView;
	}

	public abstract
	void
	setEnabled(Boolean enabled);

	public abstract
	void
	setContentDescription(String contentDescription);
}
