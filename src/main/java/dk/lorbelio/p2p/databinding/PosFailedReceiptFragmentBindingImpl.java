package dk.lorbelio.p2p.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import bindingadapter.VisibilityBindingAdapter;
import dk.lorbelio.mobilepay.R;
import dk.lorbelio.p2p.feature.activity.general.p2b.pos.failed.PosFailedReceiptViewModel;
import dk.lorbelio.p2p.feature.component.receipt.Receipt;
import dk.lorbelio.p2p.widget.progress.LoadingView;

/**
 * Shows either the scroll content or the loading view, driven by the view model's loading
 * LiveData.
 */
public class PosFailedReceiptFragmentBindingImpl extends PosFailedReceiptFragmentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray viewIdToIndex = new SparseIntArray();
    static {
        viewIdToIndex.put(R.id.pos_failed_receipt, 3);
    }
    // bit 0: loading, bit 1: view model, bit 2: full rebind
    private long dirtyFlags = -1L;
    @NonNull
    private final ConstraintLayout containerLayout;
    @NonNull
    private final ScrollView scrollView;
    @NonNull
    private final LoadingView loadingView;

    public PosFailedReceiptFragmentBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includedLayouts, viewIdToIndex));
    }
    private PosFailedReceiptFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There is one observed local field, the loading LiveData, which is registered under id 0.
        super(bindingComponent, root, 1
            , (Receipt) bindings[3]
            );
        this.containerLayout = (ConstraintLayout) bindings[0];
        this.containerLayout.setTag(null);
        this.scrollView = (ScrollView) bindings[1];
        this.scrollView.setTag(null);
        this.loadingView = (LoadingView) bindings[2];
        this.loadingView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        // Id 0 is the only registered observable, so any other id has nothing to update.
        if (localFieldId != 0) {
            return false;
        }
        return onLoadingChanged((androidx.lifecycle.MutableLiveData) object, fieldId);
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (176 == variableId) {
            setViewModel((PosFailedReceiptViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
    private boolean onLoadingChanged(androidx.lifecycle.MutableLiveData<Boolean> ViewModelLoading, int fieldId) {
        // Only fieldId 0 marks bit 0, and returning true schedules a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
                    return true;
            }
        }
        return false;
    }

    /**
     * A new view model marks bit 1. The next pass then re-reads getLoading() and moves the
     * registration to the new LiveData.
     */
    public void setViewModel(@Nullable PosFailedReceiptViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(176);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long localDirtyFlags;
        synchronized (this) {
            localDirtyFlags = dirtyFlags;
            dirtyFlags = 0L;
        }
        PosFailedReceiptViewModel model = mViewModel;
        // 7 covers the loading, view model and full-rebind bits, so a loading emission reruns the
        // whole pass, including the registration.
        long changed = localDirtyFlags & 7L;
        boolean contentVisible = false;
        Boolean loading = null;
        if (changed != 0L) {
            LiveData loadingData;
            if (model != null) {
                loadingData = model.getLoading();
            } else {
                loadingData = null;
            }
            // Registering on every pass keeps the observer on the current model's LiveData. With a
            // null model, null is passed.
            updateLiveDataRegistration(0, loadingData);
            if (loadingData != null) {
                loading = (Boolean) loadingData.getValue();
            }
            // A null model or an unset value unboxes to false, so the content shows. For example,
            // loading true hides scrollView and shows loadingView.
            contentVisible = !ViewDataBinding.safeUnbox(loading);
        }
        if (changed != 0L) {
            VisibilityBindingAdapter.setVisible(scrollView, contentVisible);
            VisibilityBindingAdapter.setVisible(loadingView, loading);
        }
    }
}
