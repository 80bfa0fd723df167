/*
 * Binds a layout made of a single CardView with no variables. The constructor takes the card from
 * slot 0, clears its tag, attaches the binding to the root and requests one pass, which only
 * clears the dirty bit.
 */
package com.galbeto.design.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class CardViewBindingImpl extends CardViewBinding  {

	private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
	private static final SparseIntArray viewsWithIds = null;

	private long dirtyFlags = -1L;
	public CardViewBindingImpl(DataBindingComponent bindingComponent, View root) {
		this(bindingComponent, root, mapBindings(bindingComponent, root, 1, includedLayouts, viewsWithIds));
	}

	private CardViewBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
		super(bindingComponent, view, 0, (CardView) bindings[0]);
		this.card.setTag(null);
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
			dirtyFlags = 0x1L;
		}
		requestRebind();
	}

	@Override
	protected boolean onFieldChange(int index, Object value, int dirty) {
		// No observable fields are registered, since localFieldCount is 0, so there is never a
		// change to report.
		return false;
	}

	@Override
	public boolean setVariable(int variable, Object value) {
		// Accepts every id and stores nothing, so no variable can mark this binding dirty.
		return true;
	}

	@Override
	protected void executeBindings() {
		// nothing is bound here, only the pending flags are cleared
		synchronized (this) {
			dirtyFlags = 0L;
		}
	}
}
