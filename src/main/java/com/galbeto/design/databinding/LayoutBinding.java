/*
 * An untyped base for a layout binding with no exposed views or variables; it only forwards
 * construction to ViewDataBinding.
 */
package com.galbeto.design.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class LayoutBinding extends ViewDataBinding {

    protected LayoutBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
