/*
 * Binds a passcode login screen to a SubscriptionsLoginViewModel so that one inner layout is shown
 * while the model's loading LiveData is false, and a LoadingView is given the loading value
 * itself. Setting the model, or a change in that LiveData, ORs a bit into mDirtyFlags and requests
 * a rebind. executeBindings takes and clears the bits, re-registers the LiveData and applies both
 * visibilities. The other views in the layout are only located and passed to the base class, not
 * bound to data here.
 */
package dk.lorbelio.p2p.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import dk.lorbelio.p2p.databinding.VisibilityAdapter;

import dk.lorbelio.mobilepay.R;
import dk.lorbelio.p2p.feature.base.livedata.NonNullLiveData;
import dk.lorbelio.p2p.ui.login.BaseLoginViewModel;
import dk.lorbelio.p2p.ui.recurring.SubscriptionsLoginViewModel;
import dk.lorbelio.p2p.widget.imageview.UserImageView;
import dk.lorbelio.p2p.widget.keyboard.CustomKeyboardView;
import dk.lorbelio.p2p.widget.passcode.PasscodeView;
import dk.lorbelio.p2p.widget.progress.LoadingView;

public class LoginPasscodeBinding extends RecurringPasscodeBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    /**
     * Bit 1 means the loading LiveData changed, bit 2 means the model was replaced and bit 4 means
     * a full rebind; every test uses mask 7, so any pending bit rebinds both visibilities.
     */
    private long mDirtyFlags;
    /**
     * Holds the root view from slot 0, which is distinct from the inherited rootLayout in slot 2
     * that executeBindings toggles; this field only has its tag cleared.
     */
    private final LinearLayout rootLayout;
    private final LoadingView loadingView;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.uiv_image, 3);
        sparseIntArray.put(R.id.tv_name, 4);
        sparseIntArray.put(R.id.tv_phone, 5);
        sparseIntArray.put(R.id.pv_passcode, 6);
        sparseIntArray.put(R.id.fingerprint_wrapper, 7);
        sparseIntArray.put(R.id.tv_fingerprint_info, 8);
        sparseIntArray.put(R.id.tv_password_info, 9);
        sparseIntArray.put(R.id.keyboard, 10);
    }

    public LoginPasscodeBinding(DataBindingComponent bindingComponent, View view) {
        // Locates 11 views: slots 0 to 2 are the root, the loading view and the inner layout, and
        // slots 3 to 10 are the id-only views listed in sViewsWithIds.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 11, sIncludes, sViewsWithIds));
    }

    private LoginPasscodeBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The 1 declares one observed field, local id 0, the loading LiveData.
        super(bindingComponent, view, 1, (LinearLayout) bindings[2], (FrameLayout) bindings[7], (CustomKeyboardView) bindings[10], (PasscodeView) bindings[6], (TextView) bindings[8], (TextView) bindings[4], (TextView) bindings[9], (TextView) bindings[5], (UserImageView) bindings[3]);
        this.mDirtyFlags = -1L;
        super.rootLayout.setTag(null);
        LinearLayout linearLayout = (LinearLayout) bindings[0];
        this.rootLayout = linearLayout;
        linearLayout.setTag(null);
        LoadingView loadingView = (LoadingView) bindings[1];
        this.loadingView = loadingView;
        loadingView.setTag(null);
        setRootTag(view);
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
            // Assigning 4 drops any pending bits without loss, since the only mask used is 7.
            this.mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            return false;
        }
        // Local field 0 is the loading LiveData registered in executeBindings.
        return onChangeLoading((NonNullLiveData) object, fieldId);
    }

    private boolean onChangeLoading(NonNullLiveData<Boolean> loading, int fieldId) {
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
        // 176 is the id setViewModel reports; any other id returns false.
        if (176 != variableId) {
            return false;
        }
        // The cast throws ClassCastException for any other model type.
        setViewModel((SubscriptionsLoginViewModel) variable);
        return true;
    }

    public void setViewModel(SubscriptionsLoginViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // ORs bit 2 into the pending flags, and the rebind it requests re-registers the
            // loading LiveData of the new model.
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(176);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // Read through the base type, because only getLoading is needed here.
        BaseLoginViewModel viewModel = this.viewModel;
        long viewModelDirty = dirtyFlags & 7;
        boolean notLoading = false;
        Boolean loading = null;
        if (viewModelDirty != 0) {
            NonNullLiveData<Boolean> loadingLiveData = viewModel != null ? viewModel.getLoading() : null;
            // Registers the current model's LiveData as field 0, or null when there is no model,
            // which stops observing the previous one.
            updateLiveDataRegistration(0, loadingLiveData);
            if (loadingLiveData != null) {
                loading = loadingLiveData.getValue();
            }
            // A null value counts as not loading, so before a model is set notLoading is true and
            // the inner layout is asked to show.
            notLoading = !ViewDataBinding.safeUnbox(loading);
        }
        if (viewModelDirty != 0) {
            // With a non-null value the two views get opposite values: loading true gives the
            // inner layout false and the loading view true, while a null loading is passed to the
            // loading view as is.
            VisibilityAdapter.setVisibility(super.rootLayout, notLoading);
            VisibilityAdapter.setVisibility(this.loadingView, loading);
        }
    }
}
