package dk.lorbelio.p2p.databinding;

import android.view.View;

import bindingadapter.VisibilityBindingAdapter;

/**
 * Binds the P2P receipt screen. The loading view is shown while the receipt LiveData holds null,
 * and the user reactions component follows the view model's reactions-enabled LiveData. Dirty
 * bits: 0x1 is reactions-enabled, 0x2 is receipt, 0x4 is a new view model and 0x8 is a full
 * rebind.
 */
public class FragmentP2pReceiptBindingImpl extends P2pReceiptBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Views that have an id but no bound expression take slots 3 and 4. Slots 0 to 2 are the
        // tagged, bound views.
        sViewsWithIds.put(dk.lorbelio.mobilepay.R.id.wP2pReceipt, 3);
        sViewsWithIds.put(dk.lorbelio.mobilepay.R.id.rP2pReceipt, 4);
    }

    // views
    private final dk.lorbelio.p2p.widget.progress.LoadingView mboundView2;

    // dirty flag
    private long mDirtyFlags = -1L;

    public FragmentP2pReceiptBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 5 is the length of the bindings array, slots 0 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private FragmentP2pReceiptBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of observed LiveData fields. They use local ids 0 and 1 in
        // onFieldChange.
        super(bindingComponent, root, 2
                , (dk.lorbelio.p2p.feature.component.receipt.P2pReceiptView) bindings[4]
                , (android.widget.FrameLayout) bindings[0]
                , (android.widget.ScrollView) bindings[3]
                , (com.galbeto.design.component.userreactions.UserReactionsComponent) bindings[1]
        );

        this.mboundView2 = (dk.lorbelio.p2p.widget.progress.LoadingView) bindings[2];
        this.mboundView2.setTag(null);

        this.container.setTag(null);

        this.reactions.setTag(null);
        setRootTag(root);
        // The first pass must bind everything, so the flags start at the full-rebind bit.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is inside both read masks, 0xd and 0xe, so both views are rebound.
                mDirtyFlags = 0x8L;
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 176 selects the view model. Any other id is refused with false.
        if (176 == variableId) {
            setViewModel((dk.lorbelio.p2p.feature.activity.general.p2p.P2pPaymentReceiptViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(dk.lorbelio.p2p.feature.activity.general.p2p.P2pPaymentReceiptViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // 0x4 is inside both masks, so a new view model re-reads both LiveData sources.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(176);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLoadingLiveData((dk.lorbelio.p2p.feature.base.livedata.NonNullLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeReceiptLiveData((androidx.lifecycle.MutableLiveData<dk.lorbelio.p2p.feature.money.send.p2p.confirm.model.P2pReceipt>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLoadingLiveData(dk.lorbelio.p2p.feature.base.livedata.NonNullLiveData<java.lang.Boolean> LoadingLiveData, int fieldId) {
        // fieldId 0 means the LiveData value changed. Returning true requests a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeReceiptLiveData(androidx.lifecycle.MutableLiveData<dk.lorbelio.p2p.feature.money.send.p2p.confirm.model.P2pReceipt> ReceiptLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are taken and zeroed under the lock. A change that arrives during this pass
            // sets new bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        dk.lorbelio.p2p.feature.activity.general.p2p.P2pPaymentReceiptViewModel viewModel = this.viewModel;
        // viewModel.getReceipt().getValue()
        dk.lorbelio.p2p.feature.money.send.p2p.confirm.model.P2pReceipt viewModelReceiptLiveDataValue = null;
        androidx.lifecycle.MutableLiveData<dk.lorbelio.p2p.feature.money.send.p2p.confirm.model.P2pReceipt> viewModelReceiptLiveData = null;
        // viewModel.getReceipt().getValue() == null
        boolean viewModelReceiptLiveDataValueNull = false;
        dk.lorbelio.p2p.feature.base.livedata.NonNullLiveData<java.lang.Boolean> viewModelUserReactionsEnabledLiveData = null;
        // viewModel.getReactionsEnabled().getValue()
        java.lang.Boolean viewModelUserReactionsEnabledLiveDataValue = null;

        if ((dirtyFlags & 0xfL) != 0) {
            // 0xd = 0x8 | 0x4 | 0x1: a full rebind, a new view model or a reactions-enabled
            // change.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getReactionsEnabled()
                        viewModelUserReactionsEnabledLiveData = viewModel.getReactionsEnabled();
                    }
                // This runs even with null, so an earlier LiveData stops being observed once the
                // view model is gone.
                updateLiveDataRegistration(0, viewModelUserReactionsEnabledLiveData);


                if (viewModelUserReactionsEnabledLiveData != null) {
                    // read viewModel.getReactionsEnabled().getValue()
                    viewModelUserReactionsEnabledLiveDataValue = viewModelUserReactionsEnabledLiveData.getValue();
                }
            }
            // 0xe = 0x8 | 0x4 | 0x2: a full rebind, a new view model or a receipt change.
            if ((dirtyFlags & 0xeL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getReceipt()
                        viewModelReceiptLiveData = viewModel.getReceipt();
                    }
                updateLiveDataRegistration(1, viewModelReceiptLiveData);


                if (viewModelReceiptLiveData != null) {
                    // read viewModel.getReceipt().getValue()
                    viewModelReceiptLiveDataValue = viewModelReceiptLiveData.getValue();
                }


                // read viewModel.getReceipt().getValue() == null
                viewModelReceiptLiveDataValueNull = (viewModelReceiptLiveDataValue) == (null);
            }
        }
        // batch finished
        if ((dirtyFlags & 0xeL) != 0) {
            // The loading view shows exactly while the receipt is null. That includes when there
            // is no view model or no LiveData.
            VisibilityBindingAdapter.setVisible(this.mboundView2, viewModelReceiptLiveDataValueNull);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // The Boolean is null when there is no view model or no LiveData, and it is passed on
            // as is.
            VisibilityBindingAdapter.setVisible(this.reactions, viewModelUserReactionsEnabledLiveDataValue);
        }
    }
}
