/*
 * Binds a title, a hint, a text and a payment source into an input row. The four setters set dirty
 * bits 0x1, 0x2, 0x4 and 0x8 and request a rebind. invalidateAll sets 0x10, which every mask in
 * executeBindings includes. On the rebind, the title chooses the leading drawable of the primary
 * input and is written into the secondary input. The hint and text go to the primary input, and
 * the payment source goes to the icon through BankIconBinder.
 */
package com.galbeto.design.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import com.galbeto.design.BR;
import com.galbeto.design.R;
import com.galbeto.design.component.paymentsource.BankIconBinder;

public class EditTextBindingImpl extends EditTextBinding {

	// IncludedLayouts
	private static final ViewDataBinding.IncludedLayouts includedLayouts;
	// SparseIntArray
	private static final SparseIntArray viewsWithIds;
	static {
		includedLayouts = null;
		viewsWithIds = new SparseIntArray();
		viewsWithIds.put(com.galbeto.design.ViewIds.wAccountInput, 4);
		viewsWithIds.put(com.galbeto.design.ViewIds.tvError, 5);
	}

	// views
	private final ConstraintLayout rootLayout;

	// dirty flag
	private long dirtyFlags = -1L;
	public EditTextBindingImpl(DataBindingComponent bindingComponent, View root) {
		// Six slots: the root at 0, the two inputs and the icon from tags at 1 to 3, and slots 4
		// and 5 found by the listed ids. The constructor casts slot 4 to the LinearLayout and slot
		// 5 to the title TextView.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includedLayouts, viewsWithIds));
	}

	private EditTextBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
		super(bindingComponent, view, 0, (EditText) bindings[2], (EditText) bindings[1], (ImageView) bindings[3], (TextView) bindings[5], (LinearLayout) bindings[4]);
		this.primaryInput.setTag(null);
		this.secondaryInput.setTag(null);
		this.icon.setTag(null);
		this.rootLayout = (ConstraintLayout) bindings[0];
		this.rootLayout.setTag(null);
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
			// 0x10 is the full-rebind bit, and after construction it is the only bit pending.
			dirtyFlags = 0x10L;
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
		if (BR.title == variable) {
			setTitle((String) value);
		}
		else if (BR.hint == variable) {
			setHint((String) value);
		}
		else if (BR.text == variable) {
			setText((String) value);
		}
		else if (BR.paymentSource == variable) {
			setPaymentSource((String) value);
		}
		else {
			variableSet = false;
		}
		return variableSet;
	}

	@Override
	public void setPaymentSource(String paymentSource) {

		this.paymentSource = paymentSource;
		synchronized (this) {
			dirtyFlags |= 0x8L;
		}
		notifyPropertyChanged(BR.paymentSource);
		super.requestRebind();
	}

	@Override
	public void setHint(String hint) {

		this.hint = hint;
		synchronized (this) {
			dirtyFlags |= 0x2L;
		}
		notifyPropertyChanged(BR.hint);
		super.requestRebind();
	}

	@Override
	public void setText(String text) {

		this.text = text;
		synchronized (this) {
			dirtyFlags |= 0x4L;
		}
		notifyPropertyChanged(BR.text);
		super.requestRebind();
	}

	@Override
	public void setTitle(String title) {

		this.title = title;
		synchronized (this) {
			dirtyFlags |= 0x1L;
		}
		notifyPropertyChanged(BR.title);
		super.requestRebind();
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		synchronized (this) {
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0;
		}
		java.lang.String title = this.title;
		java.lang.String hint = this.hint;
		java.lang.String text = this.text;
		Drawable primaryInputDrawableLeftTitleIsEmptyJavaLangStringIsEmptyPrimaryInputGetContextGetDrawableRmpFlNaicon = null;
		boolean titleIsEmpty = false;
		java.lang.String paymentSource = this.paymentSource;

		if ((dirtyFlags & 0x11L) != 0) {


			// A null title counts as not empty, so only an empty string selects the alternate
			// drawable. Example: the title "" gives true and rmp_fl_naicon_1, while a null title
			// or "Card" gives false and rmp_fl_naicon.
			titleIsEmpty = ((title) != (null)) ? ((title).isEmpty()) : false;
			// record which branch of the title check was taken
			if ((dirtyFlags & 0x11L) != 0) {
				if(titleIsEmpty) {
						dirtyFlags |= 0x40L;
				}
				else {
						dirtyFlags |= 0x20L;
				}
			}
			if (titleIsEmpty) {
					// The drawable is resolved against the primary input's context each time the
					// title bit or the full-rebind bit is set.
					primaryInputDrawableLeftTitleIsEmptyJavaLangStringIsEmptyPrimaryInputGetContextGetDrawableRmpFlNaicon = androidx.appcompat.content.res.AppCompatResources.getDrawable(primaryInput.getContext(), R.drawable.rmp_fl_naicon_1);
			}
			else {
					primaryInputDrawableLeftTitleIsEmptyJavaLangStringIsEmptyPrimaryInputGetContextGetDrawableRmpFlNaicon = androidx.appcompat.content.res.AppCompatResources.getDrawable(primaryInput.getContext(), R.drawable.rmp_fl_naicon);
			}
		}
		if ((dirtyFlags & 0x11L) != 0) {
			TextViewBindingAdapter.setDrawableLeft(this.primaryInput, primaryInputDrawableLeftTitleIsEmptyJavaLangStringIsEmptyPrimaryInputGetContextGetDrawableRmpFlNaicon);
			// The title text goes into the secondary input, and because both calls share one mask,
			// the drawable and this text always update together.
			TextViewBindingAdapter.setText(this.secondaryInput, title);
		}
		// Example: if only setHint ran, the flags are 0x2, so 0x2 & 0x12 is nonzero while the
		// title, text and payment masks give zero. The hint is set directly on the EditText, with
		// no adapter.
		if ((dirtyFlags & 0x12L) != 0) {
			this.primaryInput.setHint(hint);
		}
		if ((dirtyFlags & 0x14L) != 0) {
			TextViewBindingAdapter.setText(this.primaryInput, text);
		}
		if ((dirtyFlags & 0x18L) != 0) {
			BankIconBinder.setBankIcon(this.icon, paymentSource);
		}
	}

}
