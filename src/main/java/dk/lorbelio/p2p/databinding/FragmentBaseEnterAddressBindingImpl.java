package dk.lorbelio.p2p.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import dk.lorbelio.p2p.databinding.VisibilityAdapter;
import dk.lorbelio.mobilepay.R;
import dk.lorbelio.p2p.feature.base.livedata.NonNullLiveData;
import dk.lorbelio.p2p.feature.identification.missingaddress.base.address.BaseEnterAddressViewModel;
import dk.lorbelio.p2p.feature.missingaddress.service.model.Country;
import dk.lorbelio.p2p.generated.callback.PositionClickListener;
import dk.lorbelio.p2p.widget.progress.LoadingView;

/**
 * Binds a BaseEnterAddressViewModel to the address form. Dirty bits: 0x1 headerText, 0x2
 * postalCode, 0x4 loading, 0x8 addressLine, 0x10 countries, 0x20 submitEnabled, 0x40 city, 0x80
 * view model, 0x100 full refresh. 0x200 and 0x400 record whether the country name is non-null or
 * null.
 */
public class FragmentBaseEnterAddressBindingImpl extends MissingAddressBinding implements PositionClickListener.PositionClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;

    @Nullable
    private static final SparseIntArray VIEW_IDS = new SparseIntArray();

    static {
        // Slots 11 to 16 are found by view id, and slots 0 to 10 by tag.
        VIEW_IDS.put(R.id.root, 11);
        VIEW_IDS.put(R.id.wAddressDetails, 12);
        VIEW_IDS.put(R.id.tvAddressLine, 13);
        VIEW_IDS.put(R.id.tvPostalCode, 14);
        VIEW_IDS.put(R.id.tvCity, 15);
        VIEW_IDS.put(R.id.tvCountry, 16);
    }

    // views
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    private final LoadingView loadingView;

    // listeners
    private final View.OnClickListener firstClickListener;
    private final View.OnClickListener secondClickListener;

    // bindings waiting to be executed; starts with every bit set
    private long mDirtyFlags = -1L;

    // Inverse Binding Event Handlers
    private InverseBindingListener addressLineWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.addressLineLive.value
            java.lang.String text = TextViewBindingAdapter.getTextString(addressLineInput);
            // localize variables for thread safety
            // viewModel
            BaseEnterAddressViewModel viewModel = FragmentBaseEnterAddressBindingImpl.this.viewModel;
            // viewModel.addressLineLive
            NonNullLiveData<String> viewModelAddressLineLive = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelAddressLineLive = viewModel.getAddressLineLive();
                // viewModel.addressLineLive != null
                boolean viewModelAddressLineLiveJavaLangObjectNull = false;



                viewModelAddressLineLiveJavaLangObjectNull = (viewModelAddressLineLive) != (null);
                if (viewModelAddressLineLiveJavaLangObjectNull) {




                    viewModelAddressLineLive.setValue(text);
                }
            }
        }
    };
    /**
     * Works like the address line watcher, writing the postal code text into postalCodeLive.
     */
    private InverseBindingListener postalCodeWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.postalCodeLive.value
            java.lang.String text = TextViewBindingAdapter.getTextString(postalCodeInput);
            // localize variables for thread safety
            // viewModel
            BaseEnterAddressViewModel viewModel = FragmentBaseEnterAddressBindingImpl.this.viewModel;
            // viewModel.postalCodeLive
            NonNullLiveData<String> viewModelPostalCodeLive = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelPostalCodeLive = viewModel.getPostalCodeLive();
                // viewModel.postalCodeLive != null
                boolean viewModelPostalCodeLiveJavaLangObjectNull = false;



                viewModelPostalCodeLiveJavaLangObjectNull = (viewModelPostalCodeLive) != (null);
                if (viewModelPostalCodeLiveJavaLangObjectNull) {




                    viewModelPostalCodeLive.setValue(text);
                }
            }
        }
    };
    /**
     * Works like the address line watcher, writing the city text into cityLive.
     */
    private InverseBindingListener cityWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.cityLive.value
            java.lang.String text = TextViewBindingAdapter.getTextString(cityInput);
            // localize variables for thread safety
            // viewModel
            BaseEnterAddressViewModel viewModel = FragmentBaseEnterAddressBindingImpl.this.viewModel;
            // viewModel.cityLive
            NonNullLiveData<String> viewModelCityLive = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelCityLive = viewModel.getCityLive();
                // viewModel.cityLive != null
                boolean viewModelCityLiveJavaLangObjectNull = false;



                viewModelCityLiveJavaLangObjectNull = (viewModelCityLive) != (null);
                if (viewModelCityLiveJavaLangObjectNull) {




                    viewModelCityLive.setValue(text);
                }
            }
        }
    };

    public FragmentBaseEnterAddressBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 slots, indices 0 to 16.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, INCLUDES, VIEW_IDS));
    }
    private FragmentBaseEnterAddressBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 7 is the number of observed LiveData fields. Local ids 0 to 6 must match both the
        // updateLiveDataRegistration calls and the onFieldChange cases.
        super(bindingComponent, root, 7
                , (android.widget.Button) bindings[9]
                , (android.widget.EditText) bindings[3]
                , (android.widget.EditText) bindings[5]
                , (android.widget.EditText) bindings[4]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
                , (android.widget.TextView) bindings[8]
                , (android.widget.TextView) bindings[13]
                , (android.widget.TextView) bindings[15]
                , (android.widget.TextView) bindings[16]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[14]
                , (android.widget.TextView) bindings[7]
                , (android.widget.TableLayout) bindings[12]
                , (dk.lorbelio.p2p.widget.scroll.FadingBottomEdgeScrollView) bindings[1]
                , (android.widget.LinearLayout) bindings[6]
                );
        this.submitButton.setTag(null);
        this.addressLineInput.setTag(null);
        this.cityInput.setTag(null);
        this.postalCodeInput.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.loadingView = (LoadingView) bindings[10];
        this.loadingView.setTag(null);
        this.errorText.setTag(null);
        this.headerText.setTag(null);
        this.countryLabel.setTag(null);
        this.cityLabel.setTag(null);
        this.buttonContainer.setTag(null);

        setRootTag(root);
        // Source ids 1 and 2 arrive in onPositionClick. Id 1 calls onCountryClicked and 2 calls
        // onSubmitClicked, so they must match that switch.
        this.firstClickListener = new PositionClickListener(this, 1);
        this.secondClickListener = new PositionClickListener(this, 2);
        invalidateAll();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only the full-refresh bit is set here. It is also the only bit that attaches the
            // click listeners and text watchers.
            mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids follow the registration order in executeBindings: 0 header, 1 postal code, 2
        // loading, 3 address line, 4 countries, 5 submit enabled, 6 city.
        switch (localFieldId) {
        case 0 :
            return onChangeHeaderText((NonNullLiveData<String>) object, fieldId);
        case 1 :
            return onChangePostalCode((NonNullLiveData<String>) object, fieldId);
        case 2 :
            return onChangeLoading((NonNullLiveData<Boolean>) object, fieldId);
        case 3 :
            return onChangeAddressLine((NonNullLiveData<String>) object, fieldId);
        case 4 :
            return onChangeCountry((MutableLiveData<Country>) object, fieldId);
        case 5 :
            return onChangeSubmitEnabled((androidx.lifecycle.LiveData<Boolean>) object, fieldId);
        case 6 :
            return onChangeCity((NonNullLiveData<String>) object, fieldId);
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (176 == variableId) {
            setMissingAddressViewModel((BaseEnterAddressViewModel) variable);

        } else {
            variableSet = false;
        }
        return variableSet;
    }

    private boolean onChangeHeaderText(NonNullLiveData<String> viewModelHeaderTextLive, int fieldId) {
        // Only field id 0 marks the field dirty, and other ids return false. Every onChange
        // handler below follows the same rule with its own bit.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
    }
    private boolean onChangePostalCode(NonNullLiveData<String> viewModelPostalCodeLive, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        return true;
    }
    private boolean onChangeLoading(NonNullLiveData<Boolean> viewModelLoadingLive, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        return true;
    }
    private boolean onChangeAddressLine(NonNullLiveData<String> viewModelAddressLineLive, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        return true;
    }
    private boolean onChangeCountry(MutableLiveData<Country> viewModelCountriesLive, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        return true;
    }
    private boolean onChangeSubmitEnabled(androidx.lifecycle.LiveData<Boolean> viewModelSubmitEnabledLive, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        return true;
    }
    private boolean onChangeCity(NonNullLiveData<String> viewModelCityLive, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x40L;
        }
        return true;
    }

    @Override
    public final void onPositionClick(int sourceId,  android.view.View view) {
        // A null view model makes either click a no-op.
        boolean viewModelJavaLangObjectNull = false;

        switch(sourceId) {
            // Source 1 is the listener attached to wFirstButtons.
            case 1: {
                BaseEnterAddressViewModel viewModel = this.viewModel;
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.publishCachedCountries();
                }
                break;
            }
            // Source 2 is the listener attached to secondButton.
            case 2: {
                BaseEnterAddressViewModel viewModel = this.viewModel;
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.submit();
                }
                break;
            }
        }
    }

    public void setMissingAddressViewModel(@Nullable BaseEnterAddressViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            // 0x80 appears in every view-model mask, so the next pass recomputes every binding
            // derived from the view model.
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(176);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and cleared under the lock. A LiveData change that arrives mid-pass
        // sets fresh bits and schedules another pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelCityLiveGetValue = null;
        boolean viewModelSubmitEnabledLiveGetValueJavaLangObjectNullBooleanViewModelSubmitEnabledLiveGetValueForViewModelSubmitEnabledLiveGetValueUnboxBooleanBoolean = false;
        java.lang.String viewModelHeaderTextLiveGetValue = null;
        java.lang.String viewModelPostalCodeLiveGetValue = null;
        java.lang.String viewModelAddressLineLiveGetValue = null;
        java.lang.Boolean viewModelSubmitEnabledLiveGetValue = null;
        boolean viewModelEditable = false;
        // localize variables for thread safety
        // viewModel.cityLive
        NonNullLiveData<String> viewModelCityLive = null;
        // viewModel
        BaseEnterAddressViewModel viewModel = this.viewModel;
        // (countryName) == (null)
        boolean countryNameJavaLangObjectNull1 = false;
        // viewModel.submitEnabledLive
        LiveData<Boolean> viewModelSubmitEnabledLive = null;
        // viewModel.postalCodeLive
        NonNullLiveData<String> viewModelPostalCodeLive = null;
        // viewModel.headerTextLive
        NonNullLiveData<String> viewModelHeaderTextLive = null;
        String countryName = null;
        // viewModel.countriesLive.getValue()
        Country viewModelCountriesLiveGetValue = null;
        // viewModel.countriesLive
        MutableLiveData<Country> viewModelCountriesLive = null;
        // viewModel.loadingLive.getValue()
        java.lang.Boolean viewModelLoadingLiveGetValue = null;
        // viewModel.loadingLive
        NonNullLiveData<Boolean> viewModelLoadingLive = null;
        boolean viewModelLoadingLiveGetValueForViewModelLoadingLiveGetValueUnboxBooleanBoolean = false;
        // viewModel.addressLineLive
        NonNullLiveData<String> viewModelAddressLineLive = null;

        // 0x1ff covers every input bit, from 0x1 through 0x100.
        if ((dirtyFlags & 0x1ffL) != 0) {


            // Each mask is one input bit plus 0x180 (view model and full refresh). For example,
            // 0x181 is headerText plus 0x180.
            if ((dirtyFlags & 0x181L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.headerTextLive
                        viewModelHeaderTextLive = viewModel.getHeaderTextLive();
                    }
                    // Registering null drops the watch on the previous LiveData, so a replaced
                    // view model no longer drives this binding.
                    updateLiveDataRegistration(0, viewModelHeaderTextLive);


                    if (viewModelHeaderTextLive != null) {
                        // read viewModel.headerTextLive.getValue()
                        viewModelHeaderTextLiveGetValue = viewModelHeaderTextLive.getValue();
                    }
            }
            if ((dirtyFlags & 0x182L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.postalCodeLive
                        viewModelPostalCodeLive = viewModel.getPostalCodeLive();
                    }
                    updateLiveDataRegistration(1, viewModelPostalCodeLive);


                    if (viewModelPostalCodeLive != null) {
                        // read viewModel.postalCodeLive.getValue()
                        viewModelPostalCodeLiveGetValue = viewModelPostalCodeLive.getValue();
                    }
            }
            if ((dirtyFlags & 0x184L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.loadingLive
                        viewModelLoadingLive = viewModel.getLoadingLive();
                    }
                    updateLiveDataRegistration(2, viewModelLoadingLive);


                    if (viewModelLoadingLive != null) {
                        // read viewModel.loadingLive.getValue()
                        viewModelLoadingLiveGetValue = viewModelLoadingLive.getValue();
                    }


                    // read !ViewDataBinding.safeUnbox(viewModel.loadingLive.getValue())
                    viewModelLoadingLiveGetValueForViewModelLoadingLiveGetValueUnboxBooleanBoolean = !ViewDataBinding.safeUnbox(viewModelLoadingLiveGetValue);
            }
            if ((dirtyFlags & 0x188L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.addressLineLive
                        viewModelAddressLineLive = viewModel.getAddressLineLive();
                    }
                    updateLiveDataRegistration(3, viewModelAddressLineLive);


                    if (viewModelAddressLineLive != null) {
                        // read viewModel.addressLineLive.getValue()
                        viewModelAddressLineLiveGetValue = viewModelAddressLineLive.getValue();
                    }
            }
            if ((dirtyFlags & 0x190L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.selectedCountryLive
                        viewModelCountriesLive = viewModel.getSelectedCountryLive();
                    }
                    updateLiveDataRegistration(4, viewModelCountriesLive);


                    if (viewModelCountriesLive != null) {
                        // read viewModel.selectedCountryLive.getValue()
                        viewModelCountriesLiveGetValue = viewModelCountriesLive.getValue();
                    }



                    // A null country or a null country name is shown as "" further down.
                    if (viewModelCountriesLiveGetValue != null) {
                        // read viewModel.selectedCountryLive.getValue().getCountryName()
                        countryName = viewModelCountriesLiveGetValue.getCountryName();
                    }
                    // read (viewModel.countriesLive.getValue().getCountryName()) == (null)
                    countryNameJavaLangObjectNull1 = (countryName) == (null);
                if((dirtyFlags & 0x190L) != 0) {
                    if(countryNameJavaLangObjectNull1) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }
            }
            // editable is read, not observed, so it refreshes only with a new view model or a full
            // refresh.
            if ((dirtyFlags & 0x180L) != 0 && viewModel != null) {
                    // read viewModel.editable
                    viewModelEditable = viewModel.isEditable();
            }
            if ((dirtyFlags & 0x1a0L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.submitEnabledLive
                        viewModelSubmitEnabledLive = viewModel.getSubmitEnabledLive();
                    }
                    updateLiveDataRegistration(5, viewModelSubmitEnabledLive);


                    if (viewModelSubmitEnabledLive != null) {
                        // read viewModel.submitEnabledLive.getValue()
                        viewModelSubmitEnabledLiveGetValue = viewModelSubmitEnabledLive.getValue();
                    }


                    // read ViewDataBinding.safeUnbox(viewModel.submitEnabledLive.getValue())
                    viewModelSubmitEnabledLiveGetValueJavaLangObjectNullBooleanViewModelSubmitEnabledLiveGetValueForViewModelSubmitEnabledLiveGetValueUnboxBooleanBoolean = ViewDataBinding.safeUnbox(viewModelSubmitEnabledLiveGetValue);
            }
            if ((dirtyFlags & 0x1c0L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.cityLive
                        viewModelCityLive = viewModel.getCityLive();
                    }
                    updateLiveDataRegistration(6, viewModelCityLive);


                    if (viewModelCityLive != null) {
                        // read viewModel.cityLive.getValue()
                        viewModelCityLiveGetValue = viewModelCityLive.getValue();
                    }
            }
        }

        // read (countryName == null) ? "" : countryName
        if (countryNameJavaLangObjectNull1) {
            countryName = "";
        }

        if ((dirtyFlags & 0x1a0L) != 0) {
            this.submitButton.setEnabled(viewModelSubmitEnabledLiveGetValueJavaLangObjectNullBooleanViewModelSubmitEnabledLiveGetValueForViewModelSubmitEnabledLiveGetValueUnboxBooleanBoolean);
        }
        // Listeners and text watchers are attached only on a full refresh, never on ordinary field
        // changes.
        if ((dirtyFlags & 0x100L) != 0) {
            this.submitButton.setOnClickListener(this.secondClickListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.addressLineInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, addressLineWatcher);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.cityInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, cityWatcher);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.postalCodeInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, postalCodeWatcher);
            this.buttonContainer.setOnClickListener(this.firstClickListener);
        }
        if ((dirtyFlags & 0x184L) != 0) {
            // The submit button and tvTitleToApp show while not loading. The loading view gets the
            // raw Boolean, which may be null.
            VisibilityAdapter.setVisible(this.submitButton, viewModelLoadingLiveGetValueForViewModelLoadingLiveGetValueUnboxBooleanBoolean);
            VisibilityAdapter.setVisible(this.loadingView, viewModelLoadingLiveGetValue);
            VisibilityAdapter.setVisible(this.cityLabel, viewModelLoadingLiveGetValueForViewModelLoadingLiveGetValueUnboxBooleanBoolean);
        }
        if ((dirtyFlags & 0x188L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.addressLineInput, viewModelAddressLineLiveGetValue);
        }
        if ((dirtyFlags & 0x1c0L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.cityInput, viewModelCityLiveGetValue);
        }
        if ((dirtyFlags & 0x182L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.postalCodeInput, viewModelPostalCodeLiveGetValue);
        }
        if ((dirtyFlags & 0x180L) != 0) {
            // tvError visibility follows isEditable().
            VisibilityAdapter.setVisible(this.errorText, viewModelEditable);
        }
        if ((dirtyFlags & 0x181L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.headerText, viewModelHeaderTextLiveGetValue);
        }
        if ((dirtyFlags & 0x190L) != 0) {
            // For example, a Country whose getCountryName() returns null shows an empty string.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.countryLabel, countryName);
        }
    }
}
