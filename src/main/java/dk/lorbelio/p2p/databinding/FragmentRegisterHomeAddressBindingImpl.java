package dk.lorbelio.p2p.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import dk.lorbelio.p2p.feature.online.delivery.registration.home.RegisterHomeAddressViewModel;

/**
 * Binds the home address registration layout to a RegisterHomeAddressViewModel. Dirty bits 0x1 to
 * 0x80 belong to the eight observed LiveData slots, 0 to 7. Bit 0x100 means a new view model was
 * set, and bit 0x200 means a full rebind.
 */
public class FragmentRegisterHomeAddressBindingImpl extends RegisterHomeAddressBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views that have an id but no binding expression, mapped to their slots 17 to 21 of the
     * bindings array, so the base class still receives them.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(dk.lorbelio.mobilepay.R.id.svRoot, 17);
        sViewsWithIds.put(dk.lorbelio.mobilepay.R.id.tvUseMobilePayAddressDataLabel, 18);
        sViewsWithIds.put(dk.lorbelio.mobilepay.R.id.wAddressDetails, 19);
        sViewsWithIds.put(dk.lorbelio.mobilepay.R.id.ivBottomFadingEdge, 20);
        sViewsWithIds.put(dk.lorbelio.mobilepay.R.id.bConfirm, 21);
    }
    // views
    private final androidx.coordinatorlayout.widget.CoordinatorLayout coordinatorRoot;
    private final dk.lorbelio.p2p.widget.progress.LoadingView loadingView;
    // inverse binding listeners
    private androidx.databinding.InverseBindingListener addressLine1Watcher = new androidx.databinding.InverseBindingListener() {
        // Each inverse listener runs when its view's content changes and writes the new value back
        // into the view model. Nothing here marks a dirty bit directly; the rebind comes through
        // the observed LiveData.
        @Override
        public void onChange() {
            // pushes the edited text back into viewModel.getAddressLine1()
            java.lang.String goalValue = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(addressLine1);
            // mViewModel is read when the edit happens, not when the listener was attached, so
            // swapping the view model redirects later edits.
            RegisterHomeAddressViewModel viewModel = FragmentRegisterHomeAddressBindingImpl.this.viewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            RegisterHomeAddressViewModel viewModel1 = null;
            // viewModel.getAddressLine1()
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelAddressLine1 = null;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                viewModel1 = viewModel;
                viewModelAddressLine1 = viewModel1.getAddressLine1();

                // With no view model or a null LiveData, the edit is dropped and the view keeps
                // text the model never saw.
                if (viewModelAddressLine1 != null) {
                    viewModelAddressLine1.setValue(goalValue);
                }
            }
        }
    };
    private androidx.databinding.InverseBindingListener addressLine2Watcher = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // pushes the edited text back into viewModel.getAddressLine2()
            java.lang.String goalValue = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(addressLine2);
            RegisterHomeAddressViewModel viewModel = FragmentRegisterHomeAddressBindingImpl.this.viewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.getAddressLine2()
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelAddressLine2 = null;
            // viewModel
            RegisterHomeAddressViewModel viewModel1 = null;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                viewModel1 = viewModel;
                viewModelAddressLine2 = viewModel1.getAddressLine2();

                if (viewModelAddressLine2 != null) {
                    viewModelAddressLine2.setValue(goalValue);
                }
            }
        }
    };
    private androidx.databinding.InverseBindingListener addressLine3Watcher = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // pushes the edited text back into viewModel.getCity()
            java.lang.String goalValue = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(cityField);
            RegisterHomeAddressViewModel viewModel = FragmentRegisterHomeAddressBindingImpl.this.viewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            RegisterHomeAddressViewModel viewModel1 = null;
            // viewModel.getCity()
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelCity = null;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                viewModel1 = viewModel;
                viewModelCity = viewModel1.getCity();

                if (viewModelCity != null) {
                    viewModelCity.setValue(goalValue);
                }
            }
        }
    };
    private androidx.databinding.InverseBindingListener zipCodeWatcher = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // pushes the edited text back into viewModel.getFirstName()
            java.lang.String goalValue = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(zipField);
            RegisterHomeAddressViewModel viewModel = FragmentRegisterHomeAddressBindingImpl.this.viewModel;
            // viewModel.getFirstName()
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelFirstName = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            RegisterHomeAddressViewModel viewModel1 = null;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                viewModel1 = viewModel;
                viewModelFirstName = viewModel1.getFirstName();

                if (viewModelFirstName != null) {
                    viewModelFirstName.setValue(goalValue);
                }
            }
        }
    };
    private androidx.databinding.InverseBindingListener cityWatcher = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // pushes the edited text back into viewModel.getLastName()
            java.lang.String goalValue = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(countryField);
            RegisterHomeAddressViewModel viewModel = FragmentRegisterHomeAddressBindingImpl.this.viewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.getLastName()
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelLastName = null;
            // viewModel
            RegisterHomeAddressViewModel viewModel1 = null;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                viewModel1 = viewModel;
                viewModelLastName = viewModel1.getLastName();

                if (viewModelLastName != null) {
                    viewModelLastName.setValue(goalValue);
                }
            }
        }
    };
    private androidx.databinding.InverseBindingListener countryWatcher = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // pushes the edited text back into viewModel.getPostalCode()
            java.lang.String goalValue = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(addressTypeField);
            RegisterHomeAddressViewModel viewModel = FragmentRegisterHomeAddressBindingImpl.this.viewModel;
            // viewModel
            RegisterHomeAddressViewModel viewModel1 = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.getPostalCode()
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelPostalCode = null;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                viewModel1 = viewModel;
                viewModelPostalCode = viewModel1.getPostalCode();

                if (viewModelPostalCode != null) {
                    viewModelPostalCode.setValue(goalValue);
                }
            }
        }
    };
    private androidx.databinding.InverseBindingListener useAddressCheckedListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // pushes the switch state back into viewModel.getHasIdentityAddress()
            boolean goalValue = switchView.isChecked();
            // Same pattern for the switch: the checked state is read when it changes and pushed
            // into getHasIdentityAddress().
            RegisterHomeAddressViewModel viewModel = FragmentRegisterHomeAddressBindingImpl.this.viewModel;
            // viewModel
            RegisterHomeAddressViewModel viewModel1 = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.getHasIdentityAddress()
            androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelHasIdentityAddress = null;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                viewModel1 = viewModel;
                viewModelHasIdentityAddress = viewModel1.getHasIdentityAddress();

                if (viewModelHasIdentityAddress != null) {
                    viewModelHasIdentityAddress.setValue(goalValue);
                }
            }
        }
    };
    private final androidx.constraintlayout.widget.ConstraintLayout constraintRoot;
    /**
     * The starting value of -1 is replaced by invalidateAll() in the constructor before any
     * binding runs.
     */
    private long dirtyFlags = -1L;
    public FragmentRegisterHomeAddressBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 22 is the number of binding slots: indices 0 to 16 come from tagged views and 17 to 21
        // from sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private FragmentRegisterHomeAddressBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 8 is the number of LiveData observer slots and must match the cases in onFieldChange.
        super(bindingComponent, root, 8
                , (android.widget.Button) bindings[21], (dk.lorbelio.p2p.feature.base.customview.ErrorableAutoCompleteEditText) bindings[10], (dk.lorbelio.p2p.feature.base.customview.ErrorableEditText) bindings[12], (dk.lorbelio.p2p.feature.base.customview.ErrorableAutoCompleteEditText) bindings[16], (dk.lorbelio.p2p.feature.base.customview.ErrorableEditText) bindings[6], (dk.lorbelio.p2p.feature.base.customview.ErrorableEditText) bindings[8], (dk.lorbelio.p2p.feature.base.customview.ErrorableAutoCompleteEditText) bindings[14], (android.widget.ImageView) bindings[20], (android.widget.Switch) bindings[4], (android.widget.ScrollView) bindings[17], (android.widget.TextView) bindings[9], (android.widget.TextView) bindings[11], (android.widget.TextView) bindings[15], (android.widget.TextView) bindings[5], (android.widget.TextView) bindings[7], (android.widget.TextView) bindings[18], (android.widget.TextView) bindings[13], (android.widget.TableLayout) bindings[19], (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]);
        // Clears the binding tags the layout put on these views, so they are not mapped again.
        this.addressLine1.setTag(null);
        this.addressLine2.setTag(null);
        this.cityField.setTag(null);
        this.zipField.setTag(null);
        this.countryField.setTag(null);
        this.addressTypeField.setTag(null);
        this.coordinatorRoot = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.coordinatorRoot.setTag(null);
        this.loadingView = (dk.lorbelio.p2p.widget.progress.LoadingView) bindings[1];
        this.loadingView.setTag(null);
        this.constraintRoot = (androidx.constraintlayout.widget.ConstraintLayout) bindings[2];
        this.constraintRoot.setTag(null);
        this.switchView.setTag(null);
        this.label1.setTag(null);
        this.label2.setTag(null);
        this.label3.setTag(null);
        this.label4.setTag(null);
        this.label5.setTag(null);
        this.label7.setTag(null);
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Schedules the first full bind, so every view gets its initial value and listeners.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only 0x200 is needed, because every block in executeBindings also tests that bit.
            dirtyFlags = 0x200L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True until executeBindings has taken and cleared the flags.
            return dirtyFlags != 0;
        }
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 176 is the id setViewModel announces through notifyPropertyChanged. Any other id is not
        // handled here, and false is returned.
        if (176 == variableId) {
            setViewModel((RegisterHomeAddressViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
    public void setViewModel(RegisterHomeAddressViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 0x100 reruns every read in executeBindings, because a new view model means every
            // LiveData must be fetched and re-registered.
            dirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(176);
        super.requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slot number matches the first argument of updateLiveDataRegistration in
        // executeBindings, and each case sets that slot's dirty bit.
        switch (localFieldId) {
            case 0 :
                return onChangeAddressLine1((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeUseMobilePayAddress((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeAddressValid((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeCountry((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeCity((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeAddressLine2((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeZipCode((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 7 :
                return onChangeAddressLine3((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeAddressLine1(androidx.lifecycle.MutableLiveData<java.lang.String> AddressLine1, int fieldId) {
        // Only fieldId 0 (the whole value changed) marks the slot dirty; any other id is ignored.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeUseMobilePayAddress(androidx.lifecycle.MutableLiveData<java.lang.Boolean> UseMobilePayAddress, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAddressValid(androidx.lifecycle.MutableLiveData<java.lang.Boolean> AddressValid, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCountry(androidx.lifecycle.MutableLiveData<java.lang.String> Country, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCity(androidx.lifecycle.MutableLiveData<java.lang.String> City, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAddressLine2(androidx.lifecycle.MutableLiveData<java.lang.String> AddressLine2, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeZipCode(androidx.lifecycle.MutableLiveData<java.lang.String> ZipCode, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAddressLine3(androidx.lifecycle.MutableLiveData<java.lang.String> AddressLine3, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock. A change that arrives during binding
        // sets its bit again and is handled on the next pass.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String viewModelAddressLine1GetValue = null;
        // viewModel
        RegisterHomeAddressViewModel viewModel = this.viewModel;
        java.lang.String viewModelCityGetValue = null;
        java.lang.String viewModelPostalCodeGetValue = null;
        boolean viewModelHasIdentityAddressGetValueBoolean = false;
        // !safeUnbox(viewModel.getHasIdentityAddress().getValue())
        boolean notViewModelHasIdentityAddress = false;
        // viewModel.getAddressLine2()
        MutableLiveData<java.lang.String> viewModelAddressLine2 = null;
        java.lang.String viewModelFirstNameGetValue = null;
        java.lang.String viewModelLastNameGetValue = null;
        java.lang.String viewModelAddressLine2GetValue = null;
        // viewModel.getHasIdentityAddress()
        MutableLiveData<java.lang.Boolean> viewModelHasIdentityAddress = null;
        java.lang.Boolean viewModelHasIdentityAddressGetValue = null;
        // viewModel.getUseIdentityAddressSuccess()
        LiveData<java.lang.Boolean> viewModelUseIdentityAddressSuccess = null;
        java.lang.Boolean viewModelUseIdentityAddressSuccessGetValue = null;
        // !safeUnbox(viewModel.getUseIdentityAddressSuccess().getValue())
        boolean notViewModelUseIdentityAddressSuccess = false;
        // viewModel.getIdentityAddress() != null
        boolean viewModelIdentityAddressNotNull = false;
        // viewModel.getCity()
        MutableLiveData<java.lang.String> viewModelCity = null;
        // viewModel.getPostalCode()
        MutableLiveData<java.lang.String> viewModelPostalCode = null;
        // viewModel.getAddressLine1()
        MutableLiveData<java.lang.String> viewModelAddressLine1 = null;
        // viewModel.getFirstName()
        MutableLiveData<java.lang.String> viewModelFirstName = null;
        // viewModel.getLastName()
        MutableLiveData<java.lang.String> viewModelLastName = null;



        // 0x3ff covers all ten bits, so this section is skipped when nothing is pending.
        if ((dirtyFlags & 0x3ffL) != 0) {


            // Every mask is 0x300 plus the slot's own bit. For example, 0x301 is view model, full
            // rebind and slot 0, so a change in any one of them rereads getAddressLine1().
            if ((dirtyFlags & 0x301L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getAddressLine1()
                        viewModelAddressLine1 = viewModel.getAddressLine1();
                    }
                    // Registers slot 0 against the current LiveData, even a null one, so a
                    // replaced view model's LiveData stops driving this slot.
                    updateLiveDataRegistration(0, viewModelAddressLine1);


                    if (viewModelAddressLine1 != null) {
                        // read viewModel.getAddressLine1().getValue()
                        viewModelAddressLine1GetValue = viewModelAddressLine1.getValue();
                    }
            }
            // getIdentityAddress() is not observed, so rootLayout only updates when the view model
            // is set or on a full rebind.
            if ((dirtyFlags & 0x300L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getIdentityAddress()
                        viewModelIdentityAddressNotNull = viewModel.getIdentityAddress() != null;
                    }
            }
            // safeUnbox turns a null Boolean into false, so a null getHasIdentityAddress() leaves
            // the switch off and the fields enabled.
            if ((dirtyFlags & 0x302L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getHasIdentityAddress()
                        viewModelHasIdentityAddress = viewModel.getHasIdentityAddress();
                    }
                    updateLiveDataRegistration(1, viewModelHasIdentityAddress);


                    if (viewModelHasIdentityAddress != null) {
                        // read viewModel.getHasIdentityAddress().getValue()
                        viewModelHasIdentityAddressGetValue = viewModelHasIdentityAddress.getValue();
                    }


                    // read ViewDataBinding.safeUnbox(viewModel.getHasIdentityAddress().getValue())
                    viewModelHasIdentityAddressGetValueBoolean = ViewDataBinding.safeUnbox(viewModelHasIdentityAddressGetValue);
                    // read ViewDataBinding.safeUnbox(!ViewDataBinding.safeUnbox(viewModel.getHasIdentityAddress().getValue()))
                    notViewModelHasIdentityAddress = ViewDataBinding.safeUnbox(!viewModelHasIdentityAddressGetValueBoolean);
            }
            if ((dirtyFlags & 0x304L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getLoading(): the loading view shows while it is true
                        viewModelUseIdentityAddressSuccess = viewModel.getLoading();
                    }
                    updateLiveDataRegistration(2, viewModelUseIdentityAddressSuccess);


                    if (viewModelUseIdentityAddressSuccess != null) {
                        // read viewModel.getUseIdentityAddressSuccess().getValue()
                        viewModelUseIdentityAddressSuccessGetValue = viewModelUseIdentityAddressSuccess.getValue();
                    }


                    // read !ViewDataBinding.safeUnbox(viewModel.getUseIdentityAddressSuccess().getValue())
                    notViewModelUseIdentityAddressSuccess = !ViewDataBinding.safeUnbox(viewModelUseIdentityAddressSuccessGetValue);
            }
            if ((dirtyFlags & 0x308L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getPostalCode()
                        viewModelPostalCode = viewModel.getPostalCode();
                    }
                    updateLiveDataRegistration(3, viewModelPostalCode);


                    if (viewModelPostalCode != null) {
                        // read viewModel.getPostalCode().getValue()
                        viewModelPostalCodeGetValue = viewModelPostalCode.getValue();
                    }
            }
            if ((dirtyFlags & 0x310L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getLastName()
                        viewModelLastName = viewModel.getLastName();
                    }
                    updateLiveDataRegistration(4, viewModelLastName);


                    if (viewModelLastName != null) {
                        // read viewModel.getLastName().getValue()
                        viewModelLastNameGetValue = viewModelLastName.getValue();
                    }
            }
            if ((dirtyFlags & 0x320L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getAddressLine2()
                        viewModelAddressLine2 = viewModel.getAddressLine2();
                    }
                    updateLiveDataRegistration(5, viewModelAddressLine2);


                    if (viewModelAddressLine2 != null) {
                        // read viewModel.getAddressLine2().getValue()
                        viewModelAddressLine2GetValue = viewModelAddressLine2.getValue();
                    }
            }
            if ((dirtyFlags & 0x340L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getFirstName()
                        viewModelFirstName = viewModel.getFirstName();
                    }
                    updateLiveDataRegistration(6, viewModelFirstName);


                    if (viewModelFirstName != null) {
                        // read viewModel.getFirstName().getValue()
                        viewModelFirstNameGetValue = viewModelFirstName.getValue();
                    }
            }
            if ((dirtyFlags & 0x380L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getCity()
                        viewModelCity = viewModel.getCity();
                    }
                    updateLiveDataRegistration(7, viewModelCity);


                    if (viewModelCity != null) {
                        // read viewModel.getCity().getValue()
                        viewModelCityGetValue = viewModelCity.getValue();
                    }
            }
        }
        // The switch and every address field and label depend on the same bit. When the switch is
        // on, all fields and labels are disabled together.
        if ((dirtyFlags & 0x302L) != 0) {
                this.addressLine1.setEnabled(notViewModelHasIdentityAddress);
                this.addressLine2.setEnabled(notViewModelHasIdentityAddress);
                this.cityField.setEnabled(notViewModelHasIdentityAddress);
                this.zipField.setEnabled(notViewModelHasIdentityAddress);
                this.countryField.setEnabled(notViewModelHasIdentityAddress);
                this.addressTypeField.setEnabled(notViewModelHasIdentityAddress);
                // This adapter only calls setChecked when the state differs, which prevents the
                // inverse listener from firing in a loop.
                androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.switchView, viewModelHasIdentityAddressGetValueBoolean);
                this.label1.setEnabled(notViewModelHasIdentityAddress);
                this.label2.setEnabled(notViewModelHasIdentityAddress);
                this.label3.setEnabled(notViewModelHasIdentityAddress);
                this.label4.setEnabled(notViewModelHasIdentityAddress);
                this.label5.setEnabled(notViewModelHasIdentityAddress);
                this.label7.setEnabled(notViewModelHasIdentityAddress);
        }
        if ((dirtyFlags & 0x301L) != 0) {
            // This adapter skips unchanged text, so echoing the user's own edit back does not
            // reset the cursor.
            androidx.databinding.adapters.TextViewBindingAdapter.setText
                    (this.addressLine1, viewModelAddressLine1GetValue);
        }
        // Watchers are attached only on a full rebind (0x200), not on every change, so each field
        // keeps a single watcher.
        if ((dirtyFlags & 0x200L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher
                    (this.addressLine1, null, null, null, addressLine1Watcher);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher
                    (this.addressLine2, null, null, null, addressLine2Watcher);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher
                    (this.cityField, null, null, null, addressLine3Watcher);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher
                    (this.zipField, null, null, null, zipCodeWatcher);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher
                    (this.countryField, null, null, null, cityWatcher);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher
                    (this.addressTypeField, null, null, null, countryWatcher);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners
                    (this.switchView, null, useAddressCheckedListener);
        }
        if ((dirtyFlags & 0x320L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText
                    (this.addressLine2, viewModelAddressLine2GetValue);
        }
        if ((dirtyFlags & 0x380L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText
                    (this.cityField, viewModelCityGetValue);
        }
        if ((dirtyFlags & 0x340L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText
                    (this.zipField, viewModelFirstNameGetValue);
        }
        if ((dirtyFlags & 0x310L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText
                    (this.countryField, viewModelLastNameGetValue);
        }
        if ((dirtyFlags & 0x308L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText
                    (this.addressTypeField, viewModelPostalCodeGetValue);
        }
        // The loading view gets the raw Boolean, possibly null, while constraintRoot gets its safe
        // negation. A null value therefore shows constraintRoot.
        if ((dirtyFlags & 0x304L) != 0) {
            dk.lorbelio.p2p.databinding.VisibilityAdapter.setVisible
                    (this.loadingView, viewModelUseIdentityAddressSuccessGetValue);
            dk.lorbelio.p2p.databinding.VisibilityAdapter.setVisible
                    (this.constraintRoot, notViewModelUseIdentityAddressSuccess);
        }
        if ((dirtyFlags & 0x300L) != 0) {
            dk.lorbelio.p2p.databinding.VisibilityAdapter.setVisible(this.rootLayout, viewModelIdentityAddressNotNull);
        }
    }
}
