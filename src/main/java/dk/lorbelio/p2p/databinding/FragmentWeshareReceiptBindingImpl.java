package dk.lorbelio.p2p.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import dk.lorbelio.p2p.databinding.VisibilityAdapter;
import dk.lorbelio.mobilepay.R;
import dk.lorbelio.p2p.feature.activity.general.p2p.weshare.WeShareReceiptViewModel;
import dk.lorbelio.p2p.feature.component.receipt.Receipt;
import dk.lorbelio.p2p.widget.progress.LoadingView;

/**
 * Binds the WeShare receipt screen. The loading view and the scroll view both follow the view
 * model's loading LiveData. Dirty bits: 1 is loading, 2 means the view model was replaced, and 4
 * is a full rebind.
 */
public class FragmentWeshareReceiptBindingImpl extends FragmentWeshareReceiptBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags = -1;
    private final LoadingView mboundView1;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.r_receipt, 3);
    }

    public FragmentWeshareReceiptBindingImpl(DataBindingComponent bindingComponent, View root) {
        // There are 4 view slots. Indices 0-2 are tagged views, and 3 is the receipt from
        // sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private FragmentWeshareReceiptBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One LiveData observer slot, id 0, shared by updateLiveDataRegistration and
        // onFieldChange.
        super(bindingComponent, root, 1, (Receipt) bindings[3], (FrameLayout) bindings[0], (ScrollView) bindings[1]);
        this.mboundView1 = (LoadingView) bindings[2];
        this.mboundView1.setTag(null);
        this.container.setTag(null);
        this.scrollView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    private boolean onChangeViewModelLoading(MutableLiveData<Boolean> MutableLiveData, int field) {
        if (field == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 4 alone satisfies the mask 7 in executeBindings, so both views are bound.
            this.mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModelLoading((MutableLiveData<Boolean>) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (176 == variableId) {
            setViewModel((WeShareReceiptViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(WeShareReceiptViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(176);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        LiveData<Boolean> viewModelLoadingLiveData = null;
        Boolean viewModelLoadingLiveDataGetValue = null;
        boolean viewModelNotLoading = false;
        boolean viewModelJavaLangObjectNull = false;
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        WeShareReceiptViewModel viewModel = this.mViewModel;
        // 7 = 1|2|4, so any dirty bit rebinds both views.
        if ((dirtyFlags & 7L) != 0) {
            viewModelJavaLangObjectNull = false;
            if (viewModel != null) {
                viewModelJavaLangObjectNull = true;
            }
            if (viewModelJavaLangObjectNull) {

                viewModelLoadingLiveData = viewModel.getLoadingLiveData();
            }
            // Registering on each pass keeps the observer on the LiveData of the current view
            // model.
            updateLiveDataRegistration(0, viewModelLoadingLiveData);

            if (viewModelLoadingLiveData != null) {

                viewModelLoadingLiveDataGetValue = viewModelLoadingLiveData.getValue();
            }
            // safeUnbox maps null to false, so the content counts as visible until loading is
            // true.
            viewModelNotLoading = !ViewDataBinding.safeUnbox(viewModelLoadingLiveDataGetValue);
        }
        if ((dirtyFlags & 7L) != 0) {
            // Both views are set in the same pass from the same loading value.
            VisibilityAdapter.setVisible(this.mboundView1, viewModelLoadingLiveDataGetValue);
            VisibilityAdapter.setVisible(this.scrollView, viewModelNotLoading);
        }
    }

}
