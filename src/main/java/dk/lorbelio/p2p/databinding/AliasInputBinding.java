/*
 * Connects a phone-alias entry screen's views to a RegainAccessAliasViewModel in both directions.
 * LiveData changes and a new view model set bits in mDirtyFlags, and each bit stands for one
 * source. executeBindings then reads the model's loading, alias and prefix LiveData and pushes
 * only the values whose bits are set into the views. Text typed into phoneInput goes back to the
 * alias LiveData through an inverse listener, which is attached only on a full invalidation.
 */
package dk.lorbelio.p2p.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import dk.lorbelio.mobilepay.R;
import dk.lorbelio.p2p.feature.regainaccess.alias.RegainAccessAliasViewModel;
import dk.lorbelio.p2p.widget.keyboard.CustomKeyboardView;
import dk.lorbelio.p2p.widget.progress.LoadingView;
import dk.lorbelio.p2p.widget.textview.PhoneNumberNoPrefixEditText;

public class AliasInputBinding extends PhoneNumberAliasBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to binding-array slots 5 to 8 so that mapBindings can find views that have an
     * id but no binding tag.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.tv_alias_header, 5);
        sViewsWithIds.put(R.id.w_alias_input, 6);
        sViewsWithIds.put(R.id.tv_alias_info, 7);
        sViewsWithIds.put(R.id.w_keyboard, 8);
    }

    /**
     * The FrameLayout at bindings[0] is the layout root, which is kept so that its tag can be
     * cleared.
     */
    private final FrameLayout mboundView0;
    // Writes the text typed into the phone input back to viewModel.aliasText
    private InverseBindingListener aliasInverseBindingListener = new InverseBindingListener() {
        // Nothing is written when either the view model or its alias LiveData is null, so text
        // typed before a model is set is not stored anywhere.
        @Override
        public void onChange() {
            String aliasTextvalue = TextViewBindingAdapter.getTextString(phoneInput);
            // viewModel
            final RegainAccessAliasViewModel viewModel = mAliasModel;
            // viewModel.aliasText
            final MutableLiveData<String> aliasTextvalue1 = viewModel != null ? viewModel.getAliasInput() : null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.aliasText != null
            boolean viewModelAliasTextJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelAliasTextJavaLangObjectNull = (aliasTextvalue1) != (null);
                if (viewModelAliasTextJavaLangObjectNull) {


                    aliasTextvalue1.setValue(aliasTextvalue);
                }
            }
        }
    };
    /**
     * All bits are set until the constructor's invalidateAll replaces them with the single
     * full-rebind bit 0x10.
     */
    private long mDirtyFlags = -1L;

    public AliasInputBinding(DataBindingComponent bindingComponent, View root) {
        // The value 9 is the size of the bindings array, covering tagged slots 0 to 4 and
        // id-mapped slots 5 to 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));

    }

    private AliasInputBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The value 3 is the number of observable fields that are tracked, and it matches slots 0,
        // 1 and 2 passed to updateLiveDataRegistration and handled in onFieldChange.
        super(bindingComponent, root, 3
                , (PhoneNumberNoPrefixEditText) bindings[3]
                , (LoadingView) bindings[4]
                , (ConstraintLayout) bindings[1]
                , (TextView) bindings[5]
                , (TextView) bindings[7]
                , (TextView) bindings[2]
                , (ConstraintLayout) bindings[6]
                , (CustomKeyboardView) bindings[8]
        );
        // The binding tags on the views are cleared once each view has been captured in a field.
        this.phoneInput.setTag(null);
        this.loadingIndicator.setTag(null);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.formLayout.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This sets only bit 0x10, which every mask in executeBindings includes, so the next
            // pass rebinds every view and also attaches the text watcher.
            mDirtyFlags = 0x10L;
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 176 is accepted, and any other id returns false so the caller knows the
        // variable does not belong to this layout.
        if (176 == variableId) {
            setViewModel((RegainAccessAliasViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(RegainAccessAliasViewModel viewModel) {
        this.mAliasModel = viewModel;
        synchronized (this) {
            // Bit 0x8 is part of the masks 0x19, 0x1a and 0x1c, so a new model refreshes all three
            // LiveData registrations and their views, but it does not reattach the text watcher.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(176);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each localFieldId is the slot that executeBindings used to register a LiveData: 0 for
        // loading, 1 for the alias and 2 for the prefix.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelEnabled((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1:
                return onChangeViewModelAliasText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2:
                return onChangeViewModelSecondaryText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelEnabled(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelEnabled, int fieldId) {
        switch (fieldId) {
            // Only fieldId 0, a change of the LiveData value itself, marks the field dirty, and
            // any other id returns false, so no rebind is triggered.
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelAliasText(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelAliasText, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelSecondaryText(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelSecondaryText, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock, so a change that arrives during this
        // pass sets new bits and is picked up on the next pass.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean viewModelEnabledGetValue = null;
        boolean viewModelEnabledGetValueBoolean = false;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelEnabled = null;
        java.lang.String viewModelAliasTextGetValue = null;
        java.lang.String viewModelSecondaryTextGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelSecondaryText = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelAliasText = null;
        dk.lorbelio.p2p.feature.regainaccess.alias.RegainAccessAliasViewModel viewModel = mAliasModel;

        // The three masks each combine one field bit with 0x8 and 0x10. For example, when only the
        // loading value changes, dirtyFlags is 0x1, so only the 0x19 branch runs and only the two
        // visibilities are updated.
        if ((dirtyFlags & 0x1fL) != 0) {


            if ((dirtyFlags & 0x19L) != 0) {

                if (viewModel != null) {
                    // read viewModel.loading
                    viewModelEnabled = viewModel.getLoading();
                }
                // This registration runs even when viewModelEnabled is null, so a LiveData from a
                // replaced model stops being observed in slot 0.
                updateLiveDataRegistration(0, viewModelEnabled);


                if (viewModelEnabled != null) {
                    viewModelEnabledGetValue = viewModelEnabled.getValue();
                }


                // The function safeUnbox turns a null loading value into false, so after the
                // negation the form gets true, while the loading indicator gets the raw Boolean,
                // which may be null.
                viewModelEnabledGetValueBoolean = androidx.databinding.ViewDataBinding.safeUnbox(viewModelEnabledGetValue);
                // the form is shown while not loading
                viewModelEnabledGetValueBoolean = !viewModelEnabledGetValueBoolean;
            }
            if ((dirtyFlags & 0x1aL) != 0) {

                if (viewModel != null) {
                    // read viewModel.aliasText
                    viewModelAliasText = viewModel.getAliasInput();
                }
                // Registering this LiveData is what lets onFieldChange slot 1 fire when the model
                // changes the alias.
                updateLiveDataRegistration(1, viewModelAliasText);


                if (viewModelAliasText != null) {
                    // read viewModel.aliasText.getValue()
                    viewModelAliasTextGetValue = viewModelAliasText.getValue();
                }
            }
            if ((dirtyFlags & 0x1cL) != 0) {

                if (viewModel != null) {
                    // read viewModel.secondaryText
                    viewModelSecondaryText = viewModel.getPrefix();
                }
                updateLiveDataRegistration(2, viewModelSecondaryText);


                if (viewModelSecondaryText != null) {
                    // read viewModel.secondaryText.getValue()
                    viewModelSecondaryTextGetValue = viewModelSecondaryText.getValue();
                }
            }
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.phoneInput, viewModelAliasTextGetValue);
        }
        if ((dirtyFlags & 0x10L) != 0) {

            // Passing the inverse listener here is what routes typed text into
            // aliasInverseBindingListener, and the listener is installed only when bit 0x10 is
            // set.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.phoneInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged) null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged) null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged) null, aliasInverseBindingListener);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            dk.lorbelio.p2p.databinding.VisibilityAdapter.setVisibility(this.loadingIndicator, viewModelEnabledGetValue);
            dk.lorbelio.p2p.databinding.VisibilityAdapter.setVisibility(this.formLayout, viewModelEnabledGetValueBoolean);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, viewModelSecondaryTextGetValue);
        }
    }
}
