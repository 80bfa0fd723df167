package dk.lorbelio.p2p.databinding;

import dk.lorbelio.p2p.databinding.VisibilityAdapter;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import dk.lorbelio.mobilepay.R;
import dk.lorbelio.p2p.feature.activity.general.receipt.pos.success.PosSuccessReceiptViewModel;
import dk.lorbelio.p2p.feature.component.receipt.Receipt;
import dk.lorbelio.p2p.widget.progress.LoadingView;

/**
 * Shows either the loading view or the receipt scroll view. Dirty bits: 0x1 is loading, 0x2 the
 * view model and 0x4 a full invalidation. All the work runs under 0x7.
 */
public class PosSuccessReceiptFragmentBindingImpl extends PosSuccessReceiptFragmentBinding{

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.r_receipt, 3);
    }

    public PosSuccessReceiptFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }


    private final ConstraintLayout rootLayout;
    private final LoadingView loadingView;
    // we use the dirty flag to form an OR and force data update in the executeBindings method
    private long dirtyFlags = -1;

    private PosSuccessReceiptFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root,
                                   Object[] bindings) {
        // There is one observed-field slot, for getLoading at id 0.
        super(bindingComponent, root, 1
                , (Receipt) bindings[3]
                , (ScrollView) bindings[1]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.loadingView = (LoadingView) bindings[2];
        this.loadingView.setTag(null);
        this.scrollView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x4L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (176 == variableId) {
            setViewModel((PosSuccessReceiptViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(PosSuccessReceiptViewModel ViewModel) {
        this.successViewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(176);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelLoading((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelLoading(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelLoading, int fieldId) {
        // Only field id 0 sets the bit. Any other notification is reported as not handled.
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        LiveData viewModelLoading = null;
        PosSuccessReceiptViewModel viewModel = this.successViewModel;

        boolean viewModelLoadingReceiptEnableButtonGONEViewVISIBLE = false;
        java.lang.Boolean viewModelLoadingGet = null;

        if ((dirtyFlags & 0x7L) != 0) {
            if (viewModel != null) {
                // The LiveData is fetched again on every pass, so a new view model moves the
                // observation to its LiveData. A null view model passes null, which stops
                // observing the old one.
                viewModelLoading = viewModel.getLoading();
            }

            updateLiveDataRegistration(0, viewModelLoading);

            if (viewModelLoading != null) {
                viewModelLoadingGet = (java.lang.Boolean) (viewModelLoading.getValue());
            }

            // A null loading value counts as not loading, so the scroll view shows.
            boolean viewModelLoadingGetXViewModelLoadingReceiptEnableButtonGONEViewVISIBLE1 = !ViewDataBinding.safeUnbox(viewModelLoadingGet);
            viewModelLoadingReceiptEnableButtonGONEViewVISIBLE = viewModelLoadingGetXViewModelLoadingReceiptEnableButtonGONEViewVISIBLE1;
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // The two views are driven by opposite values. When loading is null, the scroll view
            // still shows and the loading view receives null as it is.
            VisibilityAdapter.setVisible(this.loadingView, viewModelLoadingGet);
            VisibilityAdapter.setVisible(this.scrollView, viewModelLoadingReceiptEnableButtonGONEViewVISIBLE);
        }
    }
}
