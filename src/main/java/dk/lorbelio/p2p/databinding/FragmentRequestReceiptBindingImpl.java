package dk.lorbelio.p2p.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import binding.ViewBindingAdapter;

import dk.lorbelio.p2p.feature.request.repository.model.RequestReceipt;
import dk.lorbelio.p2p.feature.request.ui.receipt.RequestReceiptViewModel;

/**
 * The loading view stays visible until a receipt exists. User reactions show only when the error
 * flag is true and reactions are enabled.
 */
public class FragmentRequestReceiptBindingImpl extends FragmentRequestReceiptBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(dk.lorbelio.mobilepay.R.id.svReceipt, 3);
        sViewsWithIds.put(dk.lorbelio.mobilepay.R.id.rReceipt, 4);
    }
    // views
    private final dk.lorbelio.p2p.widget.progress.LoadingView mboundView2;

    private long mDirtyFlags = -1L;
    public FragmentRequestReceiptBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The array has 5 slots: container 0, reactions 1, loading view 2, scroll view 3, receipt
        // 4.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentRequestReceiptBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2
                , (dk.lorbelio.p2p.feature.component.receipt.P2pReceiptView) bindings[4]
                , (android.widget.FrameLayout) bindings[0]
                , (android.widget.ScrollView) bindings[3]
                , (com.galbeto.design.component.userreactions.UserReactionsComponent) bindings[1]
        );
        this.mboundView2 = (dk.lorbelio.p2p.widget.progress.LoadingView) bindings[2];
        this.mboundView2.setTag(null);
        this.containerLayout.setTag(null);
        this.reactionsView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Slot 0 is registered in executeBindings() with getReceiptFinished(), so this method sees changes of the finished flag and
     * sets 0x1.
     */
    private boolean onChangeIsLoading(androidx.lifecycle.LiveData<Boolean> IsLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeReceipt(MutableLiveData<RequestReceipt> Receipt, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeIsLoading((androidx.lifecycle.LiveData<Boolean>) object, fieldId);
            case 1 :
                return onChangeReceipt((MutableLiveData<RequestReceipt>) object, fieldId);
        }
        return false;
    }


    @Override
    public void invalidateAll() {
        synchronized (this) {
                mDirtyFlags = 0x8L;
        }
        requestRebind();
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
    public boolean setVariable(int variableId , Object variable)  {
        boolean variableSet = true;
        if (176 == variableId) {
            setViewModel((RequestReceiptViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(RequestReceiptViewModel ViewModel) {
        this.receiptViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(176);
        super.requestRebind();
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // 0x1: error flag changed, 0x2: receipt changed, 0x4: view model set, 0x8: full rebind
        RequestReceiptViewModel currentViewModel = this.receiptViewModel;
        boolean isError;
        boolean hasNoReceipt;
        if ((dirtyFlags & 0xfL) != 0L) {
            // 0xd is 0x1, 0x4 and 0x8; a receipt change alone does not re-read the error flag.
            long errorFlags = dirtyFlags & 0xdL;
            if (errorFlags != 0L) {
                LiveData currentViewModelIsError;
                if (currentViewModel != null) {
                    currentViewModelIsError = currentViewModel.getReceiptFinished();
                } else {
                    currentViewModelIsError = null;
                }
                updateLiveDataRegistration(0, currentViewModelIsError);
                isError = ViewDataBinding.safeUnbox(currentViewModelIsError != null ? (Boolean) currentViewModelIsError.getValue() : null);
                if (errorFlags != 0L) {
                    // 0x20 exists only in the local copy and gates the isUserReactionsEnabled()
                    // call below.
                    if (isError) {
                        dirtyFlags |= 0x20L;
                    } else {
                        dirtyFlags |= 0x10L;
                    }
                }
            } else {
                isError = false;
            }
            if ((dirtyFlags & 0xeL) != 0L) {
                LiveData currentViewModelReceipt3;
                if (currentViewModel != null) {
                    currentViewModelReceipt3 = currentViewModel.getReceipt();
                } else {
                    currentViewModelReceipt3 = null;
                }
                // Starts true and clears only for a non-null receipt; a null view model or
                // LiveData keeps the loading view visible.
                hasNoReceipt = true;
                updateLiveDataRegistration(1, currentViewModelReceipt3);
                if ((currentViewModelReceipt3 != null ? (RequestReceipt) currentViewModelReceipt3.getValue() : null) != null) {
                    hasNoReceipt = false;
                }
            } else {
                hasNoReceipt = false;
            }
        } else {
            hasNoReceipt = false;
            isError = false;
        }
        // Reactions-enabled is only queried when the error flag is true.
        boolean currentViewModelUserReactionsEnabled = (0x20L & dirtyFlags) != 0L && currentViewModel != null ? currentViewModel.isUserReactionsEnabled() : false;
        long reactionFlags = 0xdL & dirtyFlags;
        // Examples: error true and enabled true gives visible; error false gives hidden whatever
        // the enabled value.
        boolean showUserReactions = reactionFlags != 0L && isError ? currentViewModelUserReactionsEnabled : false;
        // 0xe is 0x2, 0x4 and 0x8. Loading view visibility follows receipt presence, not a loading
        // LiveData.
        if ((dirtyFlags & 0xeL) != 0L) {
                ViewBindingAdapter.setVisible(this.mboundView2, hasNoReceipt);
        }
        if (reactionFlags != 0L) {
                ViewBindingAdapter.setVisible(this.reactionsView, showUserReactions);
        }
    }
}
