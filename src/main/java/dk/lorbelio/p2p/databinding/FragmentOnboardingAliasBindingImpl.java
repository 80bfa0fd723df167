package dk.lorbelio.p2p.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import bindings.VisibilityBindingAdapters;
import dk.lorbelio.p2p.feature.base.livedata.NonNullLiveData;
import dk.lorbelio.p2p.feature.onboarding.alias.AliasViewModel;

/**
 * Binds AliasViewModel to the alias onboarding layout. Four LiveData fields are observed, and the
 * phone number input is two-way bound to aliasInput.
 */
public class FragmentOnboardingAliasBindingImpl extends OnboardingAliasBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * These views have an id but no binding expression. They take indices 5–8 after the bound
     * views 0–4, so the bindings array has 9 slots.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(dk.lorbelio.mobilepay.R.id.tv_alias_header, 5);
        sViewsWithIds.put(dk.lorbelio.mobilepay.R.id.w_alias_input, 6);
        sViewsWithIds.put(dk.lorbelio.mobilepay.R.id.tv_alias_info, 7);
        sViewsWithIds.put(dk.lorbelio.mobilepay.R.id.custom_keyboard, 8);
    }
    // views
    private final android.widget.FrameLayout rootLayout;
    // listeners
    private InverseBindingListener aliasTextAttrChanged = new InverseBindingListener() {
        // Runs when the phone number input's text changes and pushes that text back into
        // viewModel.aliasInput. Nothing happens while no view model is set or it has no
        // aliasInput.
        @Override
        public void onChange() {
            // Inverse of: viewModel.aliasInput
            String aliasInputPhoneNumberInputGetText = TextViewBindingAdapter.getTextString(phoneNumberInput);
            // localize variables for thread safety
            // viewModel
            AliasViewModel mViewModel = FragmentOnboardingAliasBindingImpl.this.mViewModel;
            if (mViewModel != null) {
                // viewModel.aliasInput
                androidx.lifecycle.MutableLiveData viewModelAliasInput = mViewModel.getAliasInput();
                if (viewModelAliasInput != null) {
                    viewModelAliasInput.setValue(aliasInputPhoneNumberInputGetText);
                }
            }
        }
    };

    public FragmentOnboardingAliasBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 9 must equal the number of indices used: bound views 0–4 plus id-only views 5–8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentOnboardingAliasBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the number of LiveData registration slots; onFieldChange handles local ids 0–3.
        super(bindingComponent, root, 4
            , (dk.lorbelio.p2p.widget.keyboard.CustomKeyboardView) bindings[8]
            , (dk.lorbelio.p2p.widget.textview.PhoneNumberNoPrefixEditText) bindings[3]
            , (dk.lorbelio.p2p.widget.progress.LoadingView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            );
        this.phoneNumberInput.setTag(null);
        this.loadingView.setTag(null);
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.contentLayout.setTag(null);
        this.errorText.setTag(null);
        super.setRootTag(root);
        // This only schedules the first bind. 0x20 marks every section dirty.
        invalidateAll();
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
    // Invalidate
    @Override
    public void invalidateAll() {
    synchronized (this) {
        // 0x20 alone is enough, because every mask tested in executeBindings (0x31, 0x32, 0x34,
        // 0x38 and 0x20) includes it.
        mDirtyFlags = 0x20L;
    }
    requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 loading, 1 maxLength, 2
        // aliasInput, 3 aliasInfo. Any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeAliasEnabled((NonNullLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeAliasCount((NonNullLiveData<java.lang.Integer>) object, fieldId);
            case 2 :
                return onChangeAliasInput((NonNullLiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeAliasInfo((NonNullLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeAliasEnabled(NonNullLiveData<java.lang.Boolean> AliasEnabled, int fieldId) {
        // Only fieldId 0, a change of the whole LiveData value, marks the field dirty. Any other
        // id returns false and causes no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAliasCount(NonNullLiveData<java.lang.Integer> AliasCount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAliasInput(NonNullLiveData<java.lang.String> AliasInput, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAliasInfo(NonNullLiveData<java.lang.String> AliasInfo, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 176 is the only variable this layout accepts; any other id returns false.
        if (176 == variableId) {
            setViewModel((dk.lorbelio.p2p.feature.onboarding.alias.AliasViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(dk.lorbelio.p2p.feature.onboarding.alias.AliasViewModel ViewModel) {
        this.mViewModel = ViewModel;
        // 0x10 is part of every field mask. Setting a new view model therefore re-reads all four
        // LiveData and moves their registrations to the new instances.
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(176);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and cleared under the lock. A change that arrives during binding sets
        // fresh flags and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // viewModel
        dk.lorbelio.p2p.feature.onboarding.alias.AliasViewModel mViewModel = this.mViewModel;
        // viewModel.maxLength
        NonNullLiveData<java.lang.Integer> viewModelAliasCount = null;
        // viewModel.maxLength.getValue()
        java.lang.Integer viewModelAliasCountGetValue = null;
        // unboxed viewModel.maxLength.getValue()
        int viewModelAliasCountUnboxed = 0;
        // viewModel.loading
        NonNullLiveData<java.lang.Boolean> viewModelAliasEnabled = null;
        // viewModel.loading.getValue()
        java.lang.Boolean viewModelAliasEnabledGetValue = null;
        // viewModel.loading.getValue() != true
        boolean viewModelAliasEnabledGetValueJavaLangObjectTrue = false;
        // viewModel.aliasInfo
        NonNullLiveData<java.lang.String> viewModelAliasInfo = null;
        // viewModel.aliasInfo.getValue()
        java.lang.String viewModelAliasInfoGetValue = null;
        // viewModel.aliasInput.getValue()
        java.lang.String viewModelAliasInputGetValue = null;
        // viewModel.aliasInput
        NonNullLiveData<java.lang.String> viewModelAliasInput = null;

        // 0x3f is the union of all six flags.
        if ((dirtyFlags & 0x3fL) != 0) {

            // 0x31 = loading (0x1) | viewModel (0x10) | invalidate all (0x20). The masks 0x32,
            // 0x34 and 0x38 below follow the same pattern for 0x2, 0x4 and 0x8.
            if ((dirtyFlags & 0x31L) != 0) {
                    if (mViewModel != null) {
                        // read viewModel.loading
                        viewModelAliasEnabled = mViewModel.getLoading();
                    }


                    // This runs even with a null view model, so slot 0 always follows whatever
                    // LiveData is current.
                    updateLiveDataRegistration(0, viewModelAliasEnabled);

                    // A null value unboxes to false, so the content is shown when loading has no
                    // value.
                    if (viewModelAliasEnabled != null) {
                        // read viewModel.loading.getValue()
                        viewModelAliasEnabledGetValue = viewModelAliasEnabled.getValue();
                    }

                    // read viewModel.loading.getValue() != true
                    viewModelAliasEnabledGetValueJavaLangObjectTrue = !ViewDataBinding.safeUnbox(viewModelAliasEnabledGetValue);
                }
                if ((dirtyFlags & 0x32L) != 0) {

                        if (mViewModel != null) {
                            // read viewModel.maxLength
                            viewModelAliasCount = mViewModel.getMaxLength();
                        }


                        updateLiveDataRegistration(1, viewModelAliasCount);


                        // A missing maxLength value unboxes to 0.
                        if (viewModelAliasCount != null) {
                            // read viewModel.maxLength.getValue()
                            viewModelAliasCountGetValue = viewModelAliasCount.getValue();
                        }
                    // read ViewDataBinding.safeUnbox(viewModel.maxLength.getValue())
                    viewModelAliasCountUnboxed = ViewDataBinding.safeUnbox(viewModelAliasCountGetValue);
                }
                if ((dirtyFlags & 0x34L) != 0) {

                        if (mViewModel != null) {
                            // read viewModel.aliasInput
                            viewModelAliasInput = mViewModel.getAliasInput();
                        }


                        updateLiveDataRegistration(2, viewModelAliasInput);


                        if (viewModelAliasInput != null) {
                            // read viewModel.aliasInput.getValue()
                            viewModelAliasInputGetValue = viewModelAliasInput.getValue();
                        }
                }
                if ((dirtyFlags & 0x38L) != 0) {

                        if (mViewModel != null) {
                            // read viewModel.aliasInfo
                            viewModelAliasInfo = mViewModel.getInitialAlias();
                        }


                        updateLiveDataRegistration(3, viewModelAliasInfo);


                        if (viewModelAliasInfo != null) {
                            // read viewModel.aliasInfo.getValue()
                            viewModelAliasInfoGetValue = viewModelAliasInfo.getValue();
                        }
                }
            }
        if ((dirtyFlags & 0x32L) != 0) {

            TextViewBindingAdapter.setMaxLength(this.phoneNumberInput, viewModelAliasCountUnboxed);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            TextViewBindingAdapter.setText(this.phoneNumberInput, viewModelAliasInputGetValue);
        }
        // The listener field never changes, so the text watcher is attached only on a full
        // invalidate, not on every aliasInput change.
        if ((dirtyFlags & 0x20L) != 0) {

            TextViewBindingAdapter.setTextWatcher(this.phoneNumberInput, null, null, null, aliasTextAttrChanged);
        }
        // loadingView and contentLayout get opposite values. Loading true hides the content; false
        // or null shows it.
        if ((dirtyFlags & 0x31L) != 0) {

            VisibilityBindingAdapters.setVisible(this.loadingView, viewModelAliasEnabledGetValue);
            VisibilityBindingAdapters.setVisible(this.contentLayout, viewModelAliasEnabledGetValueJavaLangObjectTrue);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            TextViewBindingAdapter.setText(this.errorText, viewModelAliasInfoGetValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0x1 (1) = viewModel.loading
        0x2 (2) = viewModel.maxLength
        0x4 (4) = viewModel.aliasInput
        0x8 (8) = viewModel.aliasInfo
        0x10 (16) = viewModel
        0x20 (32) = invalidate all
    flag mapping end*/
}
