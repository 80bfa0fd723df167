/*
 * Binds an ActionableToastsContainerConfiguration to a layout that holds two toast components and
 * an underlay card. setAction stores the configuration, ORs in dirty bit 0x1 and requests a
 * rebind, while invalidateAll sets bit 0x2 for a full pass. executeBindings takes and clears the
 * bits under the instance lock, reads the toast from the configuration and turns on visibility
 * only for the toast component of the matching type. The dirty bits are only read and written
 * while holding that lock.
 */
package com.galbeto.design.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galbeto.design.BR;
import com.galbeto.design.R;
import com.galbeto.design.component.toast.actionable.ActionableToast;
import com.galbeto.design.component.toast.actionable.ActionableToastsContainerConfiguration;
import com.galbeto.design.component.toast.actionable.InformationalActionableToastComponent;
import com.galbeto.design.component.toast.actionable.PromotionalActionableToastComponent;

public class ActionableToastBindingImpl extends ActionableToastBinding {

	// IncludedLayouts
	private static final ViewDataBinding.IncludedLayouts includedLayouts;
	// SparseIntArray
	private static final SparseIntArray viewsWithIds;
	static {
		includedLayouts = null;
		viewsWithIds = new SparseIntArray();
		// the underlay card goes to slot 3 of the four-slot array built below; the constructor casts that
		// slot to CardView
		viewsWithIds.put(com.galbeto.design.ViewIds.cvToastUnderlay, 3);
	}

	// views
	private final FrameLayout mboundView1;

	// dirty flag
	private long dirtyFlags = -1L;
	/**
	 * Maps the inflated tree into a four-slot array: the root at 0, the tagged toast components at
	 * 1 and 2, and the underlay found by id at 3.
	 */
	public ActionableToastBindingImpl(DataBindingComponent bindingComponent, View root) {
		this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includedLayouts, viewsWithIds));
	}

	private ActionableToastBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
		super(bindingComponent, view, 0, (CardView) bindings[3], (InformationalActionableToastComponent) bindings[1], (PromotionalActionableToastComponent) bindings[2]);
		this.mboundView1 = (FrameLayout) bindings[0];
		this.mboundView1.setTag(null);
		this.informationalToast.setTag(null);
		this.promotionalToast.setTag(null);
		setRootTag(view);
		// Starts with the full-rebind bit, so the first executeBindings call sets both toast
		// visibilities even if setAction is never called.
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
			// Assigns rather than ORs, which replaces the initial -1 so only the full-rebind bit
			// is pending.
			dirtyFlags = 0x2L;
		}
		requestRebind();
	}

	@Override
	protected boolean onFieldChange(int index, Object value, int dirty) {
		return false;
	}

	@Override
	public boolean setVariable(int variable, Object value) {
		// Only the action id is accepted; any other id returns false without touching any state.
		if (BR.action == variable) {
			setAction((ActionableToastsContainerConfiguration) value);
		} else {
			return false;
		}
		return true;
	}

	@Override
	public void setAction(ActionableToastsContainerConfiguration action) {
		this.action = action;
		synchronized (this) {
			dirtyFlags |= 0x1L;
		}
		notifyPropertyChanged(BR.action);
		super.requestRebind();
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		synchronized (this) {
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0;
		}
		ActionableToastsContainerConfiguration action = this.action;
		boolean showInformational = false;
		ActionableToast actionableToast = null;
		boolean promotionalToast_toastVisibility = false;

		if ((dirtyFlags & 0x3L) != 0) {

			// A null configuration yields a null toast, and instanceof on null is false, so both
			// flags stay false. Example: a PromotionalActionableToast gives false for
			// informational and true for promotional.
			actionableToast = ((action) != (null)) ? action.getToast() : (null);

			// only the toast matching the configured type is shown
			showInformational = actionableToast instanceof ActionableToast.InformationalActionableToast;
			promotionalToast_toastVisibility = actionableToast instanceof ActionableToast.PromotionalActionableToast;
		}
		if ((dirtyFlags & 0x3L) != 0) {
			this.informationalToast.setToastVisibility(showInformational);
			this.promotionalToast.setToastVisibility(promotionalToast_toastVisibility);
		}
	}

}
