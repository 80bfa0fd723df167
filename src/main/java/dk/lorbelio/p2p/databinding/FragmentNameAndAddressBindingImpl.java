package dk.lorbelio.p2p.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Connects a NameAndAddressViewModel to this layout through ten LiveData fields, with two-way text
 * on nameInput and save clicks. Bits 0x1 to 0x200 are the fields, 0x400 is the view model and
 * 0x800 is a full rebind.
 */
public class FragmentNameAndAddressBindingImpl extends NameAndAddressBinding implements dk.lorbelio.p2p.generated.callback.PositionClickListener.PositionClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views at indexes 12 to 16 are found by these ids. Indexes 0 to 11 have no entry here.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(dk.lorbelio.mobilepay.R.id.data_frame, 12);
        sViewsWithIds.put(dk.lorbelio.mobilepay.R.id.tv_name_and_address_title, 13);
        sViewsWithIds.put(dk.lorbelio.mobilepay.R.id.w_name_and_address_card, 14);
        sViewsWithIds.put(dk.lorbelio.mobilepay.R.id.tv_address_header, 15);
        sViewsWithIds.put(dk.lorbelio.mobilepay.R.id.tv_alias_title, 16);
    }
    // listeners
    private final android.view.View.OnClickListener clickListener;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener editTextListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Writes the edited text back into viewModel.getAlias()
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(nameInput);
            // localize variables for thread safety
            dk.lorbelio.p2p.feature.settings.nameandaddress.NameAndAddressViewModel viewModel = nameAndAddressViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.getAlias()
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelName = null;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                // read viewModel.getAlias()
                viewModelName = viewModel.getAlias();

                // The local named viewModelName holds getAliasText(), not getName(). It is the
                // same LiveData that feeds nameInput in executeBindings().
                boolean name_1JavaLangObjectNotNull = false;

                name_1JavaLangObjectNotNull = (viewModelName) != (null);
                if (name_1JavaLangObjectNotNull) {




                    viewModelName.setValue(callbackArg_0);
                }
            }
        }
    };

    // dirty flag
    private  long dirtyFlags = -1L;
    public FragmentNameAndAddressBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 17 is the size of the view array: indexes 0 to 16.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private FragmentNameAndAddressBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 10 is the count of observed fields, matching slots 0 to 9 in onFieldChange and in executeBindings().
        super(bindingComponent, root, 10
            , (android.widget.Button) bindings[10]
            , (android.widget.ScrollView) bindings[12]
            , (dk.lorbelio.p2p.widget.textview.EditTextStandard) bindings[8]
            , (dk.lorbelio.p2p.widget.progress.LoadingView) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[13]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            );
        // The tags on the mapped views are cleared once the views are held in the array.
        this.saveButton.setTag(null);
        this.nameInput.setTag(null);
        this.loadingView.setTag(null);
        this.contentLayout.setTag(null);
        this.addressLabel.setTag(null);
        this.streetLabel.setTag(null);
        this.postalCodeLabel.setTag(null);
        this.cityLabel.setTag(null);
        this.phoneLabel.setTag(null);
        this.emailLabel.setTag(null);
        this.errorText.setTag(null);
        this.coordinatorLayout.setTag(null);
        setRootTag(root);
        // listeners
        this.clickListener = new dk.lorbelio.p2p.generated.callback.PositionClickListener(this, 1);
        // Replaces the -1 start value with 0x800, so the first pass runs every block in executeBindings().
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. 0x800 alone reaches every block in executeBindings(), so dropped bits
                // are not missed.
                dirtyFlags = 0x800L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True while any bit is pending, including before the first pass.
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Only id 176 is accepted. Any other id returns false.
        boolean variableSet = true;
        if (176 == variableId) {
            setViewModel((dk.lorbelio.p2p.feature.settings.nameandaddress.NameAndAddressViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(dk.lorbelio.p2p.feature.settings.nameandaddress.NameAndAddressViewModel viewModel) {
        this.nameAndAddressViewModel = viewModel;
        synchronized(this) {
            // Bit 0x400 is in every per-field mask in executeBindings(), so a new view model makes all ten
            // fields be read and registered again.
            dirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(176);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers follow the registrations in executeBindings(), not the handler names. Slot 1 is
        // getPhoneText(), slot 2 getAliasText(), slots 3 to 5 the address lines, slot 6
        // getCountValue(), slot 7 getValidFlag(), slot 8 getMaxLength() and slot 9 getName().
        switch (localFieldId) {
            case 0 :
                return onChangeEnabledFlow((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeFirstNameText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeSecondaryText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeFooterText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeHintText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeAddressText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeCountValue((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 7 :
                return onChangeValidFlag((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 8 :
                return onChangeMaxLength((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 9 :
                return onChangeNameText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeEnabledFlow(androidx.lifecycle.MutableLiveData<java.lang.Boolean> EnabledFlow, int fieldId) {
        // Only fieldId 0 marks the field dirty. Any other id returns false and leaves the flags
        // alone.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFirstNameText(androidx.lifecycle.MutableLiveData<java.lang.String> FirstNameText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSecondaryText(androidx.lifecycle.MutableLiveData<java.lang.String> SecondaryText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFooterText(androidx.lifecycle.MutableLiveData<java.lang.String> FooterText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeHintText(androidx.lifecycle.MutableLiveData<java.lang.String> HintText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAddressText(androidx.lifecycle.MutableLiveData<java.lang.String> AddressText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCountValue(androidx.lifecycle.MutableLiveData<java.lang.Integer> CountValue, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeValidFlag(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ValidFlag, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMaxLength(androidx.lifecycle.MutableLiveData<java.lang.Integer> MaxLength, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeNameText(androidx.lifecycle.MutableLiveData<java.lang.String> NameText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are taken and cleared under the lock. A change that arrives mid-pass, such as
        // an edit written back by editTextListener, sets a fresh bit for the next pass.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.Boolean viewModelEnabledFlowGet = null;
        boolean notViewModelEnabledFlowGet = false;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelEnabledFlow = null;
        java.lang.String viewModelPhoneTextGet = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelPhoneText = null;
        java.lang.String viewModelAliasTextGet = null;
        dk.lorbelio.p2p.feature.settings.nameandaddress.NameAndAddressViewModel viewModel = nameAndAddressViewModel;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelAliasText = null;
        java.lang.String viewModelAddressAddressLine1Get = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelAddressAddressLine1 = null;
        java.lang.String viewModelAddressAddressLine2Get = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelAddressAddressLine2 = null;
        java.lang.String viewModelAddressAddressLine3Get = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelAddressAddressLine3 = null;
        java.lang.Integer viewModelCountValueGet = null;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelCountValue = null;
        java.lang.Boolean viewModelValidFlagGet = null;
        boolean safeUnboxViewModelValidFlagGet = false;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelValidFlag = null;
        java.lang.Integer viewModelMaxLengthGet = null;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelMaxLength = null;
        java.lang.String viewModelNameGet = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelName = null;

        // 0xfff covers all twelve bits, 0x1 to 0x800.
        if ((dirtyFlags & 0xfffL) != 0) {


            // 0xc01 = 0x800 full rebind | 0x400 view model | 0x1 enabled flow. Every field block
            // below uses 0xc00 plus its own bit.
            if ((dirtyFlags & 0xc01L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getLoading()
                        viewModelEnabledFlow = viewModel.getLoading();
                    }
                    // This runs even with a null view model, so the slot always tracks the current
                    // view model's LiveData.
                    updateLiveDataRegistration(0, viewModelEnabledFlow);


                // safeUnbox turns a missing value into false, so the inverse used for
                // contentLayout is then true.
                if (viewModelEnabledFlow != null) {
                    // read the current value of viewModel.getLoading()
                    viewModelEnabledFlowGet = viewModelEnabledFlow.getValue();
                }

                    // read !safeUnbox(value of viewModel.getLoading())
                    notViewModelEnabledFlowGet = !ViewDataBinding.safeUnbox(viewModelEnabledFlowGet);
            }
            if ((dirtyFlags & 0xc02L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getMaskedSsn()
                        viewModelPhoneText = viewModel.getMaskedSsn();
                    }
                    updateLiveDataRegistration(1, viewModelPhoneText);


                if (viewModelPhoneText != null) {
                    // read the current value of viewModel.getMaskedSsn()
                    viewModelPhoneTextGet = viewModelPhoneText.getValue();
                }
            }
            if ((dirtyFlags & 0xc04L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getAlias()
                        viewModelAliasText = viewModel.getAlias();
                    }
                    updateLiveDataRegistration(2, viewModelAliasText);


                if (viewModelAliasText != null) {
                    // read the current value of viewModel.getAlias()
                    viewModelAliasTextGet = viewModelAliasText.getValue();
                }
            }
            if ((dirtyFlags & 0xc08L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getAddressLine1()
                        viewModelAddressAddressLine1 = viewModel.getAddressLine1();
                    }
                    updateLiveDataRegistration(3, viewModelAddressAddressLine1);


                if (viewModelAddressAddressLine1 != null) {
                    // read the current value of viewModel.getAddressLine1()
                    viewModelAddressAddressLine1Get = viewModelAddressAddressLine1.getValue();
                }
            }
            if ((dirtyFlags & 0xc10L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getAddressLine2()
                        viewModelAddressAddressLine2 = viewModel.getAddressLine2();
                    }
                    updateLiveDataRegistration(4, viewModelAddressAddressLine2);


                if (viewModelAddressAddressLine2 != null) {
                    // read the current value of viewModel.getAddressLine2()
                    viewModelAddressAddressLine2Get = viewModelAddressAddressLine2.getValue();
                }
            }
            if ((dirtyFlags & 0xc20L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getAddressLine3()
                        viewModelAddressAddressLine3 = viewModel.getAddressLine3();
                    }
                    updateLiveDataRegistration(5, viewModelAddressAddressLine3);


                if (viewModelAddressAddressLine3 != null) {
                    // read the current value of viewModel.getAddressLine3()
                    viewModelAddressAddressLine3Get = viewModelAddressAddressLine3.getValue();
                }
            }
            if ((dirtyFlags & 0xc40L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getNameAndAddressCardInfo()
                        viewModelCountValue = viewModel.getNameAndAddressCardInfo();
                    }
                    updateLiveDataRegistration(6, viewModelCountValue);


                if (viewModelCountValue != null) {
                    // read the current value of viewModel.getNameAndAddressCardInfo()
                    viewModelCountValueGet = viewModelCountValue.getValue();
                }
            }
            // safeUnbox turns a null flag into false. The save button and nameInput stay disabled
            // until the flag holds true.
            if ((dirtyFlags & 0xc80L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getCanChangeName()
                        viewModelValidFlag = viewModel.getCanChangeName();
                    }
                    updateLiveDataRegistration(7, viewModelValidFlag);


                if (viewModelValidFlag != null) {
                    // read the current value of viewModel.getCanChangeName()
                    viewModelValidFlagGet = viewModelValidFlag.getValue();
                }

                    safeUnboxViewModelValidFlagGet = ViewDataBinding.safeUnbox(viewModelValidFlagGet);
            }
            // 0xd00 = 0x800 | 0x400 | 0x100 max length.
            if ((dirtyFlags & 0xd00L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getAliasInfo()
                        viewModelMaxLength = viewModel.getAliasInfo();
                    }
                    updateLiveDataRegistration(8, viewModelMaxLength);


                if (viewModelMaxLength != null) {
                    // read the current value of viewModel.getAliasInfo()
                    viewModelMaxLengthGet = viewModelMaxLength.getValue();
                }
            }
            // 0xe00 = 0x800 | 0x400 | 0x200, the getName() slot.
            if ((dirtyFlags & 0xe00L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getName()
                        viewModelName = viewModel.getName();
                    }
                    updateLiveDataRegistration(9, viewModelName);


                if (viewModelName != null) {
                    // read the current value of viewModel.getName()
                    viewModelNameGet = viewModelName.getValue();
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0xc80L) != 0) {

            // The save button and nameInput share one enabled state, taken from the valid flag.
            this.saveButton.setEnabled(safeUnboxViewModelValidFlagGet);
            this.nameInput.setEnabled(safeUnboxViewModelValidFlagGet);
        }
        if ((dirtyFlags & 0x800L) != 0) {

            // These are attached only on a full rebind. The three plain text callbacks are null,
            // so editTextListener is the only one called on edits.
            this.saveButton.setOnClickListener(this.clickListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.nameInput, null, null, null, editTextListener);
        }
        if ((dirtyFlags & 0xc04L) != 0) {

            // nameInput shows the alias text, and editTextListener writes edits back into that
            // same LiveData.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameInput, viewModelAliasTextGet);
        }
        if ((dirtyFlags & 0xc01L) != 0) {

            // loadingView receives the raw Boolean, which may be null. contentLayout receives the
            // inverse of the unboxed value, so a null flow shows the content.
            dk.lorbelio.p2p.databinding.VisibilityAdapter.setVisible(this.loadingView, viewModelEnabledFlowGet);
            dk.lorbelio.p2p.databinding.VisibilityAdapter.setVisible(this.contentLayout, notViewModelEnabledFlowGet);
        }
        if ((dirtyFlags & 0xc08L) != 0) {

            // The three address lines go to addressLabel, streetLabel and postalCodeLabel in that
            // order.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.addressLabel, viewModelAddressAddressLine1Get);
        }
        if ((dirtyFlags & 0xc10L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.streetLabel, viewModelAddressAddressLine2Get);
        }
        if ((dirtyFlags & 0xc20L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.postalCodeLabel, viewModelAddressAddressLine3Get);
        }
        if ((dirtyFlags & 0xc40L) != 0) {

            // cityLabel shows the Integer count value through setTextFromAny rather than the text
            // adapter. It is null when there is no view model.
            dk.lorbelio.p2p.feature.util.BindingAdapters.setTextFromAny(this.cityLabel, viewModelCountValueGet);
        }
        if ((dirtyFlags & 0xc02L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.phoneLabel, viewModelPhoneTextGet);
        }
        if ((dirtyFlags & 0xe00L) != 0) {

            // emailLabel shows getName().
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.emailLabel, viewModelNameGet);
        }
        if ((dirtyFlags & 0xd00L) != 0) {

            // errorText shows the Integer max length through setTextFromAny. It is null when there
            // is no view model.
            dk.lorbelio.p2p.feature.util.BindingAdapters.setTextFromAny(this.errorText, viewModelMaxLengthGet);
        }
    }
    // callback impls
    @Override
    public final void onPositionClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        dk.lorbelio.p2p.feature.settings.nameandaddress.NameAndAddressViewModel viewModel = nameAndAddressViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        // With no view model bound, the save click does nothing.
        if (viewModelJavaLangObjectNull) {


            viewModel.submitName();
        }
    }

    /* flag mapping
            flag 0 (0x1L): viewModel.getLoading()
            flag 1 (0x2L): viewModel.getMaskedSsn()
            flag 2 (0x4L): viewModel.getAlias()
            flag 3 (0x8L): viewModel.getAddressLine1()
            flag 4 (0x10L): viewModel.getAddressLine2()
            flag 5 (0x20L): viewModel.getAddressLine3()
            flag 6 (0x40L): viewModel.getNameAndAddressCardInfo()
            flag 7 (0x80L): viewModel.getCanChangeName()
            flag 8 (0x100L): viewModel.getAliasInfo()
            flag 9 (0x200L): viewModel.getName()
            flag 10 (0x400L): viewModel
            flag 11 (0x800L): null
        flag mapping end*/

}
