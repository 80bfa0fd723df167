/*
 * Exposes the edit-text frame's views as final public fields: an EditText, two ImageViews, a
 * ProgressBar and a FrameLayout, each assigned once in the constructor after the binding
 * component, root and local field count go to ViewDataBinding. No variable or observable state
 * lives here, and subclasses supply the view instances.
 */
package com.galbeto.design.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.databinding.ViewDataBinding;

public abstract class EditTextFrameBinding extends ViewDataBinding {

    public final EditText editText;
    public final android.widget.ImageView leadingIcon;
    public final android.widget.ImageView trailingIcon;
    public final android.widget.ProgressBar progressBar;
    public final android.widget.FrameLayout container;

    protected EditTextFrameBinding(Object _bindingComponent, View _root, int _localFieldCount,
          EditText editText, ImageView leadingIcon, ImageView trailingIcon,
          ProgressBar progressBar, FrameLayout container
            ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.editText = editText;
        this.leadingIcon = leadingIcon;
        this.trailingIcon = trailingIcon;
        this.progressBar = progressBar;
        this.container = container;
    }

}
