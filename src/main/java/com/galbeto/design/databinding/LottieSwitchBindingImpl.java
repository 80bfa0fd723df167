/*
 * Shows either a Lottie animation or a plain Switch, depending on one checked value. setChecked
 * stores the value, marks its bit and requests a rebind. On the rebind, the animation view's
 * visibility follows checked and the Switch gets the negation. The animation resource is loaded
 * only on a full rebind, which happens after construction or invalidateAll.
 */
package com.galbeto.design.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Switch;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.galbeto.design.BR;
import com.galbeto.design.R;

import dk.lorbelio.p2p.feature.util.BindingAdapters;

public class LottieSwitchBindingImpl extends LottieSwitchBinding {

	private static final IncludedLayouts includedLayouts = null;
	private static final SparseIntArray viewsWithIds = null;

	private final FrameLayout frameLayout;
	private long dirtyFlags = -1L;
	public LottieSwitchBindingImpl(DataBindingComponent bindingComponent, View root) {
		// Three slots, all from tags with no id lookups: the root at 0, the Switch at 1 and the
		// animation view at 2.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includedLayouts, viewsWithIds));
	}

	private LottieSwitchBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
		super(bindingComponent, view, 0, (LottieAnimationView) bindings[2], (Switch) bindings[1]);
		this.animationView.setTag(null);
		this.frameLayout = (FrameLayout) bindings[0];
		this.frameLayout.setTag(null);
		this.toggle.setTag(null);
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
		if (BR.checked == variable) {
			setChecked((Boolean) value);
		} else {
			return false;
		}
		return true;
	}

	@Override
	public void setChecked(Boolean checked) {
		this.checked = checked;
		synchronized (this) {
			dirtyFlags |= 0x1L;
		}
		notifyPropertyChanged(BR.checked);
		super.requestRebind();
	}

	@Override
	protected void executeBindings() {
		// bit 0x1: checked changed, bit 0x2: full rebind
		long dirtyFlags = 0;
		synchronized (this) {
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0;
		}
		Boolean _etoggleEnabled = this.checked;
		int animationView_animationFlag = 0;
		boolean toggleEnabled = false;
		if ((dirtyFlags & 0x2L) != 0) {
			// The raw resource never changes, so it is loaded only on a full rebind, not on every
			// checked change.
			animationView_animationFlag = R.raw.rmp_toggle;
		}
		if ((dirtyFlags & 0x3L) != 0) {
			// safeUnbox turns null into false, so an unset checked value gives toggleEnabled true.
			// Example: checked TRUE gives false, and checked FALSE or null gives true.
			toggleEnabled = !ViewDataBinding.safeUnbox(_etoggleEnabled);
		}
		if ((dirtyFlags & 0x2L) != 0) {
			this.animationView.setAnimation(animationView_animationFlag);
		}
		if ((dirtyFlags & 0x3L) != 0) {
			// The boxed value goes to setVisible as it is, while setVisibleIf gets the unboxed
			// negation.
			BindingAdapters.setVisible(this.animationView, _etoggleEnabled);
			BindingAdapters.setVisibleIf(this.toggle, toggleEnabled);
		}
	}
}
