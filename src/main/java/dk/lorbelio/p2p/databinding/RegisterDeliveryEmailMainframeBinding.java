/*
 * Binds an email-registration screen's view model to two views that swap: the loading view takes
 * the Boolean of the model's isLoading() LiveData and the scroll view takes its inverse.
 * setViewModel and changes in that LiveData set dirty bits and ask for a rebind. executeBindings
 * reads and clears the bits under the lock, re-registers the LiveData in observer slot 0 and
 * updates both views. The constructor ends with invalidateAll, so the first pass always sets both
 * visibilities.
 */
package dk.lorbelio.p2p.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import dk.lorbelio.p2p.feature.util.BindingAdapters;
import dk.lorbelio.mobilepay.R;
import dk.lorbelio.p2p.feature.online.delivery.registration.email.mainframe.RegisterDeliveryEmailMainframeViewModel;
import dk.lorbelio.p2p.widget.progress.LoadingView;

public class RegisterDeliveryEmailMainframeBinding extends RegisterDeliveryEmailBinding  {

    private static final IncludedLayouts sIncludes = null;
    /**
     * The two buttons are found by id at indexes 4 and 5; indexes 0 to 3 are the root layout,
     * loading view, scroll view and container, which the constructor un-tags.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.bConfirm, 4);
        sViewsWithIds.put(R.id.bCancel, 5);
    }
    private final LoadingView loadingView;
    private final CoordinatorLayout rootLayout;
    /**
     * Bits: 1 is a loading LiveData change, 2 a new view model and 4 a full invalidation;
     * executeBindings acts when any bit in mask 7 is set.
     */
    private long mDirtyFlags = -1L;

    public RegisterDeliveryEmailMainframeBinding(DataBindingComponent bindingComponent, View root) {
        // Six binding slots, one for each index 0 to 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private RegisterDeliveryEmailMainframeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (TextView) bindings[5]
            , (Button) bindings[4]
            , (ScrollView) bindings[2]
            , (LinearLayout) bindings[3]
            );
        // The root layout and the loading view are held in this class rather than passed to the
        // parent; their tags are cleared like those of the other mapped views.
        this.rootLayout = (CoordinatorLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.loadingView = (LoadingView) bindings[1];
        this.loadingView.setTag(null);
        this.scrollView.setTag(null);
        this.container.setTag(null);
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
        // Only fieldId 0 marks bit 1 and reports a change; any other id is ignored.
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
        if (176 == variableId) {
            setViewModel((RegisterDeliveryEmailMainframeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(RegisterDeliveryEmailMainframeViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 2 makes the next pass call isLoading() on the new model.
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
        RegisterDeliveryEmailMainframeViewModel mViewModel = this.mViewModel;
        Boolean viewLoadingLoading = null;
        LiveData<Boolean> viewModelLoading = null;
        boolean viewLoadingLoadingInverseValue = false;
        if ((dirtyFlags & 7) != 0) {
            if (mViewModel != null) {
                viewModelLoading = mViewModel.isLoading();
            }
            // Re-points slot 0 at the current LiveData; a null view model passes null and stops
            // observing the old one.
            updateLiveDataRegistration(0, viewModelLoading);


            if (viewModelLoading != null) {
                viewLoadingLoading = viewModelLoading.getValue();
            }
            // safeUnbox turns null into false, so with no model or no value the inverse is true
            // and the scroll view is given true. Example: a value of true gives the loading view
            // true and the scroll view false.
            viewLoadingLoadingInverseValue = !ViewDataBinding.safeUnbox(viewLoadingLoading);
        }
        if ((dirtyFlags & 7) != 0) {
            // The loading view gets the raw Boolean, which may be null, while the scroll view
            // always gets a primitive.
            BindingAdapters.setVisible(this.loadingView, viewLoadingLoading);
            BindingAdapters.setVisible(this.scrollView, viewLoadingLoadingInverseValue);
        }
    }
}
