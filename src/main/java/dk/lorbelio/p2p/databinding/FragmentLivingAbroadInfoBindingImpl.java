package dk.lorbelio.p2p.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import dk.lorbelio.p2p.feature.util.BindingAdaptersKt;
import dk.lorbelio.p2p.feature.identification.fullid.livingabroad.info.LivingAbroadInfoViewModel;

/**
 * Binds a LivingAbroadInfoViewModel. Dirty bits: 0x1 means loading changed, 0x2 means the
 * buttonEnabled LiveData changed, 0x4 means the model was set, and 0x8 means a full invalidation.
 */
public class FragmentLivingAbroadInfoBindingImpl extends dk.lorbelio.p2p.databinding.LivingAbroadInfoBinding implements dk.lorbelio.p2p.generated.callback.PositionClickListener.PositionClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts. Eight views in slots 5 to 12 are reached by id only.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(dk.lorbelio.mobilepay.R.id.root, 5);
        sViewsWithIds.put(dk.lorbelio.mobilepay.R.id.ivDocumentStatus, 6);
        sViewsWithIds.put(dk.lorbelio.mobilepay.R.id.tvDocumentStatus, 7);
        sViewsWithIds.put(dk.lorbelio.mobilepay.R.id.tvHeader, 8);
        sViewsWithIds.put(dk.lorbelio.mobilepay.R.id.tvInfo1, 9);
        sViewsWithIds.put(dk.lorbelio.mobilepay.R.id.tvInfo2, 10);
        sViewsWithIds.put(dk.lorbelio.mobilepay.R.id.tvInfoPoints, 11);
        sViewsWithIds.put(dk.lorbelio.mobilepay.R.id.tvInfo3, 12);
    }
    // dirty flags, all set until the first binding pass
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    private final dk.lorbelio.p2p.widget.progress.LoadingView loadingView;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback24;

    public FragmentLivingAbroadInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 slots: 0 is the root, 1 to 4 are views bound here, and 5 to 12 are id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private FragmentLivingAbroadInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are two observable local fields: id 0 holds info.getLoading() and id 1 holds
        // info.getButtonEnabled().
        super(bindingComponent, root, 2
            , (android.widget.Button) bindings[3]
            , (androidx.constraintlayout.widget.Group) bindings[2]
            , (android.widget.ImageView) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[11]
            , (dk.lorbelio.p2p.widget.scroll.FadingBottomEdgeScrollView) bindings[1]
            );
        this.actionButton.setTag(null);
        this.contentGroup.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.loadingView = (dk.lorbelio.p2p.widget.progress.LoadingView) bindings[4];
        this.loadingView.setTag(null);
        this.scrollView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback24 = new dk.lorbelio.p2p.generated.callback.PositionClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 lies inside both the 0xd and 0xe masks, so a full invalidation recomputes
                // both LiveData reads.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 176 is accepted. Other ids return false.
        if (176 == variableId) {
            setInfo((LivingAbroadInfoViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setInfo(@Nullable LivingAbroadInfoViewModel Info) {
        this.mViewModel = Info;
        synchronized(this) {
            // 0x4 is in both the 0xd and 0xe masks, so a new model re-reads both LiveData objects.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(176);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local ids follow the registration order in executeBindings: 0 is loading and 1
                // is buttonEnabled.
                return onChangeIsEligibleLiveData((dk.lorbelio.p2p.feature.base.livedata.NonNullLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeOtherLiveData((dk.lorbelio.p2p.feature.base.livedata.NonNullLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIsEligibleLiveData(dk.lorbelio.p2p.feature.base.livedata.NonNullLiveData<java.lang.Boolean> LiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeOtherLiveData(dk.lorbelio.p2p.feature.base.livedata.NonNullLiveData<java.lang.Boolean> LiveData, int fieldId) {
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
        // The flags are snapshotted and cleared under the lock, so changes during the pass set
        // bits for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        dk.lorbelio.p2p.feature.base.livedata.NonNullLiveData<java.lang.Boolean> loading = null;
        dk.lorbelio.p2p.feature.base.livedata.NonNullLiveData<java.lang.Boolean> isEligible = null;
        dk.lorbelio.p2p.feature.identification.fullid.livingabroad.info.LivingAbroadInfoViewModel info = this.mViewModel;
        java.lang.Boolean loadingBoolean = null;
        java.lang.Boolean isEligibleBoolean = null;
        boolean loadingBooleanGetValue = false;
        boolean loadingBooleanGetValueBooleanFalseViewVISIBLEViewGONE = false;

        if ((dirtyFlags & 0xfL) != 0) {

            // 0xd is 0x8, 0x4 and 0x1. loading is not re-read when only buttonEnabled changed.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (info != null) {
                        // read info.loading
                        loading = info.getLoading();
                    }
                    // A null registration removes the observer from a previous model's loading.
                    updateLiveDataRegistration(0, loading);


                    if (loading != null) {
                        // read info.loading.getValue()
                        loadingBoolean = loading.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(info.loading.getValue())
                    loadingBooleanGetValue = androidx.databinding.ViewDataBinding.safeUnbox(loadingBoolean);
                    // read !androidx.databinding.ViewDataBinding.safeUnbox(info.loading.getValue())
                    loadingBooleanGetValueBooleanFalseViewVISIBLEViewGONE = !loadingBooleanGetValue;
            }
            // 0xe is 0x8, 0x4 and 0x2. buttonEnabled is not re-read when only loading changed.
            if ((dirtyFlags & 0xeL) != 0) {

                    if (info != null) {
                        // read info.buttonEnabled
                        isEligible = info.getButtonEnabled();
                    }
                    // A null registration removes the observer from a previous model's
                    // buttonEnabled.
                    updateLiveDataRegistration(1, isEligible);


                    if (isEligible != null) {
                        // read info.buttonEnabled.getValue()
                        isEligibleBoolean = isEligible.getValue();
                    }
            }
        }
        if ((dirtyFlags & 0x8L) != 0) {

            this.actionButton.setOnClickListener(mCallback24);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // contentGroup follows buttonEnabled directly, so the value passed may be null.
            BindingAdaptersKt.setVisibilityNullable(this.contentGroup, isEligibleBoolean);
        }
        // This uses the same mask as the loading read, so only fresh values are applied. safeUnbox
        // turns a null value into false, so the button and scroll view get true.
        if ((dirtyFlags & 0xdL) != 0) {

            BindingAdaptersKt.setVisibility(this.actionButton, loadingBooleanGetValueBooleanFalseViewVISIBLEViewGONE);
            BindingAdaptersKt.setVisibilityNullable(this.loadingView, loadingBoolean);
            BindingAdaptersKt.setVisibility(this.scrollView, loadingBooleanGetValueBooleanFalseViewVISIBLEViewGONE);
        }
    }
    // Listener Stub Implementations
    // callbacks
    @Override
    public final void onPositionClick(int callbackArg_0, android.view.View callbackArg_1) {
        // localize variables for thread safety
        // info
        dk.lorbelio.p2p.feature.identification.fullid.livingabroad.info.LivingAbroadInfoViewModel info = this.mViewModel;
        // viewModel is copied once so the null check and the call see the same object.
        boolean infoJavaLangObjectNull = false;

        infoJavaLangObjectNull = (info) != (null);
        // Every click is forwarded to onActionClick regardless of source or view. Without a model
        // it does nothing.
        if (infoJavaLangObjectNull) {


            info.resetUploadState();
        }
    }
}
