/*
 * Binds a subscriptions list layout to a SubscriptionsPaymentsTabViewModel and a Callback. The
 * view model's loading LiveData decides which of the LoadingView and the SwipeRefreshLayout is
 * shown, and the Callback becomes the refresh action. Each setter and the LiveData observer set
 * their own dirtyFlags bit and request a rebind. executeBindings takes and clears the bits, then
 * uses masks so that only the views that depend on a changed input are written.
 */
package dk.lorbelio.p2p.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

public class SubscriptionListBinding extends SubscriptionsListBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // rv_activities has no binding tag, so it is looked up by id and placed at index 3 of the
        // mapped views.
        sViewsWithIds.put(dk.lorbelio.mobilepay.R.id.rv_activities, 3);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    /**
     * Pending-work bits: 0x1 loading LiveData changed, 0x2 callback set, 0x4 view model set, 0x8
     * full rebind.
     */
    private long dirtyFlags = -1L;
    public SubscriptionListBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Four views are mapped: 0 the root ConstraintLayout, 1 the LoadingView, 2 the
        // SwipeRefreshLayout, 3 the RecyclerView found by id.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private SubscriptionListBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (dk.lorbelio.p2p.widget.progress.LoadingView) bindings[1], (androidx.recyclerview.widget.RecyclerView) bindings[3], (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[2]);
        this.loadingView.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.refreshLayout.setTag(null);
        setRootTag(root);
        // invalidateAll sets 0x8, which lies in both masks 0xd and 0xa, so the first rebind writes
        // both visibility and the refresh action.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 4 sets the callback and id 176 the view model; other ids return false, and a value of
        // the wrong type throws ClassCastException.
        if (4 == variableId) {
            setAdapter((app.base.Callback) variable);
        }
        else if (176 == variableId) {
            setSubscriptionsViewModel((dk.lorbelio.p2p.feature.subscriptions.SubscriptionsPaymentsTabViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
    public void setAdapter(app.base.Callback adapter) {
        this.callback = adapter;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    public void setSubscriptionsViewModel(dk.lorbelio.p2p.feature.subscriptions.SubscriptionsPaymentsTabViewModel subscriptionsViewModel) {
        this.viewModel = subscriptionsViewModel;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(176);
        super.requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeHasSubscriptions((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeHasSubscriptions(androidx.lifecycle.MutableLiveData<java.lang.Boolean> HasSubscriptions, int fieldId) {
        // fieldId 0 means the LiveData value changed; setting 0x1 and returning true leads the
        // base class to schedule a rebind.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    @Override
    protected void executeBindings() {
        // Flags are copied and cleared under the lock, so changes made during the rebind set new
        // bits and trigger another pass rather than being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        app.base.Callback adapter = SubscriptionListBinding.this.callback;
        boolean subscriptionsViewModelLoadingGetValueBoolean = false;
        int subscriptionsViewModelLoadingGetValueBooleanViewGONEViewVISIBLE = 0;
        // viewModel
        dk.lorbelio.p2p.feature.subscriptions.SubscriptionsPaymentsTabViewModel subscriptionsViewModel = SubscriptionListBinding.this.viewModel;
        java.lang.Boolean subscriptionsViewModelLoadingGetValue = null;
        // viewModel.getLoading()
        LiveData<java.lang.Boolean> subscriptionsViewModelLoading = null;
        int subscriptionsViewModelLoadingGetValueBooleanViewGONE = 0;

        // 0xd joins 0x1, 0x4 and 0x8: visibility is recomputed only when the LiveData, the view
        // model or everything changed, so setting just the callback (0x2) skips this block.
        if ((dirtyFlags & 0xdL) != 0) {


                if (subscriptionsViewModel != null) {
                    // read viewModel.getLoading()
                    subscriptionsViewModelLoading = subscriptionsViewModel.getLoading();
                }
                // Re-registering on each pass moves observation to the current view model's
                // LiveData, or ends it when that is null.
                updateLiveDataRegistration(0, subscriptionsViewModelLoading);


                if (subscriptionsViewModelLoading != null) {
                    // read viewModel.getLoading().getValue()
                    subscriptionsViewModelLoadingGetValue = subscriptionsViewModelLoading.getValue();
                }


                // read ViewDataBinding.safeUnbox(viewModel.getLoading().getValue())
                subscriptionsViewModelLoadingGetValueBoolean = ViewDataBinding.safeUnbox(subscriptionsViewModelLoadingGetValue);
            if((dirtyFlags & 0xdL) != 0) {
                if(subscriptionsViewModelLoadingGetValueBoolean) {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                }
            }


                // read ViewDataBinding.safeUnbox(viewModel.getLoading().getValue()) ? View.GONE : View.VISIBLE
                subscriptionsViewModelLoadingGetValueBooleanViewGONEViewVISIBLE = ((subscriptionsViewModelLoadingGetValueBoolean) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                // read ViewDataBinding.safeUnbox(viewModel.getLoading().getValue()) ? View.VISIBLE : View.GONE
                subscriptionsViewModelLoadingGetValueBooleanViewGONE = ((subscriptionsViewModelLoadingGetValueBoolean) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0xdL) != 0) {
            this.loadingView.setVisibility(subscriptionsViewModelLoadingGetValueBooleanViewGONE);
            this.refreshLayout.setVisibility(subscriptionsViewModelLoadingGetValueBooleanViewGONEViewVISIBLE);
        }
        // 0xa joins 0x2 and 0x8, so the refresh action is set again only when the callback changes
        // or everything is rebound, not on each loading change.
        if ((dirtyFlags & 0xaL) != 0) {
            dk.lorbelio.p2p.feature.util.BindingAdapters.setOnRefreshAction(this.refreshLayout, adapter);
        }
    }
}
