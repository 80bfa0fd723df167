package dk.lorbelio.p2p.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import dk.lorbelio.p2p.databinding.VisibilityAdapter;
import dk.lorbelio.mobilepay.R;
import dk.lorbelio.p2p.feature.invoice.ui.context.InvoiceContextViewModel;

/**
 * Binds the loading state and the view model into this layout and into the included receipt
 * binding. Bits: 1 = loading (local field 0), 2 = included binding (local field 1), 4 = view
 * model, 8 = full rebind.
 */
public class FragmentInvoiceContextBindingImpl extends InvoiceContextBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final LinearLayout rootLayout;
    private final FrameLayout includedFrame;
    private long dirtyFlags;

    public FragmentInvoiceContextBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    /**
     * Reached for local field 1, the included binding registered through setContainedBinding.
     * Property id 0 sets bit 2.
     */
    private boolean onReceiptChanged(InvoiceDetailsBinding receipt, int fieldId) {
        boolean changed;
        switch(fieldId) {
            case 0:
                synchronized(this) {
                    this.dirtyFlags |= 2L;
                }

                changed = true;
                break;
            default:
                changed = false;
        }

        return changed;
    }

    private boolean onEnabledChanged(MutableLiveData<Boolean> loading, int fieldId) {
        boolean changed;
        switch(fieldId) {
            case 0:
                synchronized(this) {
                    this.dirtyFlags |= 1L;
                }

                changed = true;
                break;
            default:
                changed = false;
        }

        return changed;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if(this.dirtyFlags != 0L) {
                return true;
            }
        }

        // Pending work in the included receipt binding also counts, even when this binding has no
        // bits set.
        return this.invoiceDetails.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 8L;
        }

        // Passes the full rebind on to the included layout so it re-reads its own bindings.
        this.invoiceDetails.invalidateAll();
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean changed;
        switch(localFieldId) {
            case 0:
                changed = this.onEnabledChanged((MutableLiveData)object, fieldId);
                break;
            case 1:
                changed = this.onReceiptChanged((InvoiceDetailsBinding)object, fieldId);
                break;
            default:
                changed = false;
        }

        return changed;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included binding's LiveData observers use the same lifecycle.
        this.invoiceDetails.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean handled;
        switch(variableId) {
            case 176:
                this.setViewModel((InvoiceContextViewModel)variable);
                handled = true;
                break;
            default:
                handled = false;
        }

        return handled;
    }

    public void setViewModel(InvoiceContextViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            this.dirtyFlags |= 4L;
        }

        this.notifyPropertyChanged(176);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long flags = 0L;
        synchronized(this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        InvoiceContextViewModel viewModel = this.mViewModel;
        boolean notLoading = false;
        Boolean loading = null;
        // 13 = 8|4|1. Bit 2 is left out, so a change inside the included binding does not touch
        // these visibilities.
        long loadingFlags = flags & 13L;
        if (loadingFlags != 0L) {
            LiveData loadingData = null;
            if (viewModel != null) {
                loadingData = viewModel.getLoadingState();
            }

            this.updateLiveDataRegistration(0, loadingData);
            if (loadingData != null) {
                loading = (Boolean)loadingData.getValue();
            }

            notLoading = !ViewDataBinding.safeUnbox(loading);
        }

        if (loadingFlags != 0L) {
            VisibilityAdapter.setVisible(this.firstButton, notLoading);
            VisibilityAdapter.setVisible(this.secondButton, notLoading);
            // includedFrame is the only view shown while loading. The others show when loading is
            // false or null.
            VisibilityAdapter.setVisible(this.includedFrame, loading);
            VisibilityAdapter.setVisible(this.scrollView, notLoading);
        }

        // 12 = 8|4: the view model is pushed down only on a full rebind or when a new view model
        // is set.
        if ((flags & 12L) != 0L) {
            this.invoiceDetails.setViewModel(viewModel);
        }

        // Always runs, so changes pending inside the included binding are flushed in the same
        // pass.
        ViewDataBinding.executeBindingsOn(this.invoiceDetails);
    }

    private FragmentInvoiceContextBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are two observed local fields: the loading LiveData and the contained binding.
        super(bindingComponent, root, 2, (Button)bindings[4], (Button)bindings[3], (View)bindings[6], (InvoiceDetailsBinding)bindings[7], (NestedScrollView)bindings[1], (TextView)bindings[8], (CoordinatorLayout)bindings[0]);
        this.dirtyFlags = -1L;
        this.firstButton.setTag((Object)null);
        this.secondButton.setTag((Object)null);
        this.rootLayout = (LinearLayout)bindings[2];
        this.rootLayout.setTag((Object)null);
        this.includedFrame = (FrameLayout)bindings[5];
        this.includedFrame.setTag((Object)null);
        // Registers the included binding as local field 1; its changes arrive in onReceiptChanged.
        this.setContainedBinding(this.invoiceDetails);
        this.scrollView.setTag((Object)null);
        this.coordinatorLayout.setTag((Object)null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    static {
        // Layout index 2, the LinearLayout, includes fragment_invoice_context_receipt, whose
        // binding is placed at index 7. The size 9 matches the mapBindings count.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(2, new String[]{"fragment_invoice_context_receipt"}, new int[]{7}, new int[]{R.layout.fragment_invoice_context_receipt});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.loading, 6);
        sViewsWithIds.put(R.id.tvPageTitle, 8);
    }
}
