/*
 * Binds one rounded button and a divider to a ViewInvoicePdfViewModel. A click on the button asks
 * the view model to load the invoice PDF, and both views follow the view model's loading LiveData.
 * Setters and LiveData change callbacks only OR bits into mDirtyFlags and request a rebind.
 * executeBindings later takes and clears those bits under the lock and applies just the parts they
 * mark, setting the button's click listener, icon and label only on a full rebind.
 */
package dk.lorbelio.p2p.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import dk.lorbelio.p2p.databinding.VisibilityAdapter;

import dk.lorbelio.mobilepay.R;
import dk.lorbelio.p2p.feature.base.livedata.NonNullLiveData;
import dk.lorbelio.p2p.feature.component.RoundedDrawableButton;
import dk.lorbelio.p2p.feature.invoice.ui.viewpdf.ViewInvoicePdfViewModel;
import dk.lorbelio.p2p.generated.callback.PositionClickListener;

/**
 * Implements PositionClickCallback so the listener built in the constructor routes button clicks
 * back into onPositionClick.
 */
public class InvoiceOpenButtonBinding extends ViewPdfBinding implements PositionClickListener.PositionClickCallback {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids that carry no binding expression to their slot in the bindings array; here the
     * divider's id goes to slot 2.
     */
    private static final SparseIntArray sViewsWithIds;
    /**
     * Built once in the constructor with source id 1 and attached to the button on each full
     * rebind.
     */
    private final View.OnClickListener openInvoiceClickListener;
    /**
     * Bit 1 means the loading LiveData changed, bit 2 means the view model was replaced and bit 4
     * means a full rebind; it is read and written only under synchronized(this).
     */
    private long mDirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.wInvoiceLoading, 2);
    }

    public InvoiceOpenButtonBinding(DataBindingComponent bindingComponent, View view) {
        // mapBindings locates 3 views: slot 0 is the root, slot 1 the button and slot 2 the
        // divider, matching the casts in the private constructor.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, sIncludes, sViewsWithIds));
    }

    private InvoiceOpenButtonBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The 1 tells the base class there is one observed field, local id 0, the loading
        // LiveData.
        super(bindingComponent, view, 1, (RoundedDrawableButton) bindings[1], (ConstraintLayout) bindings[0], (View) bindings[2]);
        this.mDirtyFlags = -1L;
        // Clears the tags mapBindings used to locate these views.
        this.button.setTag(null);
        this.rootLayout.setTag(null);
        setRootTag(view);
        this.openInvoiceClickListener = new PositionClickListener(this, 1);
        // Replaces the -1 set above with bit 4 alone, so the first executeBindings does a full
        // bind; mask 7 includes bit 4, so the loading state is bound too.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, which loses nothing because every mask tested in
            // executeBindings includes bit 4.
            this.mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the loading LiveData registered in executeBindings, is observed.
        if (localFieldId != 0) {
            return false;
        }
        return onChangeLoading((NonNullLiveData) object, fieldId);
    }

    private boolean onChangeLoading(NonNullLiveData<Boolean> loading, int fieldId) {
        // Only fieldId 0 marks bit 1 and returns true to get a rebind; any other id reports no
        // change.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // 176 is the same id setViewModel announces through notifyPropertyChanged; other ids
        // return false.
        if (176 != variableId) {
            return false;
        }
        setViewModel((ViewInvoicePdfViewModel) variable);
        return true;
    }

    @Override
    public final void onPositionClick(int sourceId, View view) {
        ViewInvoicePdfViewModel viewInvoicePdfViewModel = this.viewModel;
        boolean hasViewModel = viewInvoicePdfViewModel != null;
        if (hasViewModel) {
            viewInvoicePdfViewModel.loadInvoicePdf();
        }
    }

    public void setViewModel(ViewInvoicePdfViewModel viewInvoicePdfViewModel) {
        this.viewModel = viewInvoicePdfViewModel;
        synchronized (this) {
            // Bit 2 is inside mask 7, so the loading registration is redone against the new model,
            // but it is outside bit 4, so the listener, icon and text are not re-applied.
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(176);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Taking and clearing the bits under the lock means a change arriving during this pass
            // sets fresh bits and leads to another pass instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        ViewInvoicePdfViewModel viewInvoicePdfViewModel = this.viewModel;
        Boolean loading = null;
        int buttonVisibility = 0;
        long viewModelDirty = dirtyFlags & 7;
        if (viewModelDirty != 0) {
            NonNullLiveData<Boolean> loadingLiveData;
            if (viewInvoicePdfViewModel != null) {
                loadingLiveData = viewInvoicePdfViewModel.getLoadingLiveData();
            } else {
                loadingLiveData = null;
            }
            // Pointing field 0 at the new LiveData, or at null when there is no model, drops the
            // observer on the previous one, so only the current model's loading state reaches
            // onFieldChange.
            updateLiveDataRegistration(0, loadingLiveData);
            if (loadingLiveData != null) {
                loading = loadingLiveData.getValue();
            }
            // A null value unboxes to false, so with no view model or an unset LiveData the button
            // keeps visibility 0, VISIBLE.
            boolean isLoading = ViewDataBinding.safeUnbox(loading);
            if (viewModelDirty != 0) {
                if (isLoading) {
                    dirtyFlags |= 16;
                } else {
                    dirtyFlags |= 8;
                }
            }
            // The button stays in the layout but is hidden while the invoice loads
            if (isLoading) {
                buttonVisibility = View.INVISIBLE;
            }
        }
        // Only a full rebind sets the click listener, the invoice icon and the label.
        if ((dirtyFlags & 4) != 0) {
            this.button.setOnClickListener(this.openInvoiceClickListener);
            RoundedDrawableButton roundedDrawableButton = InvoiceOpenButtonBinding.this.button;
            roundedDrawableButton.setDrawable(AppCompatResources.getDrawable(roundedDrawableButton.getContext(), R.drawable.ic_invoice));
            RoundedDrawableButton roundedDrawableButton2 = InvoiceOpenButtonBinding.this.button;
            roundedDrawableButton2.setText(roundedDrawableButton2.getResources().getString(R.string.invoice_open));
        }
        if ((dirtyFlags & 7) != 0) {
            this.button.setVisibility(buttonVisibility);
            // The divider receives the raw Boolean, which may be null, while the button uses the
            // unboxed value.
            VisibilityAdapter.setVisibility(this.divider, loading);
        }
    }
}
