/*
 * Shows either a loading indicator or the user image container inside a card, driven by the
 * loading LiveData of a RoundedUserImageViewModel. setViewModel and invalidateAll set dirty bits
 * and request a rebind, and a change in the LiveData arrives through onFieldChange as bit 0x1.
 * executeBindings reads the current value once and sets both visibilities from it.
 */
package dk.lorbelio.p2p.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import dk.lorbelio.p2p.feature.component.roundedUserImage.RoundedUserImageViewModel;
import dk.lorbelio.p2p.widget.imageview.UserImageView;

public class UserImageCardBinding extends RoundedUserImageBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The loader and the profile image are collected by id, at slots 2 and 3.
        sViewsWithIds.put(dk.lorbelio.mobilepay.R.id.setting_loader, 2);
        sViewsWithIds.put(dk.lorbelio.mobilepay.R.id.ivProfileImage, 3);
    }

    private long mDirtyFlags = -1;

    public UserImageCardBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private UserImageCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the single observable slot, used for the loading LiveData.
        super(bindingComponent, root, 1, (CardView) bindings[0], (UserImageView) bindings[3], (View) bindings[2], (RelativeLayout) bindings[1]);
        this.cardView.setTag(null);
        this.container.setTag(null);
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
            // 0x4 is the full-rebind bit, 0x2 the view model and 0x1 the loading value;
            // executeBindings tests all three with mask 0x7.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModelLoading((MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelLoading(MutableLiveData<java.lang.Boolean> ViewModelLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (176 == variableId) {
            setViewModel((RoundedUserImageViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable RoundedUserImageViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(176);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LiveData<java.lang.Boolean> viewModelLoading = null;
        boolean viewModelLoadingGetValue = false;
        int viewModelLoadingViewINVISIBLEViewVISIBLE = 0;
        int viewModelLoadingViewVISIBLEViewGONE = 0;
        RoundedUserImageViewModel viewModel = this.viewModel;

        if ((dirtyFlags & 0x7L) != 0) {

                if (viewModel != null) {
                    // read viewModel.loading
                    viewModelLoading = viewModel.getLoading();
                }
                // Observing under local id 0 routes later loading changes to
                // onChangeViewModelLoading, which sets 0x1; a missing view model registers null.
                updateLiveDataRegistration(0, viewModelLoading);

                // read viewModel.loading.getValue()
                viewModelLoadingGetValue = ViewDataBinding.safeUnbox(viewModelLoading != null ? viewModelLoading.getValue() : null);
            if((dirtyFlags & 0x7L) != 0) {
                if(viewModelLoadingGetValue) {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                }
            }

                // read viewModel.loading.getValue() ? View.INVISIBLE : View.VISIBLE
                viewModelLoadingViewINVISIBLEViewVISIBLE = viewModelLoadingGetValue ? android.view.View.INVISIBLE : android.view.View.VISIBLE;
                // read viewModel.loading.getValue() ? View.VISIBLE : View.GONE
                viewModelLoadingViewVISIBLEViewGONE = viewModelLoadingGetValue ? android.view.View.VISIBLE : android.view.View.GONE;
        }
        // Trace: loading true sets the loader (this.view) VISIBLE and the container INVISIBLE;
        // false or null sets the loader GONE and the container VISIBLE.
        if ((dirtyFlags & 0x7L) != 0) {
            this.view.setVisibility(viewModelLoadingViewVISIBLEViewGONE);
            // INVISIBLE rather than GONE keeps the container's space in the layout while the
            // loader shows.
            this.container.setVisibility(viewModelLoadingViewINVISIBLEViewVISIBLE);
        }
    }
}
