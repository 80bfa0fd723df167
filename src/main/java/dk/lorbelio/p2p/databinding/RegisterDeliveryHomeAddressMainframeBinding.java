/*
 * Binds the home-delivery address form to a RegisterDeliveryHomeAddressMainframeViewModel in both
 * directions. Text fields and a switch show values read from the view model's LiveData, and text
 * watchers plus a checked listener write user edits back into the same LiveData. Each observed
 * LiveData sits in one of 14 numbered slots. A change in a slot sets one bit in mDirtyFlags and
 * schedules a rebind. executeBindings then takes and clears that bit set and updates only the
 * views whose masks match. setViewModel and invalidateAll set broad bits so that every slot is
 * read again, and only the invalidateAll bit attaches the listeners.
 */
package dk.lorbelio.p2p.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import dk.lorbelio.p2p.databinding.VisibilityAdapter;
import dk.lorbelio.p2p.feature.base.customview.ErrorableAutoCompleteEditText;
import dk.lorbelio.p2p.feature.base.customview.ErrorableEditText;
import dk.lorbelio.p2p.feature.online.delivery.registration.home.mainframe.RegisterDeliveryHomeAddressMainframeViewModel;
import dk.lorbelio.p2p.feature.online.delivery.repository.mainframe.MainframeAddress;
import dk.lorbelio.p2p.widget.progress.LoadingView;

public class RegisterDeliveryHomeAddressMainframeBinding extends RegisterDeliveryHomeAddressBinding {

    /**
     * No included sub-layouts, so mapBindings receives null for them.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // These views are found by id rather than by binding tag, so they take indices 28 to 34
        // after the tagged views 0 to 27 in the 35-element array that mapBindings fills. The
        // private constructor casts each index to a fixed view type, so an index here must match
        // the type expected at that position.
        sViewsWithIds.put(dk.lorbelio.mobilepay.R.id.svRoot, 28);
        sViewsWithIds.put(dk.lorbelio.mobilepay.R.id.tvUseMobilePayAddressDataLabel, 29);
        sViewsWithIds.put(dk.lorbelio.mobilepay.R.id.wAddressDetails, 30);
        sViewsWithIds.put(dk.lorbelio.mobilepay.R.id.tvEmail, 31);
        sViewsWithIds.put(dk.lorbelio.mobilepay.R.id.tvRepeatEmail, 32);
        sViewsWithIds.put(dk.lorbelio.mobilepay.R.id.ivBottomFadingEdge, 33);
        sViewsWithIds.put(dk.lorbelio.mobilepay.R.id.bConfirm, 34);
    }

    // views
    private final CoordinatorLayout coordinatorRoot;
    /**
     * Shown through VisibilityAdapter with contentVisible, the negation of the unboxed loading
     * value, so it is the counterpart of loadingView.
     */
    private final ConstraintLayout constraintContainer;
    /**
     * Receives the raw loading Boolean from the view model, null included.
     */
    private final LoadingView loadingView;
    /**
     * The first and fifth rows follow manualEntry. The second, third and fourth rows follow the
     * emptiness checks on the validated address in executeBindings.
     */
    private final TableRow firstTableRow;
    private final TableRow secondTableRow;
    private final TableRow thirdTableRow;
    private final TableRow fourthTableRow;
    private final TableRow fifthTableRow;
    // listeners
    private InverseBindingListener
            firstTextListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Runs on every text change of addressSearchField once executeBindings has attached
            // it. The text goes into getCoName, which is also the getter that fills slot 13, and
            // slot 13 is what this field displays.
            String textValue = TextViewBindingAdapter.getTextString(addressSearchField);

            RegisterDeliveryHomeAddressMainframeViewModel viewModel = RegisterDeliveryHomeAddressMainframeBinding.this.viewModel;
            // With no view model, or with a null LiveData, the edit is stored nowhere. The field
            // keeps its text, but the view model never sees it.
            boolean viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                MutableLiveData<String> involAddressSearchQueryGetCoName = null;

                if (viewModelJavaLangObjectNull) {
                    involAddressSearchQueryGetCoName = viewModel.getCoName();
                }

                boolean involAddressSearchQueryGetCoNameJavaLangObjectNull = (involAddressSearchQueryGetCoName) != (null);
                if (involAddressSearchQueryGetCoNameJavaLangObjectNull) {


                    // If this LiveData is one the binding observes, setValue comes back through
                    // onFieldChange as a dirty bit, and the next rebind writes the value into the
                    // bound field again.
                    involAddressSearchQueryGetCoName.setValue(textValue);
                }
            }
        }
    };
    private InverseBindingListener
            secondTextListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Writes coNameField into the same getCoName getter as the first listener, so edits in
            // either field land in whatever that getter returns.
            String textValue = TextViewBindingAdapter.getTextString(coNameField);

            RegisterDeliveryHomeAddressMainframeViewModel viewModel = RegisterDeliveryHomeAddressMainframeBinding.this.viewModel;
            boolean viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                MutableLiveData<String> involInvalidStreetFieldInvalidCoName = null;

                if (viewModelJavaLangObjectNull) {
                    involInvalidStreetFieldInvalidCoName = viewModel.getCoName();
                }

                boolean involInvalidStreetFieldInvalidCoNameJavaLangObjectNull = (involInvalidStreetFieldInvalidCoName) != (null);
                if (involInvalidStreetFieldInvalidCoNameJavaLangObjectNull) {


                    involInvalidStreetFieldInvalidCoName.setValue(textValue);
                }
            }
        }
    };
    private InverseBindingListener
            thirdTextListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // emailField goes to getEmailField, the LiveData that slot 2 observes (bit 0x4).
            String textValue = TextViewBindingAdapter.getTextString(emailField);

            RegisterDeliveryHomeAddressMainframeViewModel viewModel = RegisterDeliveryHomeAddressMainframeBinding.this.viewModel;
            boolean viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                MutableLiveData<String> involAddressSearchQueryGetEmail = null;

                if (viewModelJavaLangObjectNull) {
                    involAddressSearchQueryGetEmail = viewModel.getEmailField();
                }

                boolean involAddressSearchQueryGetEmailJavaLangObjectNull = (involAddressSearchQueryGetEmail) != (null);
                if (involAddressSearchQueryGetEmailJavaLangObjectNull) {


                    involAddressSearchQueryGetEmail.setValue(textValue);
                }
            }
        }
    };
    private InverseBindingListener
            fourthTextListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // postalCodeField goes to getPostalCode, observed in slot 7 (bit 0x80).
            String textValue = TextViewBindingAdapter.getTextString(postalCodeField);

            RegisterDeliveryHomeAddressMainframeViewModel viewModel = RegisterDeliveryHomeAddressMainframeBinding.this.viewModel;
            boolean viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                MutableLiveData<String> involAddressSearchQueryGetPostalCode = null;

                if (viewModelJavaLangObjectNull) {
                    involAddressSearchQueryGetPostalCode = viewModel.getPostalCode();
                }

                boolean involAddressSearchQueryGetPostalCodeJavaLangObjectNull = (involAddressSearchQueryGetPostalCode) != (null);
                if (involAddressSearchQueryGetPostalCodeJavaLangObjectNull) {


                    involAddressSearchQueryGetPostalCode.setValue(textValue);
                }
            }
        }
    };
    private InverseBindingListener
            fifthTextListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // floorField goes to getFloor, observed in slot 12 (bit 0x1000).
            String textValue = TextViewBindingAdapter.getTextString(floorField);

            RegisterDeliveryHomeAddressMainframeViewModel viewModel = RegisterDeliveryHomeAddressMainframeBinding.this.viewModel;
            boolean viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                MutableLiveData<String> involInvalidStreetFieldInvalidFloor = null;

                if (viewModelJavaLangObjectNull) {
                    involInvalidStreetFieldInvalidFloor = viewModel.getFloor();
                }

                boolean involInvalidStreetFieldInvalidFloorJavaLangObjectNull = (involInvalidStreetFieldInvalidFloor) != (null);
                if (involInvalidStreetFieldInvalidFloorJavaLangObjectNull) {


                    involInvalidStreetFieldInvalidFloor.setValue(textValue);
                }
            }
        }
    };
    private InverseBindingListener
            sixthTextListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // houseNumberField goes to getHouseNumber, observed in slot 6 (bit 0x40).
            String textValue = TextViewBindingAdapter.getTextString(houseNumberField);

            RegisterDeliveryHomeAddressMainframeViewModel viewModel = RegisterDeliveryHomeAddressMainframeBinding.this.viewModel;
            boolean viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                MutableLiveData<String> involInvalidStreetFieldInvalidHouseNumber = null;

                if (viewModelJavaLangObjectNull) {
                    involInvalidStreetFieldInvalidHouseNumber = viewModel.getHouseNumber();
                }

                boolean involInvalidStreetFieldInvalidHouseNumberJavaLangObjectNull = (involInvalidStreetFieldInvalidHouseNumber) != (null);
                if (involInvalidStreetFieldInvalidHouseNumberJavaLangObjectNull) {


                    involInvalidStreetFieldInvalidHouseNumber.setValue(textValue);
                }
            }
        }
    };
    private InverseBindingListener
            seventhTextListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // cityField goes to getCity, observed in slot 5 (bit 0x20).
            String textValue = TextViewBindingAdapter.getTextString(cityField);

            RegisterDeliveryHomeAddressMainframeViewModel viewModel = RegisterDeliveryHomeAddressMainframeBinding.this.viewModel;
            boolean viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                MutableLiveData<String> involAddressSearchQueryGetCity = null;

                if (viewModelJavaLangObjectNull) {
                    involAddressSearchQueryGetCity = viewModel.getCity();
                }

                boolean involAddressSearchQueryGetCityJavaLangObjectNull = (involAddressSearchQueryGetCity) != (null);
                if (involAddressSearchQueryGetCityJavaLangObjectNull) {


                    involAddressSearchQueryGetCity.setValue(textValue);
                }
            }
        }
    };
    private InverseBindingListener
            eighthTextListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // confirmEmailField goes to getConfirmEmail, observed in slot 11 (bit 0x800).
            String textValue = TextViewBindingAdapter.getTextString(confirmEmailField);

            RegisterDeliveryHomeAddressMainframeViewModel viewModel = RegisterDeliveryHomeAddressMainframeBinding.this.viewModel;
            boolean viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                MutableLiveData<String> involAddressSearchQueryGetConfirmEmail = null;

                if (viewModelJavaLangObjectNull) {
                    involAddressSearchQueryGetConfirmEmail = viewModel.getConfirmEmail();
                }

                boolean involAddressSearchQueryGetConfirmEmailJavaLangObjectNull = (involAddressSearchQueryGetConfirmEmail) != (null);
                if (involAddressSearchQueryGetConfirmEmailJavaLangObjectNull) {


                    involAddressSearchQueryGetConfirmEmail.setValue(textValue);
                }
            }
        }
    };
    private InverseBindingListener
            ninthTextListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // streetNameField goes to getStreetName, observed in slot 10 (bit 0x400).
            String textValue = TextViewBindingAdapter.getTextString(streetNameField);

            RegisterDeliveryHomeAddressMainframeViewModel viewModel = RegisterDeliveryHomeAddressMainframeBinding.this.viewModel;
            boolean viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                MutableLiveData<String> involInvalidStreetFieldInvalidStreetName = null;

                if (viewModelJavaLangObjectNull) {
                    involInvalidStreetFieldInvalidStreetName = viewModel.getStreetName();
                }

                boolean involInvalidStreetFieldInvalidStreetNameJavaLangObjectNull = (involInvalidStreetFieldInvalidStreetName) != (null);
                if (involInvalidStreetFieldInvalidStreetNameJavaLangObjectNull) {


                    involInvalidStreetFieldInvalidStreetName.setValue(textValue);
                }
            }
        }
    };
    private InverseBindingListener
            tenthTextListener = new InverseBindingListener() {
        // Copies doorField into getAddressLine2, which is slot 4.
        @Override
        public void onChange() {
            String textValue = TextViewBindingAdapter.getTextString(doorField);

            RegisterDeliveryHomeAddressMainframeViewModel viewModel = RegisterDeliveryHomeAddressMainframeBinding.this.viewModel;
            boolean viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                MutableLiveData<String> involAddressSearchQueryGetAddressLine2 = null;

                if (viewModelJavaLangObjectNull) {
                    involAddressSearchQueryGetAddressLine2 = viewModel.getAddressLine2();
                }

                boolean involAddressSearchQueryGetAddressLine2JavaLangObjectNull = (involAddressSearchQueryGetAddressLine2) != (null);
                if (involAddressSearchQueryGetAddressLine2JavaLangObjectNull) {


                    involAddressSearchQueryGetAddressLine2.setValue(textValue);
                }
            }
        }
    };
    private InverseBindingListener
            checkedListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Copies the switch state into getIdentityFlag, observed in slot 1. Turning the switch
            // on disables the editable fields on the next rebind, because fieldsEnabled is the
            // negation of this flag.
            boolean boolvalue = switchView.isChecked();

            RegisterDeliveryHomeAddressMainframeViewModel viewModel = RegisterDeliveryHomeAddressMainframeBinding.this.viewModel;
            boolean viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                MutableLiveData<Boolean> involInvalidStreetFieldHouseNumberhouseNumberenableddIdentityFlag = null;

                if (viewModelJavaLangObjectNull) {
                    involInvalidStreetFieldHouseNumberhouseNumberenableddIdentityFlag = viewModel.getIdentityFlag();
                }

                boolean involInvalidStreetFieldHouseNumberhouseNumberenableddIdentityFlagJavaLangObjectNull = (involInvalidStreetFieldHouseNumberhouseNumberenableddIdentityFlag) != (null);
                if (involInvalidStreetFieldHouseNumberhouseNumberenableddIdentityFlagJavaLangObjectNull) {


                    // The value is a primitive boxed by setValue, so this path never stores null
                    // in the flag.
                    involInvalidStreetFieldHouseNumberhouseNumberenableddIdentityFlag.setValue(boolvalue);
                }
            }
        }
    };
    // dirtyFlags
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks the inflated tree under root and fills a 35-element array by binding tag
     * and by the sViewsWithIds table. The private constructor then takes its views out of that
     * array.
     */
    public RegisterDeliveryHomeAddressMainframeBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 35, sIncludes, sViewsWithIds));
    }

    private RegisterDeliveryHomeAddressMainframeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 14 is the number of observable slots, numbered 0 to 13 to match the cases in
        // onFieldChange. Each cast must agree with the view actually at that index in the layout,
        // otherwise construction throws ClassCastException.
        super(bindingComponent, root, 14
                , (Button) bindings[34]
                , (ErrorableAutoCompleteEditText) bindings[27]
                , (ErrorableEditText) bindings[23]
                , (ErrorableEditText) bindings[10]
                , (ErrorableEditText) bindings[6]
                , (ErrorableEditText) bindings[20]
                , (ErrorableEditText) bindings[17]
                , (ErrorableEditText) bindings[8]
                , (ErrorableEditText) bindings[12]
                , (ErrorableAutoCompleteEditText) bindings[14]
                , (ErrorableAutoCompleteEditText) bindings[25]
                , (ImageView) bindings[33]
                , (Switch) bindings[4]
                , (ScrollView) bindings[28]
                , (TextView) bindings[26]
                , (TextView) bindings[22]
                , (TextView) bindings[31]
                , (TextView) bindings[5]
                , (TextView) bindings[19]
                , (TextView) bindings[16]
                , (TextView) bindings[7]
                , (TextView) bindings[32]
                , (TextView) bindings[13]
                , (TextView) bindings[29]
                , (TextView) bindings[24]
                , (TableLayout) bindings[30]
                , (ConstraintLayout) bindings[3]
        );
        // The tags used to locate views are cleared once each view is held in a field.
        this.addressSearchField.setTag(null);
        this.coNameField.setTag(null);
        this.emailField.setTag(null);
        this.postalCodeField.setTag(null);
        this.floorField.setTag(null);
        this.houseNumberField.setTag(null);
        this.cityField.setTag(null);
        this.confirmEmailField.setTag(null);
        this.streetNameField.setTag(null);
        this.doorField.setTag(null);
        this.coordinatorRoot = (CoordinatorLayout) bindings[0];
        this.coordinatorRoot.setTag(null);
        this.loadingView = (LoadingView) bindings[1];
        this.loadingView.setTag(null);
        this.firstTableRow = (TableRow) bindings[11];
        this.firstTableRow.setTag(null);
        this.secondTableRow = (TableRow) bindings[15];
        this.secondTableRow.setTag(null);
        this.thirdTableRow = (TableRow) bindings[18];
        this.thirdTableRow.setTag(null);
        this.constraintContainer = (ConstraintLayout) bindings[2];
        this.constraintContainer.setTag(null);
        this.fourthTableRow = (TableRow) bindings[21];
        this.fourthTableRow.setTag(null);
        this.fifthTableRow = (TableRow) bindings[9];
        this.fifthTableRow.setTag(null);
        this.switchView.setTag(null);
        this.scrollView.setTag(null);
        this.postalCodeLabel.setTag(null);
        this.floorLabel.setTag(null);
        this.emailLabel.setTag(null);
        this.doorLabel.setTag(null);
        this.cityLabel.setTag(null);
        this.streetNameLabel.setTag(null);
        this.coNameLabel.setTag(null);
        this.constraintLayout.setTag(null);
        // Attaches this binding to the root view, so a lookup of the binding from root finds this
        // instance.
        setRootTag(root);
        // Sets the full-refresh bit 0x8000 for the first pass. That bit alone attaches the text
        // watchers and the switch listener, so without this call user edits would never reach the
        // view model.
        invalidateAll();
    }

    /**
     * Handles slot 8, which executeBindings fills from getManualEntry, by setting bit 0x100.
     * LiveData changes arrive with fieldId 0. Any other id is ignored and returns false, so no
     * rebind is requested.
     */
    private boolean onToggleStateChanged(MutableLiveData<Boolean> MutableLiveDataBooleantoggleState, int fieldId) {
        if (fieldId == 0) {
            // mDirtyFlags is read and cleared under this same lock in executeBindings. A bit set
            // here while a pass is running is therefore kept for the next pass, not lost.
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            // Returning true makes the base class schedule executeBindings.
            return true;
        }
        return false;
    }

    /**
     * Handles slot 13, filled from getCoName and shown in addressSearchField, by setting bit
     * 0x2000.
     */
    private boolean onSecondaryTextChanged(MutableLiveData<String> MutableLiveDataStringsecondaryText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Handles slot 9, filled from getCoName and shown in coNameField, by setting bit 0x200.
     */
    private boolean onEmailTextChanged(MutableLiveData<String> MutableLiveDataStringnameText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    /**
     * Handles slot 2, filled from getEmailField and shown in emailField, by setting bit 0x4.
     */
    private boolean onPhoneTextChanged(MutableLiveData<String> MutableLiveDataStringphoneText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Handles slot 7, filled from getPostalCode and shown in postalCodeField, by setting bit 0x80.
     */
    private boolean onCityTextChanged(MutableLiveData<String> MutableLiveDataStringcityText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    /**
     * Handles slot 12, filled from getFloor and shown in floorField, by setting bit 0x1000.
     */
    private boolean onPostalCodeTextChanged(MutableLiveData<String> MutableLiveDataStringpostalCodeText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Handles slot 6, filled from getHouseNumber and shown in houseNumberField, by setting bit
     * 0x40.
     */
    private boolean onStreetTextChanged(MutableLiveData<String> MutableLiveDataStringstreetText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    /**
     * Handles slot 0, the validated address, by setting bit 0x1. Through the mask 0xc003 this bit
     * also makes the pass recompute the switch-dependent row visibility.
     */
    private boolean onAddressResultChanged(MutableLiveData<MainframeAddress> MutableLiveDataSearchAddressResultaddressResult, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Handles slot 5, filled from getCity and shown in cityField, by setting bit 0x20.
     */
    private boolean onDescriptionTextChanged(MutableLiveData<String> MutableLiveDataStringdescriptionText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    /**
     * Handles slot 3, filled from getLoading, by setting bit 0x8. That bit drives loadingView and
     * constraintContainer.
     */
    private boolean onVisibilityFlagChanged(MutableLiveData<Boolean> MutableLiveDataBooleanvisibilityFlag, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Handles slot 11, filled from getConfirmEmail and shown in confirmEmailField, by setting bit
     * 0x800.
     */
    private boolean onHintTextChanged(MutableLiveData<String> MutableLiveDataStringhintText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    /**
     * Handles slot 1, the identity flag behind the switch, by setting bit 0x2. That bit drives the
     * enabled state of the fields and the switch's checked state.
     */
    private boolean onEnabledFlagChanged(MutableLiveData<Boolean> MutableLiveDataBooleanenabledFlag, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Handles slot 10, filled from getStreetName and shown in streetNameField, by setting bit
     * 0x400.
     */
    private boolean onLabelTextChanged(MutableLiveData<String> MutableLiveDataStringlabelText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    private boolean onTitleTextChanged(MutableLiveData<String> MutableLiveDataStringtitleText, int fieldId) {
        // Slot 4, bit 0x10: getAddressLine2, shown in doorField.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // The field starts at -1L, with every bit set, and the constructor's invalidateAll
            // narrows it to 0x8000. Any bit still set means a pass is due.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 32768 is 0x8000. Every slot mask of the form 0xc0xx, plus 0xd000 and 0xe000,
            // contains it. Assigning it, rather than OR-ing it in, therefore still causes every
            // LiveData to be read again.
            mDirtyFlags = 32768L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The case number is the slot given as the first argument to updateLiveDataRegistration in
        // executeBindings. Each handler turns that slot into its own dirty bit.
        switch (localFieldId) {
            case 0:
                return onAddressResultChanged((MutableLiveData<MainframeAddress>) object, fieldId);
            case 1:
                return onEnabledFlagChanged((MutableLiveData<Boolean>) object, fieldId);
            case 2:
                return onPhoneTextChanged((MutableLiveData<String>) object, fieldId);
            case 3:
                return onVisibilityFlagChanged((MutableLiveData<Boolean>) object, fieldId);
            case 4:
                return onTitleTextChanged((MutableLiveData<String>) object, fieldId);
            case 5:
                return onDescriptionTextChanged((MutableLiveData<String>) object, fieldId);
            case 6:
                return onStreetTextChanged((MutableLiveData<String>) object, fieldId);
            case 7:
                return onCityTextChanged((MutableLiveData<String>) object, fieldId);
            case 8:
                return onToggleStateChanged((MutableLiveData<Boolean>) object, fieldId);
            case 9:
                return onEmailTextChanged((MutableLiveData<String>) object, fieldId);
            case 10:
                return onLabelTextChanged((MutableLiveData<String>) object, fieldId);
            case 11:
                return onHintTextChanged((MutableLiveData<String>) object, fieldId);
            case 12:
                return onPostalCodeTextChanged((MutableLiveData<String>) object, fieldId);
            case 13:
                return onSecondaryTextChanged((MutableLiveData<String>) object, fieldId);
        }
        // A slot outside 0 to 13 requests no rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 176 is accepted, and it is routed to setViewModel. Any other id returns
        // false, so the caller can tell the variable was not taken.
        if (176 == variableId) {
            setViewModel((RegisterDeliveryHomeAddressMainframeViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(RegisterDeliveryHomeAddressMainframeViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // 0x4000 is in every slot mask. The next pass therefore calls each getter on the new
            // view model and moves every slot's observation to the new LiveData.
            mDirtyFlags |= 0x4000L;
        }
        // Reports the change of variable 176 to anyone observing this binding, then schedules the
        // pass.
        notifyPropertyChanged(176);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes a snapshot of the bits and clears them under the lock. Changes that arrive while
        // this pass runs set fresh bits and trigger another pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads the field once, so the whole pass uses a single view model even if setViewModel
        // runs meanwhile.
        RegisterDeliveryHomeAddressMainframeViewModel viewModel = this.viewModel;
        String cityText;
        String emailText;
        String houseNumberText;
        String floorText;
        String coNameText;
        String confirmEmailText;
        Boolean loading;
        boolean fieldsEnabled;
        boolean contentVisible;
        boolean identityFlag;
        boolean validatedAddressPresent;
        String coNameFieldText;
        MainframeAddress validatedAddress;
        String postalCodeText;
        String streetNameText;
        String addressLine2Text;
        LiveData validatedAddressLiveData;
        Boolean manualEntry;

        // 0xffff covers every bit that can be stored in mDirtyFlags. Higher bits such as 0x200000
        // exist only in this local copy during one pass.
        if ((dirtyFlags & 0xffffL) != 0) {
            if ((dirtyFlags & 0xc001L) != 0) {
                if (viewModel != null) {
                    validatedAddressLiveData = viewModel.getValidatedAddress();
                } else {
                    validatedAddressLiveData = null;
                }
                // Points slot 0 at the current LiveData. When the view model is null, null is
                // passed and observation for the slot is dropped.
                updateLiveDataRegistration(0, validatedAddressLiveData);
                if (validatedAddressLiveData != null) {
                    validatedAddress = (MainframeAddress) validatedAddressLiveData.getValue();
                } else {
                    validatedAddress = null;
                }
                // This value alone decides whether constraintLayout is shown, at the end of the
                // pass.
                validatedAddressPresent = validatedAddress != null;
            } else {
                validatedAddressPresent = false;
                validatedAddressLiveData = null;
                validatedAddress = null;
            }
            // 0xc003 includes bit 0x1, so a new validated address also re-reads the identity flag.
            // Both values feed showAddressDetails.
            long identityFlagDirty = dirtyFlags & 0xc003L;
            if (identityFlagDirty != 0) {
                LiveData identityFlagLiveData;
                if (viewModel != null) {
                    identityFlagLiveData = viewModel.getIdentityFlag();
                } else {
                    identityFlagLiveData = null;
                }
                updateLiveDataRegistration(1, identityFlagLiveData);
                // safeUnbox turns a null Boolean into false, so an unset flag counts as switch
                // off.
                identityFlag = ViewDataBinding.safeUnbox(identityFlagLiveData != null ? (Boolean) identityFlagLiveData.getValue() : null);
                if (identityFlagDirty != 0) {
                    // the validated address is only read again when the switch is on
                    if (identityFlag) {
                        dirtyFlags |= 0x200000L;
                    } else {
                        dirtyFlags |= 0x100000L;
                    }
                }
                // Fields are editable only while the switch is off: a flag of true gives
                // fieldsEnabled false. If only bit 0x1 is dirty, fieldsEnabled stays false, but
                // the setEnabled calls are guarded by 0xc002 and do not run.
                fieldsEnabled = (dirtyFlags & 0xc002L) != 0 ? ViewDataBinding.safeUnbox(Boolean.valueOf(!identityFlag)) : false;
            } else {
                identityFlag = false;
                fieldsEnabled = false;
            }
            // Slot 2 feeds emailField.
            if ((dirtyFlags & 0xc004L) != 0) {
                LiveData liveData = viewModel != null ? viewModel.getEmailField() : null;
                updateLiveDataRegistration(2, liveData);
                emailText = liveData != null ? (String) liveData.getValue() : null;
            } else {
                emailText = null;
            }
            if ((dirtyFlags & 0xc008L) != 0) {
                LiveData liveData = viewModel != null ? viewModel.getLoading() : null;
                updateLiveDataRegistration(3, liveData);
                loading = liveData != null ? (Boolean) liveData.getValue() : null;
                // With loading null or false, contentVisible is true. With loading true, the
                // container is hidden while loadingView is shown.
                contentVisible = !ViewDataBinding.safeUnbox(loading);
            } else {
                loading = null;
                contentVisible = false;
            }
            // Slot 4 feeds doorField.
            if ((dirtyFlags & 0xc010L) != 0) {
                LiveData liveData = viewModel != null ? viewModel.getAddressLine2() : null;
                updateLiveDataRegistration(4, liveData);
                addressLine2Text = liveData != null ? (String) liveData.getValue() : null;
            } else {
                addressLine2Text = null;
            }
            if ((dirtyFlags & 0xc020L) != 0) {
                LiveData liveData = viewModel != null ? viewModel.getCity() : null;
                updateLiveDataRegistration(5, liveData);
                cityText = liveData != null ? (String) liveData.getValue() : null;
            } else {
                cityText = null;
            }
            if ((dirtyFlags & 0xc040L) != 0) {
                LiveData liveData = viewModel != null ? viewModel.getHouseNumber() : null;
                updateLiveDataRegistration(6, liveData);
                houseNumberText = liveData != null ? (String) liveData.getValue() : null;
            } else {
                houseNumberText = null;
            }
            if ((dirtyFlags & 0xc080L) != 0) {
                LiveData liveData = viewModel != null ? viewModel.getPostalCode() : null;
                updateLiveDataRegistration(7, liveData);
                postalCodeText = liveData != null ? (String) liveData.getValue() : null;
            } else {
                postalCodeText = null;
            }
            if ((dirtyFlags & 0xc100L) != 0) {
                LiveData liveData = viewModel != null ? viewModel.getManualEntry() : null;
                updateLiveDataRegistration(8, liveData);
                // Kept as a Boolean and passed unboxed to VisibilityAdapter for the first and
                // fifth rows.
                manualEntry = liveData != null ? (Boolean) liveData.getValue() : null;
            } else {
                manualEntry = null;
            }
            // Slots 9 and 13 both read getCoName, for coNameField and addressSearchField
            // respectively. A change reported on one slot updates only that slot's field.
            if ((dirtyFlags & 0xc200L) != 0) {
                LiveData liveData = viewModel != null ? viewModel.getCoName() : null;
                updateLiveDataRegistration(9, liveData);
                coNameFieldText = liveData != null ? (String) liveData.getValue() : null;
            } else {
                coNameFieldText = null;
            }
            if ((dirtyFlags & 0xc400L) != 0) {
                LiveData liveData = viewModel != null ? viewModel.getStreetName() : null;
                updateLiveDataRegistration(10, liveData);
                streetNameText = liveData != null ? (String) liveData.getValue() : null;
            } else {
                streetNameText = null;
            }
            if ((dirtyFlags & 0xc800L) != 0) {
                LiveData liveData = viewModel != null ? viewModel.getConfirmEmail() : null;
                updateLiveDataRegistration(11, liveData);
                confirmEmailText = liveData != null ? (String) liveData.getValue() : null;
            } else {
                confirmEmailText = null;
            }
            // 0xd000 is 0x8000 | 0x4000 | 0x1000, the same pattern as the other slot masks with
            // this slot's bit 0x1000.
            if ((dirtyFlags & 0xd000L) != 0) {
                LiveData liveData = viewModel != null ? viewModel.getFloor() : null;
                updateLiveDataRegistration(12, liveData);
                floorText = liveData != null ? (String) liveData.getValue() : null;
            } else {
                floorText = null;
            }
            if ((dirtyFlags & 0xe000L) != 0) {
                LiveData liveData = viewModel != null ? viewModel.getCoName() : null;
                updateLiveDataRegistration(13, liveData);
                coNameText = liveData != null ? (String) liveData.getValue() : null;
            } else {
                coNameText = null;
            }
        } else {
            // Nothing this pass can use is dirty, so every local gets a neutral default and the
            // guarded view updates below are skipped.
            coNameText = null;
            confirmEmailText = null;
            coNameFieldText = null;
            streetNameText = null;
            postalCodeText = null;
            floorText = null;
            houseNumberText = null;
            fieldsEnabled = false;
            identityFlag = false;
            cityText = null;
            addressLine2Text = null;
            emailText = null;
            validatedAddressLiveData = null;
            contentVisible = false;
            validatedAddress = null;
            manualEntry = null;
            validatedAddressPresent = false;
            loading = null;
        }
        // 0x200000 is set only when the identity flag reads true in this pass. It makes sure the
        // validated address is loaded even when bit 0x1 was clear, for example when only the
        // switch changed through bit 0x2.
        if ((dirtyFlags & 0x200000L) != 0) {
            if (viewModel != null) {
                validatedAddressLiveData = viewModel.getValidatedAddress();
            }
            updateLiveDataRegistration(0, validatedAddressLiveData);
            if (validatedAddressLiveData != null) {
                validatedAddress = (MainframeAddress) validatedAddressLiveData.getValue();
            }
            validatedAddressPresent = validatedAddress != null;
        }
        long addressDetailsDirty = dirtyFlags & 0xc003L;
        boolean showAddressDetails;
        if (addressDetailsDirty != 0) {
            // Details are shown only with the switch on and a non-null validated address. A switch
            // that is off forces false whatever the address holds.
            showAddressDetails = identityFlag ? validatedAddressPresent : false;
            if (addressDetailsDirty != 0) {
                // select which parts of the validated address are checked for emptiness
                if (showAddressDetails) {
                    // The three bits OR'd here together form the mask 0x8a0000 tested next. Each
                    // one enables one emptiness check on the validated address.
                    dirtyFlags = dirtyFlags | 0x20000L | 0x80000L | 0x800000L;
                } else {
                    dirtyFlags = dirtyFlags | 0x10000L | 0x40000L | 0x400000L;
                }
            }
        } else {
            showAddressDetails = false;
        }
        boolean streetNameEmpty;
        boolean addressDetailsEmpty;
        boolean cityEmpty;
        if ((dirtyFlags & 0x8a0000L) != 0) {
            // With no view model, this falls back to the LiveData found earlier in the pass, which
            // is null in that case.
            LiveData addressLiveData = viewModel != null ? viewModel.getValidatedAddress() : validatedAddressLiveData;
            updateLiveDataRegistration(0, addressLiveData);
            if (addressLiveData != null) {
                validatedAddress = (MainframeAddress) addressLiveData.getValue();
            }
            if ((dirtyFlags & 0x20000L) != 0) {
                String streetName = validatedAddress != null ? validatedAddress.getStreetName() : null;
                // A null street name counts as not empty, so its row stays visible. Only an empty
                // string hides it.
                streetNameEmpty = streetName != null ? streetName.isEmpty() : false;
            } else {
                streetNameEmpty = false;
            }
            if ((dirtyFlags & 0x80000L) != 0) {
                String addressDetails = validatedAddress != null ? validatedAddress.getAddressLine2() : null;
                // The same rule applies to addressLine2: null keeps the second row, while "" hides
                // it.
                addressDetailsEmpty = addressDetails != null ? addressDetails.isEmpty() : false;
            } else {
                addressDetailsEmpty = false;
            }
            if ((dirtyFlags & 0x800000L) != 0) {
                String city = validatedAddress != null ? validatedAddress.getCity() : null;
                // The same rule applies to city, which controls the third row.
                cityEmpty = city != null ? city.isEmpty() : false;
            } else {
                cityEmpty = false;
            }
        } else {
            streetNameEmpty = false;
            addressDetailsEmpty = false;
            cityEmpty = false;
        }
        long rowVisibilityDirty = dirtyFlags & 0xc003L;
        boolean secondRowVisible;
        boolean thirdRowVisible;
        boolean fourthRowVisible;
        if (rowVisibilityDirty != 0) {
            // When details are not shown, all three flags are reset, so the second, third and
            // fourth rows are all made visible.
            if (!showAddressDetails) {
                streetNameEmpty = false;
                addressDetailsEmpty = false;
                cityEmpty = false;
            }
            // Example: with the switch on and an address of street "Main", addressLine2 "" and
            // city null, the fourth row is visible, the second row is hidden and the third row is
            // visible.
            fourthRowVisible = !streetNameEmpty;
            thirdRowVisible = !cityEmpty;
            secondRowVisible = !addressDetailsEmpty;
        } else {
            secondRowVisible = false;
            thirdRowVisible = false;
            fourthRowVisible = false;
        }

        // Runs on a switch change, a view model change or a full refresh. It enables or disables
        // the text fields and labels together and sets the switch to match the identity flag.
        if ((dirtyFlags & 0xc002L) != 0) {
            this.addressSearchField.setEnabled(fieldsEnabled);
            this.coNameField.setEnabled(fieldsEnabled);
            this.postalCodeField.setEnabled(fieldsEnabled);
            this.floorField.setEnabled(fieldsEnabled);
            this.houseNumberField.setEnabled(fieldsEnabled);
            this.cityField.setEnabled(fieldsEnabled);
            this.streetNameField.setEnabled(fieldsEnabled);
            this.doorField.setEnabled(fieldsEnabled);
            CompoundButtonBindingAdapter.setChecked(this.switchView, identityFlag);
            this.scrollView.setEnabled(fieldsEnabled);
            this.postalCodeLabel.setEnabled(fieldsEnabled);
            this.floorLabel.setEnabled(fieldsEnabled);
            this.emailLabel.setEnabled(fieldsEnabled);
            this.doorLabel.setEnabled(fieldsEnabled);
            this.cityLabel.setEnabled(fieldsEnabled);
            this.streetNameLabel.setEnabled(fieldsEnabled);
            this.coNameLabel.setEnabled(fieldsEnabled);
        }
        // addressSearchField shows slot 13's getCoName value. Its mask 0xe000 is independent of
        // coNameField's 0xc200.
        if ((dirtyFlags & 0xe000L) != 0) {
            TextViewBindingAdapter.setText(this.addressSearchField, coNameText);
        }
        // Listeners are attached only on a 0x8000 pass, which happens first from the constructor
        // and afterwards on each invalidateAll. A view model change alone does not reattach them.
        if ((dirtyFlags & 0x8000L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.addressSearchField, null, null, null, firstTextListener);
            TextViewBindingAdapter.setTextWatcher(this.coNameField, null, null, null, secondTextListener);
            TextViewBindingAdapter.setTextWatcher(this.emailField, null, null, null, thirdTextListener);
            TextViewBindingAdapter.setTextWatcher(this.postalCodeField, null, null, null, fourthTextListener);
            TextViewBindingAdapter.setTextWatcher(this.floorField, null, null, null, fifthTextListener);
            TextViewBindingAdapter.setTextWatcher(this.houseNumberField, null, null, null, sixthTextListener);
            TextViewBindingAdapter.setTextWatcher(this.cityField, null, null, null, seventhTextListener);
            TextViewBindingAdapter.setTextWatcher(this.confirmEmailField, null, null, null, eighthTextListener);
            TextViewBindingAdapter.setTextWatcher(this.streetNameField, null, null, null, ninthTextListener);
            TextViewBindingAdapter.setTextWatcher(this.doorField, null, null, null, tenthTextListener);
            // A null is given for the plain OnCheckedChangeListener, so the only callback on the
            // switch is checkedListener writing into the identity flag.
            CompoundButtonBindingAdapter.setListeners(this.switchView, null, checkedListener);
        }
        // Each text field below is refreshed only when its own slot bit, the view model bit or the
        // full-refresh bit is set.
        if ((dirtyFlags & 0xc200L) != 0) {
            TextViewBindingAdapter.setText(this.coNameField, coNameFieldText);
        }
        if ((dirtyFlags & 0xc004L) != 0) {
            TextViewBindingAdapter.setText(this.emailField, emailText);
        }
        if ((dirtyFlags & 0xc080L) != 0) {
            TextViewBindingAdapter.setText(this.postalCodeField, postalCodeText);
        }
        if ((dirtyFlags & 0xd000L) != 0) {
            TextViewBindingAdapter.setText(this.floorField, floorText);
        }
        if ((dirtyFlags & 0xc040L) != 0) {
            TextViewBindingAdapter.setText(this.houseNumberField, houseNumberText);
        }
        if ((dirtyFlags & 0xc020L) != 0) {
            TextViewBindingAdapter.setText(this.cityField, cityText);
        }
        if ((dirtyFlags & 0xc800L) != 0) {
            TextViewBindingAdapter.setText(this.confirmEmailField, confirmEmailText);
        }
        if ((dirtyFlags & 0xc400L) != 0) {
            TextViewBindingAdapter.setText(this.streetNameField, streetNameText);
        }
        if ((dirtyFlags & 0xc010L) != 0) {
            TextViewBindingAdapter.setText(this.doorField, addressLine2Text);
        }
        // loadingView gets loading and the container gets its negation, so a null loading value
        // shows the container.
        if ((dirtyFlags & 0xc008L) != 0) {
            VisibilityAdapter.setVisible(this.loadingView, loading);
            VisibilityAdapter.setVisible(this.constraintContainer, contentVisible);
        }
        // Both rows follow the same manualEntry value.
        if ((dirtyFlags & 0xc100L) != 0) {
            VisibilityAdapter.setVisible(this.firstTableRow, manualEntry);
            VisibilityAdapter.setVisible(this.fifthTableRow, manualEntry);
        }
        // Uses the same 0xc003 mask as showAddressDetails, so the rows are refreshed whenever the
        // switch state or the validated address changes.
        if (rowVisibilityDirty != 0) {
            VisibilityAdapter.setVisible(this.secondTableRow, secondRowVisible);
            VisibilityAdapter.setVisible(this.thirdTableRow, thirdRowVisible);
            VisibilityAdapter.setVisible(this.fourthTableRow, fourthRowVisible);
        }
        // constraintLayout follows only the presence of a validated address. Toggling the switch
        // alone (bit 0x2) does not reach this update.
        if ((dirtyFlags & 0xc001L) != 0) {
            VisibilityAdapter.setVisible(this.constraintLayout, validatedAddressPresent);
        }
    }

}
