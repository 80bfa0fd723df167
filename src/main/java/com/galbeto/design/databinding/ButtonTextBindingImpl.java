/*
 * Pushes two strings into a label and a button. Each setter stores its value, ORs its own dirty
 * bit (0x1 for the label text, 0x2 for the button text) and requests a rebind. invalidateAll sets
 * 0x4 to force both. executeBindings takes and clears the bits under the instance lock and updates
 * only the views whose own bit or the full-rebind bit is set.
 */
package com.galbeto.design.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import com.galbeto.design.BR;
import com.galbeto.design.R;

public class ButtonTextBindingImpl extends ButtonTextBinding {

	// IncludedLayouts
	private static final ViewDataBinding.IncludedLayouts includedLayouts;
	// SparseIntArray
	private static final SparseIntArray viewsWithIds;
	static {
		includedLayouts = null;
		viewsWithIds = new SparseIntArray();
		viewsWithIds.put(R.id.icon2, 3);
		viewsWithIds.put(com.galbeto.design.ViewIds.ivAdd, 4);
		viewsWithIds.put(com.galbeto.design.ViewIds.ivSubtract, 5);
	}

	// views
	private final ConstraintLayout rootLayout;

	// dirty flag
	private long dirtyFlags = -1L;
	public ButtonTextBindingImpl(DataBindingComponent bindingComponent, View root) {
		// Six slots: the root at 0, the label and the button from tags at 1 and 2, and slots 3 to
		// 5 found by the listed ids. The constructor casts slot 3 to the LinearLayout, slot 5 to
		// the left icon and slot 4 to the right icon.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includedLayouts, viewsWithIds));
	}

	private ButtonTextBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
		super(bindingComponent, view, 0, (Button) bindings[2], (ImageView) bindings[5], (ImageView) bindings[4], (TextView) bindings[1], (LinearLayout) bindings[3]);
		this.button.setTag(null);
		this.rootLayout = (ConstraintLayout) bindings[0];
		this.rootLayout.setTag(null);
		this.label.setTag(null);
		setRootTag(view);
		invalidateAll();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			return dirtyFlags != 0;
		}
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			dirtyFlags = 0x4L;
		}
		requestRebind();
	}

	@Override
	protected boolean onFieldChange(int index, Object value, int dirty) {
		return false;
	}

	@Override
	public boolean setVariable(int variable, Object value) {
		boolean variableSet = true;
		// The labelText id routes to setText, not to a setter with a matching name.
		if (BR.labelText == variable) {
			setText((String) value);
		}
		else if (BR.buttonText == variable) {
			setButtonText((String) value);
		}
		else {
			variableSet = false;
		}
		return variableSet;
	}

	@Override
	public void setButtonText(String buttonText) {

		this.buttonText = buttonText;
		synchronized (this) {
			dirtyFlags |= 0x2L;
		}
		notifyPropertyChanged(BR.buttonText);
		super.requestRebind();
	}

	@Override
	public void setText(String text) {

		this.text = text;
		synchronized (this) {
			dirtyFlags |= 0x1L;
		}
		notifyPropertyChanged(BR.labelText);
		super.requestRebind();
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		synchronized (this) {
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0;
		}
		String text = this.text;
		String buttonText = this.buttonText;

		if ((dirtyFlags & 0x7L) != 0) {

			// Mask 0x6 means button text or full rebind. Example: if only setButtonText ran, the
			// flags are 0x2; 0x2 & 0x6 is nonzero and 0x2 & 0x5 is zero, so the label is left
			// alone.
			if ((dirtyFlags & 0x6L) != 0) {
				TextViewBindingAdapter.setText(this.button, buttonText);
			}
			if ((dirtyFlags & 0x5L) != 0) {
				TextViewBindingAdapter.setText(this.label, text);
			}
		}
	}

}
