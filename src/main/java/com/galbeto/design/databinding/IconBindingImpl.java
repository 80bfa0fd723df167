/*
 * Binds a content description onto one image and an enabled flag onto the visibility of another.
 * setContentDescription sets dirty bit 0x1, setEnabled sets 0x2 and invalidateAll sets 0x4, and
 * each of them requests a rebind. executeBindings takes and clears the bits under the instance
 * lock and updates only the views whose values changed.
 */
package com.galbeto.design.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galbeto.design.BR;

import dk.lorbelio.p2p.feature.util.BindingAdapters;

public class IconBindingImpl extends IconBinding  {

	private static final IncludedLayouts includedLayouts;
	private static final SparseIntArray viewsWithIds;
	static {
		includedLayouts = null;
		viewsWithIds = null;
	}

	// views
	private final ConstraintLayout layout;

	// dirty flag
	private long dirtyFlags = -1L;
	public IconBindingImpl(DataBindingComponent bindingComponent, View root) {
		// No ids are listed, so all three slots (the root, the description image and the icon
		// image) come from tags.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includedLayouts, viewsWithIds));
	}

	private IconBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
		super(bindingComponent, view, 0, (ImageView) bindings[1], (ImageView) bindings[2]);
		this.descriptionView.setTag(null);
		this.iconView.setTag(null);
		this.layout = (ConstraintLayout) bindings[0];
		this.layout.setTag(null);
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
		if (BR.contentDescription == variable) {
			setContentDescription((String) value);
		}
		else if (BR.enabled == variable) {
			// A Boolean cast, so a null value passes through setEnabled to the adapter unchanged.
			setEnabled((Boolean) value);
		}
		else {
			variableSet = false;
		}
		return variableSet;
	}

	@Override
	public void setEnabled(Boolean enabled) {

		this.enabled = enabled;
		synchronized (this) {
			dirtyFlags |= 0x2L;
		}
		notifyPropertyChanged(BR.enabled);
		super.requestRebind();
	}

	@Override
	public void setContentDescription(String contentDescription) {

		this.contentDescription = contentDescription;
		synchronized (this) {
			dirtyFlags |= 0x1L;
		}
		notifyPropertyChanged(BR.contentDescription);
		super.requestRebind();
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		synchronized (this) {
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0;
		}
		java.lang.String contentDescription = this.contentDescription;
		java.lang.Boolean enabled = this.enabled;

		if ((dirtyFlags & 0x7L) != 0) {

			// Mask 0x5 means description or full rebind. Example: after only setEnabled, the flags
			// are 0x2, so this block is skipped and only the icon visibility is refreshed.
			if ((dirtyFlags & 0x5L) != 0) {
				// content descriptions need API level 4
				if (ViewDataBinding.getBuildSdkInt() >= 4) {

					this.descriptionView.setContentDescription(contentDescription);
				}
			}
			if ((dirtyFlags & 0x6L) != 0) {
				// The boxed value is handed over as it is, so how null is treated is left to
				// BindingAdapters.setVisible.
				BindingAdapters.setVisible(this.iconView, enabled);
			}
		}
	}

}
