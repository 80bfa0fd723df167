/*
 * Binds a payout receipt screen to a view model by watching one LiveData for a loading state.
 * setViewModel or a full invalidate sets a dirty bit, and the loading observer sets another.
 * executeBindings then reads loading and shows either the scroll view or the loading view. All
 * three bits share one mask, so any change refreshes both views.
 */
package dk.lorbelio.p2p.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import bindingadapters.ViewBindingAdapters;

public class GiftPayoutReceiptBinding extends dk.lorbelio.p2p.databinding.PayoutSelfReceiptBinding {

    /**
     * No layouts are included, and only the receipt view is found by id, in slot 3. Slots 0..2
     * come from tagged views.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts INCLUDES;
    @Nullable
    private static final android.util.SparseIntArray VIEWS_WITH_IDS;
    static {
        INCLUDES = null;
        VIEWS_WITH_IDS = new android.util.SparseIntArray();
        VIEWS_WITH_IDS.put(dk.lorbelio.mobilepay.R.id.receipt, 3);
    }
    // views
    @NonNull
    private final android.widget.ScrollView scrollView;
    @NonNull
    private final dk.lorbelio.p2p.widget.progress.LoadingView loadingView;

    /**
     * mapBindings fills a four-slot array: slot 0 is the root FrameLayout, 1 the scroll view, 2
     * the loading view and 3 the receipt.
     */
    public GiftPayoutReceiptBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, INCLUDES, VIEWS_WITH_IDS));
    }
    private GiftPayoutReceiptBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the single observable slot, used for viewModel.loading.
        super(bindingComponent, root, 1
            , (dk.lorbelio.p2p.feature.component.receipt.Receipt) bindings[3]
            , (android.widget.FrameLayout) bindings[0]
            );
        this.scrollView = (android.widget.ScrollView) bindings[1];
        this.scrollView.setTag(null);
        this.loadingView = (dk.lorbelio.p2p.widget.progress.LoadingView) bindings[2];
        this.loadingView.setTag(null);
        this.receiptContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets only bit 0x4. Since executeBindings tests mask 0x7, this causes a full refresh of both
     * views.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only variable id 176 is applied, typed as the payout receipt view model; any other id
     * returns false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (176 == variableId) {
            setViewModel((dk.lorbelio.p2p.feature.gifts.money.receive.payout.self.GiftPayOutSelfReceiptViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the view model in payoutViewModel, the field executeBindings reads, and sets bit 0x2
     * so loading is re-fetched and re-registered.
     */
    public void setViewModel(@Nullable dk.lorbelio.p2p.feature.gifts.money.receive.payout.self.GiftPayOutSelfReceiptViewModel viewModel) {
        this.payoutViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(176);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeReceiptVisibility((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * Slot 0 is the loading LiveData registered in executeBindings. Its change sets bit 0x1, and
     * only fieldId 0 counts.
     */
    private boolean onChangeReceiptVisibility(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Snapshots and clears the flags under the lock, then re-reads loading for any of the three
     * bits. A null view model or value unboxes to false, which shows the scroll view.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelLoading = null;
        java.lang.Boolean viewModelLoadingGetValue = null;
        dk.lorbelio.p2p.feature.gifts.money.receive.payout.self.GiftPayOutSelfReceiptViewModel viewModel = payoutViewModel;
        boolean notLoading = false;

        if ((dirtyFlags & 0x7L) != 0) {

                if (viewModel != null) {
                    // read viewModel.loading
                    viewModelLoading = viewModel.getLoading();
                }
                updateLiveDataRegistration(0, viewModelLoading);


                if (viewModelLoading != null) {
                    // read viewModel.loading.getValue()
                    viewModelLoadingGetValue = viewModelLoading.getValue();
                }


                // read !viewModel.loading.getValue()
                notLoading = !androidx.databinding.ViewDataBinding.safeUnbox(viewModelLoadingGetValue);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // The two views get opposite states from the same value: loading true shows
            // loadingView and hides scrollView.
            ViewBindingAdapters.setVisible(this.scrollView, notLoading);
            ViewBindingAdapters.setVisible(this.loadingView, viewModelLoadingGetValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.loading
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
