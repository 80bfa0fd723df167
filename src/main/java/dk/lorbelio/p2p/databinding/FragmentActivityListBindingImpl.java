package dk.lorbelio.p2p.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import app.base.Callback;
import dk.lorbelio.mobilepay.R;
import dk.lorbelio.p2p.feature.activity.activityList.generalactivities.ActivityListViewModel;
import dk.lorbelio.p2p.feature.base.livedata.NonNullLiveData;
import dk.lorbelio.p2p.feature.util.BindingAdapters;
import visibility.VisibilityBindings;

/**
 * Dirty bits: 0x1 is the loading LiveData, 0x2 the busy LiveData, 0x4 listState, 0x8 listViewModel
 * and 0x10 a full rebind. Each view update runs when any bit in its mask is set. For example, 0x19
 * covers the loading LiveData, the list model or a full rebind.
 */
public class FragmentActivityListBindingImpl extends FragmentActivityListBinding {

	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	private static final SparseIntArray sViewsWithIds;

	static {
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.loading_layout, 3);
		sViewsWithIds.put(R.id.loading_more_layout, 4);
		sViewsWithIds.put(R.id.wActivitiesAppBar, 5);
		sViewsWithIds.put(R.id.wCollapsingToolbar, 6);
		sViewsWithIds.put(R.id.ivSearch, 7);
		sViewsWithIds.put(R.id.etSearch, 8);
		sViewsWithIds.put(R.id.wActivityListToolbar, 9);
		sViewsWithIds.put(R.id.bMore, 10);
		sViewsWithIds.put(R.id.rvActivities, 11);
	}

	/**
	 * Starts at -1 so everything counts as pending until the constructor's invalidateAll narrows
	 * it to the full-rebind bit.
	 */
	private long mDirtyFlags = -1L;

	public FragmentActivityListBindingImpl(
		DataBindingComponent bindingComponent,
		View root) {
		// There are 12 slots. Indices 0 to 2 come from tagged views and 3 to 11 from the id table
		// above.
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
	}

	private FragmentActivityListBindingImpl(
		DataBindingComponent bindingComponent,
		View root,
		Object[] bindings) {
		// The 2 is the number of observed LiveData slots, matching localFieldId 0 and 1 below.
		super(bindingComponent, root, 2, (ImageButton) bindings[10]
			, (EditText) bindings[8]
			, (ImageView) bindings[7]
			, (View) bindings[3]
			, (View) bindings[4]
			, (RecyclerView) bindings[11]
			, (AppBarLayout) bindings[5]
			, (CoordinatorLayout) bindings[0]
			, (Toolbar) bindings[9]
			, (CollapsingToolbarLayout) bindings[6]
			, (ConstraintLayout) bindings[1]
			, (SwipeRefreshLayout) bindings[2]
		);
		// Tags are only needed to locate views while mapping, so they are cleared afterwards.
		this.coordinatorLayout.setTag(null);
		this.rootLayout.setTag(null);
		this.swipeRefreshLayout.setTag(null);
		setRootTag(root);
		invalidateAll();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			if (mDirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			// Assigned rather than OR-ed, because 0x10 is in every mask and so already covers the
			// other bits.
			mDirtyFlags = 0x10L;
		}
		requestRebind();
	}

	@Override
	protected boolean onFieldChange(
		int localFieldId,
		Object object,
		int fieldId) {
		switch (localFieldId) {
			case 0:
				return onChangeLoadingState((NonNullLiveData<Boolean>) object, fieldId);
			case 1:
				return onChangeMoreState((NonNullLiveData<Boolean>) object, fieldId);
		}
		return false;
	}

	private boolean onChangeLoadingState(
		NonNullLiveData<Boolean> LoadingState,
		int fieldId) {
		// Only field id 0 marks the binding dirty. Any other id reports no change.
		if (fieldId == 0) {
			synchronized (this) {
				mDirtyFlags |= 1L;
			}
			return true;
		}
		return false;
	}

	private boolean onChangeMoreState(
		NonNullLiveData<Boolean> MoreState,
		int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				mDirtyFlags |= 2L;
			}
			return true;
		}
		return false;
	}

	@Override
	public boolean setVariable(
		int variableId,
		Object variable) {
		boolean variableSet = true;
		// Unknown ids return false, so the caller can tell this binding does not hold the
		// variable.
		if (4 == variableId) {
			setViewModel((Callback) variable);
		} else if (176 == variableId) {
			setListItem((ActivityListViewModel) variable);
		} else {
			variableSet = false;
		}
		return variableSet;
	}

	public void setViewModel(
		Callback ViewModel) {
		this.listState = ViewModel;
		synchronized (this) {
			mDirtyFlags |= 0x4L;
		}
		notifyPropertyChanged(4);
		super.requestRebind();
	}

	public void setListItem(
		ActivityListViewModel ListItem) {
		this.listViewModel = ListItem;
		synchronized (this) {
			mDirtyFlags |= 0x8L;
		}
		notifyPropertyChanged(176);
		super.requestRebind();
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags;
		synchronized (this) {
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		Callback ViewModel = this.listState;
		ActivityListViewModel listViewModel = this.listViewModel;
		Boolean LoadingStateValue = null;
		Boolean MoreStateValue = null;
		boolean notLoading = false;
		boolean contentVisible = false;

		if ((dirtyFlags & 0x1bL) != 0) {
			if ((dirtyFlags & 0x19L) != 0) {
				NonNullLiveData<Boolean> LoadingState = null;
				if (listViewModel != null) {
					LoadingState = listViewModel.getLoading();
				}
				// Registering null drops the observer on an earlier list model, so a replaced or
				// cleared model stops triggering rebinds.
				updateLiveDataRegistration(0, LoadingState);

				if (LoadingState != null) {
					LoadingStateValue = LoadingState.getValue();
				}

				// A missing value unboxes to false. With no list model, null gives notLoading true
				// and the refresh layout is shown.
				notLoading = !ViewDataBinding.safeUnbox(LoadingStateValue);
			}
			if ((dirtyFlags & 0x18L) != 0 && listViewModel != null) {
				contentVisible = listViewModel.isContentVisible();
			}
			if ((dirtyFlags & 0x1aL) != 0) {
				NonNullLiveData<Boolean> MoreState = null;
				if (listViewModel != null) {
					MoreState = listViewModel.getBusy();
				}
				updateLiveDataRegistration(1, MoreState);

				if (MoreState != null) {
					MoreStateValue = MoreState.getValue();
				}
			}
		}
		if ((dirtyFlags & 0x19L) != 0) {
			// The loading indicator and the refreshable list are shown alternately
			VisibilityBindings.setVisible(this.dividerView, LoadingStateValue);
			VisibilityBindings.setVisible(this.swipeRefreshLayout, notLoading);
		}
		if ((dirtyFlags & 0x1aL) != 0) {
			VisibilityBindings.setVisible(this.bottomSpacer, MoreStateValue);
		}
		if ((dirtyFlags & 0x18L) != 0) {
			VisibilityBindings.setVisible(this.rootLayout, contentVisible);
		}
		// Only a new listState or a full rebind rewires the refresh action. LiveData changes leave
		// it alone.
		if ((dirtyFlags & 0x14L) != 0) {
			BindingAdapters.setOnRefreshAction(this.swipeRefreshLayout, ViewModel);
		}
	}
}
