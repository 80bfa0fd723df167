package dk.lorbelio.p2p.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import dk.lorbelio.mobilepay.R;
import dk.lorbelio.p2p.generated.callback.PositionClickListener;

/**
 * Binds the regain-access info screen. Two buttons are routed through position ids, and a loading
 * view swaps with the content container based on viewModel.loading.
 */
public class FragmentRegainAccessInfoBindingImpl extends RegainAccessInfoBinding  implements PositionClickListener.PositionClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Views with no expression take slots 5–7, after the root (0) and the four bound views
        // (1–4). That is why mapBindings is asked for 8 slots.
        sViewsWithIds.put(R.id.data_frame, 5);
        sViewsWithIds.put(R.id.tv_regain_access_info_title, 6);
        sViewsWithIds.put(R.id.tv_regain_access_info_description, 7);
    }
    // views
    @NonNull
    private final ConstraintLayout root;
    // listeners
    @Nullable
    private final View.OnClickListener mCallback1;
    @Nullable
    private final View.OnClickListener mCallback0;

    public FragmentRegainAccessInfoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentRegainAccessInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the number of observed local fields. Only the loading LiveData uses one, in slot 0.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[2]
            , (android.widget.Button) bindings[3]
            , (android.widget.ScrollView) bindings[5]
            , (dk.lorbelio.p2p.widget.progress.LoadingView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            );
        // Clears the tags mapBindings used to locate these views.
        this.primaryButton.setTag(null);
        this.secondaryButton.setTag(null);
        this.loadingView.setTag(null);
        this.root = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.root.setTag(null);
        this.container.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new PositionClickListener(this, 2);
        mCallback0 = new PositionClickListener(this, 1);
        // Replaces the all-ones initial flags with the single full-invalidation bit, so the first
        // pass sets both listeners and visibility.
        invalidateAll();
    }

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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 176 is the id this class treats as viewModel. Any other id is reported as not set.
        if (176 == variableId) {
            setViewModel((dk.lorbelio.p2p.feature.regainaccess.info.RegainAccessInfoViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable dk.lorbelio.p2p.feature.regainaccess.info.RegainAccessInfoViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Flag 0x2 falls inside the 0x7 mask, so the next pass reads loading from the new
            // model.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(176);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the LiveData registered by updateLiveDataRegistration(0, ...) in
                // executeBindings.
                return onChangeViewModelLoading((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelLoading(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelLoading, int fieldId) {
        // Only fieldId 0, a change of the whole value, marks loading dirty.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void onPositionClick(int position, View v) {
        switch(position) {
            case 1: {
                dk.lorbelio.p2p.feature.regainaccess.info.RegainAccessInfoViewModel viewModel = FragmentRegainAccessInfoBindingImpl.this.viewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.startRegainAccess();
                }
                break;
            }
            case 2: {
                dk.lorbelio.p2p.feature.regainaccess.info.RegainAccessInfoViewModel viewModel = FragmentRegainAccessInfoBindingImpl.this.viewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onContinueClicked();
                }
                break;
            }
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and cleared under the lock. A change arriving during the pass sets
            // fresh flags for another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean viewModelLoadingGetValue = null;
        dk.lorbelio.p2p.feature.regainaccess.info.RegainAccessInfoViewModel viewModel = FragmentRegainAccessInfoBindingImpl.this.viewModel;
        boolean viewModelLoadingAndroidxDatabindingViewDataBindingSafeUnboxViewModelLoadingGetValue = false;
        LiveData<java.lang.Boolean> viewModelLoading = null;

        // 0x7 = loading | viewModel | full invalidation. Any of these rereads loading and
        // re-registers slot 0, so replacing the model moves the observation to the new LiveData.
        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.loading
                    viewModelLoading = viewModel.getLoadingState();
                }
                updateLiveDataRegistration(0, viewModelLoading);


                // A null LiveData or null value unboxes to false, so the container is treated as
                // "not loading".
                if (viewModelLoading != null) {
                    // read viewModel.loading.getValue()
                    viewModelLoadingGetValue = viewModelLoading.getValue();
                }


                // read viewModel.loading.getValue() != true
                viewModelLoadingAndroidxDatabindingViewDataBindingSafeUnboxViewModelLoadingGetValue = !androidx.databinding.ViewDataBinding.safeUnbox(viewModelLoadingGetValue);
        }
        // Listeners never change, so they are set only on full invalidation (0x4), not on model or
        // loading changes.
        if ((dirtyFlags & 0x4L) != 0) {

            this.primaryButton.setOnClickListener(mCallback0);
            this.secondaryButton.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // The container gets the opposite of the loading value.
            dk.lorbelio.p2p.feature.util.BindingAdapters.setVisible(this.loadingView, viewModelLoadingGetValue);
            dk.lorbelio.p2p.feature.util.BindingAdapters.setVisible(this.container, viewModelLoadingAndroidxDatabindingViewDataBindingSafeUnboxViewModelLoadingGetValue);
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
