/*
 * Binds a web page screen's view model to its web view: the Boolean held by the model's loading
 * LiveData is passed to BindingAdapters.setVisible for the web view. Setting the view model or a
 * change in that LiveData marks a dirty bit and asks for a rebind. executeBindings then reads and
 * clears the bits, re-registers observer slot 0 and applies the value.
 */
package dk.lorbelio.p2p.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LiveData;

import dk.lorbelio.p2p.feature.util.BindingAdapters;
import dk.lorbelio.mobilepay.R;
import dk.lorbelio.p2p.feature.online.payment.threedsecure.OnlineThreeDSecureViewModel;
import dk.lorbelio.p2p.widget.progress.LoadingView;

public class OnlineThreeDSecureBinding extends ThreeDSecureWebBinding  {

    private static final IncludedLayouts sIncludes = null;
    /**
     * Only the loading view is found by id, at index 2; indexes 0 and 1 are the coordinator and
     * the web view, whose tags the constructor clears.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.lvOnlineThreeDSecure, 2);
    }
    /**
     * Bit 1 marks a loading LiveData change, bit 2 a new view model and bit 4 a full invalidation;
     * mask 7 in executeBindings covers all three.
     */
    private long mDirtyFlags = -1L;

    public OnlineThreeDSecureBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private OnlineThreeDSecureBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (LoadingView) bindings[2]
            , (CoordinatorLayout) bindings[0]
            , (WebView) bindings[1]
            );
        this.coordinator.setTag(null);
        this.webView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.mDirtyFlags != 0) {
            return true;
        }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 4 alone is enough to make the next pass do all its work, since it lies
                // inside mask 7.
                this.mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLiveData((androidx.lifecycle.MutableLiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLiveData(androidx.lifecycle.MutableLiveData<Boolean> LiveData, int fieldId) {
        // Only fieldId 0 sets bit 1 and returns true; other ids leave the flags untouched and
        // report no change.
        if (fieldId == 0) {
            synchronized(this) {
                    this.mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Any id other than 176 returns false; a value of the wrong type fails the cast.
        if (176 == variableId) {
            setViewModel((OnlineThreeDSecureViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(OnlineThreeDSecureViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(176);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        OnlineThreeDSecureViewModel mViewModel = this.mViewModel;
        Boolean viewLoadLoading = null;
        LiveData<Boolean> viewModelLoading = null;
        if ((dirtyFlags & 7) != 0) {
            if (mViewModel != null) {
                viewModelLoading = mViewModel.getLoading();
            }
            // Points slot 0 at the current loading LiveData so its updates reach onFieldChange;
            // with no view model this passes null and drops the earlier observer.
            updateLiveDataRegistration(0, viewModelLoading);


            if (viewModelLoading != null) {
                viewLoadLoading = viewModelLoading.getValue();
            }
        }
        if ((dirtyFlags & 7) != 0) {
            // The Boolean is passed on without unboxing, so it is null when there is no view model
            // or the LiveData holds no value yet.
            BindingAdapters.setVisible(this.webView, viewLoadLoading);
        }
    }
}
