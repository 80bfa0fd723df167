package dk.lorbelio.p2p.databinding;

/**
 * Binds the address approval layout to AddressApprovalAddressViewModel. Each of the four inputs is
 * two-way bound to a NonNullLiveData. The submit button reaches onPositionClick through a
 * PositionClickListener with callback id 1.
 */
public class FragmentAddressApprovalAddressBindingImpl extends AddressFormBinding implements dk.lorbelio.p2p.generated.callback.PositionClickListener.PositionClickCallback {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Each number is the view's index in the bindings array from mapBindings. It must match
        // the cast in the private constructor, e.g. index 6 is cast to FadingBottomEdgeScrollView.
        // Indexes 0 to 5 are the tagged views: the root layout, the four inputs and the submit
        // button.
        sViewsWithIds.put(dk.lorbelio.mobilepay.R.id.wScrollView, 6);
        sViewsWithIds.put(dk.lorbelio.mobilepay.R.id.root, 7);
        sViewsWithIds.put(dk.lorbelio.mobilepay.R.id.tvHeader, 8);
        sViewsWithIds.put(dk.lorbelio.mobilepay.R.id.wAddressDetails, 9);
        sViewsWithIds.put(dk.lorbelio.mobilepay.R.id.tvAddressLine1, 10);
        sViewsWithIds.put(dk.lorbelio.mobilepay.R.id.tvAddressLine2, 11);
        sViewsWithIds.put(dk.lorbelio.mobilepay.R.id.tvPostalCode, 12);
        sViewsWithIds.put(dk.lorbelio.mobilepay.R.id.tvCity, 13);
        sViewsWithIds.put(dk.lorbelio.mobilepay.R.id.tvAddressInfo, 14);
    }

    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    private final android.view.View.OnClickListener clickListener;

    /**
     * Runs on every text change in addressLine1Input and writes the text back into the view
     * model's live data. If the view model or its live data is null, nothing is stored and the
     * text lives only in the view.
     */
    private androidx.databinding.InverseBindingListener addressLine1Listener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.getAddressLine1().getValue()
            java.lang.String addressLine1 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(FragmentAddressApprovalAddressBindingImpl.this.addressLine1);
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.getAddressLine1()
            dk.lorbelio.p2p.feature.base.livedata.NonNullLiveData<java.lang.String> viewModelAddressLine1 = null;
            // viewModel
            dk.lorbelio.p2p.feature.identification.fullid.healthcard.addressapproval.address.AddressApprovalAddressViewModel mViewmodel = FragmentAddressApprovalAddressBindingImpl.this.mViewmodel;


            // Works on a local copy of the field read once, so a setViewModel on another thread
            // cannot swap it between the null check and the setValue call.
            viewModelJavaLangObjectNull = (mViewmodel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelAddressLine1 = mViewmodel.getAddressLine1();

                boolean viewModelAddressLine1JavaLangObjectNull = false;
                viewModelAddressLine1JavaLangObjectNull = (viewModelAddressLine1) != (null);
                if (viewModelAddressLine1JavaLangObjectNull) {




                    viewModelAddressLine1.setValue(addressLine1);
                }
            }
        }
    };
    private androidx.databinding.InverseBindingListener addressLine2Listener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.getAddressLine2().getValue()
            java.lang.String addressLine2 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(FragmentAddressApprovalAddressBindingImpl.this.addressLine2);
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.getAddressLine2()
            dk.lorbelio.p2p.feature.base.livedata.NonNullLiveData<java.lang.String> viewModelAddressLine2 = null;
            // viewModel
            dk.lorbelio.p2p.feature.identification.fullid.healthcard.addressapproval.address.AddressApprovalAddressViewModel mViewmodel = FragmentAddressApprovalAddressBindingImpl.this.mViewmodel;


            viewModelJavaLangObjectNull = (mViewmodel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelAddressLine2 = mViewmodel.getAddressLine2();

                boolean viewModelAddressLine2JavaLangObjectNull = false;
                viewModelAddressLine2JavaLangObjectNull = (viewModelAddressLine2) != (null);
                if (viewModelAddressLine2JavaLangObjectNull) {




                    viewModelAddressLine2.setValue(addressLine2);
                }
            }
        }
    };
    private androidx.databinding.InverseBindingListener postalCodeListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.getCity().getValue()
            java.lang.String postalCode = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(FragmentAddressApprovalAddressBindingImpl.this.postalCode);
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.getCity()
            dk.lorbelio.p2p.feature.base.livedata.NonNullLiveData<java.lang.String> viewModelCity = null;
            // viewModel
            dk.lorbelio.p2p.feature.identification.fullid.healthcard.addressapproval.address.AddressApprovalAddressViewModel mViewmodel = FragmentAddressApprovalAddressBindingImpl.this.mViewmodel;


            viewModelJavaLangObjectNull = (mViewmodel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelCity = mViewmodel.getCity();

                boolean viewModelCityJavaLangObjectNull = false;
                viewModelCityJavaLangObjectNull = (viewModelCity) != (null);
                if (viewModelCityJavaLangObjectNull) {




                    viewModelCity.setValue(postalCode);
                }
            }
        }
    };
    private androidx.databinding.InverseBindingListener cityListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.getPostalCode().getValue()
            java.lang.String city = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(FragmentAddressApprovalAddressBindingImpl.this.city);
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.getPostalCode()
            dk.lorbelio.p2p.feature.base.livedata.NonNullLiveData<java.lang.String> viewModelPostalCode = null;
            // viewModel
            dk.lorbelio.p2p.feature.identification.fullid.healthcard.addressapproval.address.AddressApprovalAddressViewModel mViewmodel = FragmentAddressApprovalAddressBindingImpl.this.mViewmodel;


            viewModelJavaLangObjectNull = (mViewmodel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelPostalCode = mViewmodel.getPostalCode();

                boolean viewModelPostalCodeJavaLangObjectNull = false;
                viewModelPostalCodeJavaLangObjectNull = (viewModelPostalCode) != (null);
                if (viewModelPostalCodeJavaLangObjectNull) {




                    viewModelPostalCode.setValue(city);
                }
            }
        }
    };
    // dirty flags: 0x1-0x8 the four address live data, 0x10 viewModel, 0x20 full rebind
    private long mDirtyFlags = -1L;

    public FragmentAddressApprovalAddressBindingImpl(final androidx.databinding.DataBindingComponent bindingComponent, final android.view.View root) {
        // 15 is the size of the bindings array, covering indexes 0 to 14 used in sViewsWithIds and
        // the constructor below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    private FragmentAddressApprovalAddressBindingImpl(final androidx.databinding.DataBindingComponent bindingComponent, final android.view.View root, final java.lang.Object[] bindings) {
        // 4 is the number of observed local fields. It matches cases 0 to 3 in onFieldChange and
        // the registration ids passed to updateLiveDataRegistration.
        super(bindingComponent, root, 4
                , (android.widget.Button) bindings[5]
                , (android.widget.EditText) bindings[1]
                , (android.widget.EditText) bindings[2]
                , (android.widget.EditText) bindings[4]
                , (dk.lorbelio.p2p.feature.base.customview.ErrorableEditText) bindings[3]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
                , (android.widget.TextView) bindings[14]
                , (android.widget.TextView) bindings[10]
                , (android.widget.TextView) bindings[11]
                , (android.widget.TextView) bindings[13]
                , (android.widget.TextView) bindings[8]
                , (android.widget.TextView) bindings[12]
                , (android.widget.TableLayout) bindings[9]
                , (dk.lorbelio.p2p.widget.scroll.FadingBottomEdgeScrollView) bindings[6]
        );
        // Clears the layout tags that mapBindings used to locate these views, once they are held
        // in fields.
        this.submitButton.setTag(null);
        this.addressLine1.setTag(null);
        this.addressLine2.setTag(null);
        this.postalCode.setTag(null);
        this.city.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Callback id 1 comes back as the position argument of onPositionClick. Only one such
        // callback exists, so the position is not checked there.
        this.clickListener = new dk.lorbelio.p2p.generated.callback.PositionClickListener(this, 1);
        // Marks everything dirty, so the first executeBindings attaches the text watchers and
        // click listener and fills every input.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Plain assignment is enough here because 0x20 is part of every mask tested in
            // executeBindings. A full rebind therefore refreshes all four fields regardless of the
            // other bits.
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while any dirty bit is set. Bits are only cleared at the start of
            // executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 176 is the variable id this binding treats as viewModel, the same id passed to
        // notifyPropertyChanged. Any other id returns false and leaves the binding unchanged.
        if (176 == variableId) {
            setViewModel((dk.lorbelio.p2p.feature.identification.fullid.healthcard.addressapproval.address.AddressApprovalAddressViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(dk.lorbelio.p2p.feature.identification.fullid.healthcard.addressapproval.address.AddressApprovalAddressViewModel ViewModel) {
        this.mViewmodel = ViewModel;
        synchronized (this) {
            // 0x10 is in each field mask (0x31, 0x32, 0x34, 0x38). A new view model thus re-reads
            // all four live data and moves the observers to them.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(176);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id given to updateLiveDataRegistration for that object. Unknown ids
        // return false, so no rebind is requested.
        switch (localFieldId) {
            case 0:
                return onAddressLine1Changed((dk.lorbelio.p2p.feature.base.livedata.NonNullLiveData<java.lang.String>) object, fieldId);
            case 1:
                return onAddressLine2Changed((dk.lorbelio.p2p.feature.base.livedata.NonNullLiveData<java.lang.String>) object, fieldId);
            case 2:
                return onPostalCodeChanged((dk.lorbelio.p2p.feature.base.livedata.NonNullLiveData<java.lang.String>) object, fieldId);
            case 3:
                return onCityChanged((dk.lorbelio.p2p.feature.base.livedata.NonNullLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }

    private boolean onAddressLine1Changed(dk.lorbelio.p2p.feature.base.livedata.NonNullLiveData<java.lang.String> ViewModelAddressLine1, int fieldId) {
        // Only fieldId 0 (the whole value changed) marks the field dirty. Returning true tells the
        // base class to schedule a rebind.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onAddressLine2Changed(dk.lorbelio.p2p.feature.base.livedata.NonNullLiveData<java.lang.String> ViewModelAddressLine2, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onPostalCodeChanged(dk.lorbelio.p2p.feature.base.livedata.NonNullLiveData<java.lang.String> ViewModelCity, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onCityChanged(dk.lorbelio.p2p.feature.base.livedata.NonNullLiveData<java.lang.String> ViewModelPostalCode, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshot and clear under the lock. A change arriving while bindings run sets fresh
            // bits and gets its own pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // viewModel.getAddressLine2()
        dk.lorbelio.p2p.feature.base.livedata.NonNullLiveData<java.lang.String> viewModelAddressLine2 = null;
        // viewModel.getAddressLine2().getValue()
        java.lang.String viewModelAddressLine2Value = null;
        // viewModel.getCity()
        dk.lorbelio.p2p.feature.base.livedata.NonNullLiveData<java.lang.String> viewModelCity = null;
        // viewModel.getAddressLine1().getValue()
        java.lang.String viewModelAddressLine1Value = null;
        // viewModel
        dk.lorbelio.p2p.feature.identification.fullid.healthcard.addressapproval.address.AddressApprovalAddressViewModel mViewmodel = this.mViewmodel;
        // viewModel.getPostalCode()
        dk.lorbelio.p2p.feature.base.livedata.NonNullLiveData<java.lang.String> viewModelPostalCode = null;
        // viewModel.getCity().getValue()
        java.lang.String viewModelCityValue = null;
        // viewModel.getPostalCode().getValue()
        java.lang.String viewModelPostalCodeValue = null;
        // viewModel.getAddressLine2().getValue()
        java.lang.String viewModelAddressLine2JavaLangStringNull = null;
        // viewModel.getCity().getValue()
        java.lang.String viewModelCityJavaLangStringNull = null;
        // viewModel.getAddressLine1()
        dk.lorbelio.p2p.feature.base.livedata.NonNullLiveData<java.lang.String> viewModelAddressLine1 = null;
        // viewModel.getPostalCode().getValue()
        java.lang.String viewModelPostalCodeJavaLangStringNull = null;
        // viewModel.getAddressLine1().getValue()
        java.lang.String viewModelAddressLine1JavaLangStringNull = null;

        // 0x3f covers all six dirty bits. With none set, no live data is read.
        if ((dirtyFlags & 0x3fL) != 0) {
            // 0x31 is 0x20 full rebind, 0x10 new view model, or 0x01 this field changed.
            if ((dirtyFlags & 0x31L) != 0) {

                if (mViewmodel != null) {
                    // read viewModel.getAddressLine1()
                    viewModelAddressLine1 = mViewmodel.getAddressLine1();
                }
                // Called even with null, so the observer on a previous view model's live data is
                // dropped and no stale updates arrive.
                updateLiveDataRegistration(0, viewModelAddressLine1);


                if (viewModelAddressLine1 != null) {
                    // read viewModel.getAddressLine1().getValue()
                    viewModelAddressLine1JavaLangStringNull = viewModelAddressLine1.getValue();
                }


                // Stays null when the view model or its live data is null. setText below then
                // receives null.
                viewModelAddressLine1Value = viewModelAddressLine1JavaLangStringNull;
            }
            if ((dirtyFlags & 0x32L) != 0) {

                if (mViewmodel != null) {
                    // read viewModel.getAddressLine2()
                    viewModelAddressLine2 = mViewmodel.getAddressLine2();
                }
                updateLiveDataRegistration(1, viewModelAddressLine2);


                if (viewModelAddressLine2 != null) {
                    // read viewModel.getAddressLine2().getValue()
                    viewModelAddressLine2JavaLangStringNull = viewModelAddressLine2.getValue();
                }


                viewModelAddressLine2Value = viewModelAddressLine2JavaLangStringNull;
            }
            if ((dirtyFlags & 0x34L) != 0) {

                if (mViewmodel != null) {
                    // read viewModel.getCity()
                    viewModelCity = mViewmodel.getCity();
                }
                updateLiveDataRegistration(2, viewModelCity);


                if (viewModelCity != null) {
                    // read viewModel.getCity().getValue()
                    viewModelCityJavaLangStringNull = viewModelCity.getValue();
                }


                viewModelCityValue = viewModelCityJavaLangStringNull;
            }
            if ((dirtyFlags & 0x38L) != 0) {

                if (mViewmodel != null) {
                    // read viewModel.getPostalCode()
                    viewModelPostalCode = mViewmodel.getPostalCode();
                }
                updateLiveDataRegistration(3, viewModelPostalCode);


                if (viewModelPostalCode != null) {
                    // read viewModel.getPostalCode().getValue()
                    viewModelPostalCodeJavaLangStringNull = viewModelPostalCode.getValue();
                }


                viewModelPostalCodeValue = viewModelPostalCodeJavaLangStringNull;
            }
        }
        // Watchers and the click listener are only attached on a full rebind. The listeners are
        // fixed fields and never need replacing.
        if ((dirtyFlags & 0x20L) != 0) {

            this.submitButton.setOnClickListener(clickListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.addressLine1, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged) null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged) null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged) null, addressLine1Listener);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.addressLine2, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged) null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged) null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged) null, addressLine2Listener);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.postalCode, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged) null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged) null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged) null, postalCodeListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.city, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged) null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged) null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged) null, cityListener);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            // TextViewBindingAdapter.setText leaves the view alone when the text is unchanged.
            // This stops the inverse listener's own write from resetting the text and cursor.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.addressLine1, viewModelAddressLine1Value);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.addressLine2, viewModelAddressLine2Value);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.postalCode, viewModelCityValue);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.city, viewModelPostalCodeValue);
        }
    }

    @Override
    public final void onPositionClick(int position, android.view.View view) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        dk.lorbelio.p2p.feature.identification.fullid.healthcard.addressapproval.address.AddressApprovalAddressViewModel mViewmodel = this.mViewmodel;


        viewModelJavaLangObjectNull = (mViewmodel) != (null);
        if (viewModelJavaLangObjectNull) {





            mViewmodel.validateAndSubmit();
        }
    }
}
