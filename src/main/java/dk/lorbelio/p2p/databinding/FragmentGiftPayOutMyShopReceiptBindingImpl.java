package dk.lorbelio.p2p.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import dk.lorbelio.p2p.feature.util.BindingAdaptersKt;
import dk.lorbelio.p2p.feature.gifts.money.receive.payout.myshop.GiftPayOutMyShopReceiptViewModel;

/**
 * Binds a GiftPayOutMyShopReceiptViewModel's loading state to the scroll view and the loading
 * view. Dirty bits: 0x1 means loading changed, 0x2 means the model was set, and 0x4 means a full
 * invalidation.
 */
public class FragmentGiftPayOutMyShopReceiptBindingImpl extends dk.lorbelio.p2p.databinding.ReceiptFrameBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts. The receipt view at slot 3 is reached by id only.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(dk.lorbelio.mobilepay.R.id.receipt, 3);
    }
    // dirty flags, all set until the first binding pass
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final android.widget.ScrollView scrollView;
    @NonNull
    private final dk.lorbelio.p2p.widget.progress.LoadingView loadingView;

    public FragmentGiftPayOutMyShopReceiptBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // There are four slots: 0 is the container root, 1 the scroll view, 2 the loading view and
        // 3 the receipt.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentGiftPayOutMyShopReceiptBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (dk.lorbelio.p2p.feature.component.receipt.Receipt) bindings[3]
            , (android.widget.FrameLayout) bindings[0]
            );
        this.scrollView = (android.widget.ScrollView) bindings[1];
        this.scrollView.setTag(null);
        this.loadingView = (dk.lorbelio.p2p.widget.progress.LoadingView) bindings[2];
        this.loadingView.setTag(null);
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 lies inside the 0x7 mask, so a full invalidation recomputes both
                // visibilities.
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
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 176 is accepted. Other ids return false.
        if (176 == variableId) {
            setMyShop((GiftPayOutMyShopReceiptViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setMyShop(@Nullable GiftPayOutMyShopReceiptViewModel MyShop) {
        this.mViewModel = MyShop;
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
                // Local id 0 is the loading LiveData registered in executeBindings.
                return onChangeLiveData((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLiveData(androidx.lifecycle.MutableLiveData<java.lang.Boolean> LiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are snapshotted and cleared under the lock, so bits set during the pass
        // survive for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        dk.lorbelio.p2p.feature.gifts.money.receive.payout.myshop.GiftPayOutMyShopReceiptViewModel myShop = this.mViewModel;
        LiveData<java.lang.Boolean> loading = null;
        java.lang.Boolean loadingBoolean = null;
        boolean loadingBooleanBooleanFalse = false;
        boolean loadingBooleanViewVISIBLEViewGONE = false;

        if ((dirtyFlags & 0x7L) != 0) {


            if (myShop != null) {
                // read myShop.loading
                loading = myShop.getLoading();
            }
            // Registering null when there is no model drops the observer on any earlier LiveData.
            updateLiveDataRegistration(0, loading);


            // A missing model or value leaves loadingBoolean null. safeUnbox maps that to false,
            // so the scroll view gets true.
            if (loading != null) {
                // read myShop.loading.getValue()
                loadingBoolean = loading.getValue();
            }


            // read androidx.databinding.ViewDataBinding.safeUnbox(myShop.loading.getValue())
            loadingBooleanBooleanFalse = androidx.databinding.ViewDataBinding.safeUnbox(loadingBoolean);
            // read !androidx.databinding.ViewDataBinding.safeUnbox(myShop.loading.getValue())
            loadingBooleanViewVISIBLEViewGONE = !loadingBooleanBooleanFalse;
        }
        // This uses the same mask as the read block, so only freshly computed values are applied.
        if ((dirtyFlags & 0x7L) != 0) {

            BindingAdaptersKt.setVisibility(this.scrollView, loadingBooleanViewVISIBLEViewGONE);
            BindingAdaptersKt.setVisibilityNullable(this.loadingView, loadingBoolean);
        }
    }
}
