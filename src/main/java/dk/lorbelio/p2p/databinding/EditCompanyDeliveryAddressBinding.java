/*
 * Binds an edit form for a company delivery address to a view model in both directions. Seven text
 * fields and an included toggle layout receive values from the view model's LiveData, and
 * listeners write user edits back into that same LiveData. State is shared through mDirtyFlags,
 * which holds one bit per observed LiveData, bit 0x400 for a new view model and bit 0x800 for a
 * full refresh. Change callbacks set bits under a lock, and executeBindings later takes and clears
 * them, re-reading only the values whose bits are set. The 0x800 pass also installs the text
 * watchers and the toggle listener once.
 */
package dk.lorbelio.p2p.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import bindingadapters.ViewBindingAdapters;

public class EditCompanyDeliveryAddressBinding extends dk.lorbelio.p2p.databinding.CompanyDeliveryAddressBinding {

    /**
     * Describes included layouts for mapBindings: the layout sitting in binding slot 4 includes
     * view_list_item_with_toggle, and that included binding is stored in slot 12.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts INCLUDES;
    @Nullable
    private static final android.util.SparseIntArray VIEWS_WITH_IDS;
    static {
        // The 24 here must match the slot count passed to mapBindings in the public constructor.
        // Slots run 0..23, and the highest one used is 23 for bConfirm.
        INCLUDES = new androidx.databinding.ViewDataBinding.IncludedLayouts(24);
        INCLUDES.setIncludes(4, 
            new String[] {"view_list_item_with_toggle"},
            new int[] {12},
            new int[] {dk.lorbelio.mobilepay.R.layout.view_list_item_with_toggle});
        // Maps view ids that have no binding expressions to fixed slots 13..23, so mapBindings can
        // still place those views in the array handed to the private constructor.
        VIEWS_WITH_IDS = new android.util.SparseIntArray();
        VIEWS_WITH_IDS.put(dk.lorbelio.mobilepay.R.id.svRoot, 13);
        VIEWS_WITH_IDS.put(dk.lorbelio.mobilepay.R.id.wAddressDetails, 14);
        VIEWS_WITH_IDS.put(dk.lorbelio.mobilepay.R.id.tvAddressNickname, 15);
        VIEWS_WITH_IDS.put(dk.lorbelio.mobilepay.R.id.tvCompanyName, 16);
        VIEWS_WITH_IDS.put(dk.lorbelio.mobilepay.R.id.tvAttention, 17);
        VIEWS_WITH_IDS.put(dk.lorbelio.mobilepay.R.id.tvAddressLine1, 18);
        VIEWS_WITH_IDS.put(dk.lorbelio.mobilepay.R.id.tvAddressLine2, 19);
        VIEWS_WITH_IDS.put(dk.lorbelio.mobilepay.R.id.tvZipCode, 20);
        VIEWS_WITH_IDS.put(dk.lorbelio.mobilepay.R.id.tvCity, 21);
        VIEWS_WITH_IDS.put(dk.lorbelio.mobilepay.R.id.ivBottomFadingEdge, 22);
        VIEWS_WITH_IDS.put(dk.lorbelio.mobilepay.R.id.bConfirm, 23);
    }
    // views
    @NonNull
    private final dk.lorbelio.p2p.widget.progress.LoadingView loadingView;
    /**
     * loadingView (slot 1) and rootLayout (slot 2) are held only by this class, because their
     * visibility depends on viewModel.loading.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener nicknameWatcher = new androidx.databinding.InverseBindingListener(){
        // Reads the current text of streetField and stores it in viewModel.addressLine1. It does
        // nothing if the view model or that LiveData is null, so text typed before setViewModel is
        // not kept anywhere.
        @Override
        public void onChange() {
            // Inverse of viewModel.addressLine1
            // streetField.getText()
            java.lang.String streetFieldGetText = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(streetField);
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            dk.lorbelio.p2p.feature.online.delivery.edit.base.BaseEditAddressViewModel viewModel = EditCompanyDeliveryAddressBinding.this.viewModel;

            // The view model is read fresh on each callback, so a listener installed once during
            // the 0x800 pass follows any later setViewModel.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {



                // viewModel.addressLine1 != null
                boolean viewModelAddressLine1JavaLangObjectNull = false;
                // viewModel.addressLine1
                androidx.lifecycle.MutableLiveData<java.lang.String> viewModelAddressLine1 = viewModel.getAddressLine1();

                viewModelAddressLine1JavaLangObjectNull = (viewModelAddressLine1) != (null);
                if (viewModelAddressLine1JavaLangObjectNull) {




                    // Setting the LiveData notifies this binding's own observer (registration slot
                    // 0), which sets bit 0x1 and schedules a pass that writes the same text back.
                    // The library's setText adapter skips text that has not changed, so the round
                    // trip stops there.
                    viewModelAddressLine1.setValue(streetFieldGetText);
                }
            }
        }
    };
    /**
     * Inverse listener for postalCodeField: its text is stored in viewModel.addressLine2, the same
     * LiveData that executeBindings shows in postalCodeField.
     */
    private androidx.databinding.InverseBindingListener attentionWatcher = new androidx.databinding.InverseBindingListener(){
        // Uses the same null guards as the streetField listener. If either the view model or
        // getAddressLine2() is null, the edit is dropped.
        @Override
        public void onChange() {
            // Inverse of viewModel.addressLine2
            // postalCodeField.getText()
            java.lang.String postalCodeFieldGetText = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(postalCodeField);
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            dk.lorbelio.p2p.feature.online.delivery.edit.base.BaseEditAddressViewModel viewModel = EditCompanyDeliveryAddressBinding.this.viewModel;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {



                // viewModel.addressLine2 != null
                boolean viewModelAddressLine2JavaLangObjectNull = false;
                // viewModel.addressLine2
                androidx.lifecycle.MutableLiveData<java.lang.String> viewModelAddressLine2 = viewModel.getAddressLine2();

                viewModelAddressLine2JavaLangObjectNull = (viewModelAddressLine2) != (null);
                if (viewModelAddressLine2JavaLangObjectNull) {




                    // Triggers the observer in registration slot 5, bit 0x20, which re-runs the
                    // postalCodeField setText block.
                    viewModelAddressLine2.setValue(postalCodeFieldGetText);
                }
            }
        }
    };
    /**
     * Inverse listener for countryField: its text goes into viewModel.nickname, which is the value
     * executeBindings writes into countryField.
     */
    private androidx.databinding.InverseBindingListener companyNameWatcher = new androidx.databinding.InverseBindingListener(){
        @Override
        public void onChange() {
            // Inverse of viewModel.nickname
            // countryField.getText()
            java.lang.String countryFieldGetText = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(countryField);
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            dk.lorbelio.p2p.feature.online.delivery.edit.base.BaseEditAddressViewModel viewModel = EditCompanyDeliveryAddressBinding.this.viewModel;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {



                // viewModel.nickname != null
                boolean viewModelNicknameJavaLangObjectNull = false;
                // viewModel.nickname
                androidx.lifecycle.MutableLiveData<java.lang.String> viewModelNickname = viewModel.getNickname();

                viewModelNicknameJavaLangObjectNull = (viewModelNickname) != (null);
                if (viewModelNicknameJavaLangObjectNull) {




                    // Triggers the observer in registration slot 6 (bit 0x40) and so the 0xc40
                    // block in executeBindings.
                    viewModelNickname.setValue(countryFieldGetText);
                }
            }
        }
    };
    /**
     * Inverse listener for addressLine2Field: its text is stored in viewModel.attention. The local
     * is typed as EditCompanyDeliveryAddressViewModel, the type setViewModel accepts.
     */
    private androidx.databinding.InverseBindingListener addressLine1Watcher = new androidx.databinding.InverseBindingListener(){
        @Override
        public void onChange() {
            // Inverse of viewModel.attention
            // addressLine2Field.getText()
            java.lang.String addressLine2FieldGetText = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(addressLine2Field);
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            dk.lorbelio.p2p.feature.online.delivery.edit.company.EditCompanyDeliveryAddressViewModel viewModel = EditCompanyDeliveryAddressBinding.this.viewModel;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {



                // viewModel.attention != null
                boolean viewModelAttentionJavaLangObjectNull = false;
                // viewModel.attention
                androidx.lifecycle.MutableLiveData<java.lang.String> viewModelAttention = viewModel.getAttention();

                viewModelAttentionJavaLangObjectNull = (viewModelAttention) != (null);
                if (viewModelAttentionJavaLangObjectNull) {




                    // Triggers the observer in registration slot 2 (bit 0x4), which re-runs the
                    // addressLine2Field setText block.
                    viewModelAttention.setValue(addressLine2FieldGetText);
                }
            }
        }
    };
    /**
     * Inverse listener for phoneField: its text goes into viewModel.city, matching the forward
     * binding that shows city in phoneField.
     */
    private androidx.databinding.InverseBindingListener addressLine2Watcher = new androidx.databinding.InverseBindingListener(){
        @Override
        public void onChange() {
            // Inverse of viewModel.city
            // phoneField.getText()
            java.lang.String phoneFieldGetText = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(phoneField);
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            dk.lorbelio.p2p.feature.online.delivery.edit.base.BaseEditAddressViewModel viewModel = EditCompanyDeliveryAddressBinding.this.viewModel;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {



                // viewModel.city != null
                boolean viewModelCityJavaLangObjectNull = false;
                // viewModel.city
                androidx.lifecycle.MutableLiveData<java.lang.String> viewModelCity = viewModel.getCity();

                viewModelCityJavaLangObjectNull = (viewModelCity) != (null);
                if (viewModelCityJavaLangObjectNull) {




                    // Triggers the observer in registration slot 8 (bit 0x100), which re-runs the
                    // 0xd00 block.
                    viewModelCity.setValue(phoneFieldGetText);
                }
            }
        }
    };
    /**
     * Inverse listener for nameField: its text is stored in viewModel.companyName, the value
     * executeBindings puts into nameField.
     */
    private androidx.databinding.InverseBindingListener zipCodeWatcher = new androidx.databinding.InverseBindingListener(){
        @Override
        public void onChange() {
            // Inverse of viewModel.companyName
            // nameField.getText()
            java.lang.String nameFieldGetText = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(nameField);
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            dk.lorbelio.p2p.feature.online.delivery.edit.company.EditCompanyDeliveryAddressViewModel viewModel = EditCompanyDeliveryAddressBinding.this.viewModel;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {



                // viewModel.companyName != null
                boolean viewModelCompanyNameJavaLangObjectNull = false;
                // viewModel.companyName
                androidx.lifecycle.MutableLiveData<java.lang.String> viewModelCompanyName = viewModel.getCompanyName();

                viewModelCompanyNameJavaLangObjectNull = (viewModelCompanyName) != (null);
                if (viewModelCompanyNameJavaLangObjectNull) {




                    // Triggers the observer in registration slot 7 (bit 0x80).
                    viewModelCompanyName.setValue(nameFieldGetText);
                }
            }
        }
    };
    /**
     * Inverse listener for cityField: the text read from cityField, held in the local named
     * zipCodeFieldGetText, is stored in viewModel.postalCode, which executeBindings writes back
     * into cityField.
     */
    private androidx.databinding.InverseBindingListener cityWatcher = new androidx.databinding.InverseBindingListener(){
        @Override
        public void onChange() {
            // Inverse of viewModel.postalCode
            // zipCodeField.getText()
            java.lang.String zipCodeFieldGetText = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(cityField);
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            dk.lorbelio.p2p.feature.online.delivery.edit.base.BaseEditAddressViewModel viewModel = EditCompanyDeliveryAddressBinding.this.viewModel;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {



                // viewModel.postalCode != null
                boolean viewModelPostalCodeJavaLangObjectNull = false;
                // viewModel.postalCode
                androidx.lifecycle.MutableLiveData<java.lang.String> viewModelPostalCode = viewModel.getPostalCode();

                viewModelPostalCodeJavaLangObjectNull = (viewModelPostalCode) != (null);
                if (viewModelPostalCodeJavaLangObjectNull) {




                    // Triggers the observer in registration slot 4 (bit 0x10).
                    viewModelPostalCode.setValue(zipCodeFieldGetText);
                }
            }
        }
    };
    /**
     * The inverse listener currently attached to the included toggle. It is null before the first
     * 0x800 pass, and afterwards it lets setBindingInverseListener detach the old listener before
     * attaching the new one.
     */
    private androidx.databinding.InverseBindingListener lastToggleListener;
    /**
     * Built with property id 19, so it fires only when the included toggle binding reports that
     * property as changed. It then copies getChecked() into viewModel.preferredDelivery.
     */
    private androidx.databinding.ViewDataBinding.PropertyChangedInverseListener useAsDeliveryListener = new androidx.databinding.ViewDataBinding.PropertyChangedInverseListener(19) {
        @Override
        public void onChange() {
            // Inverse of includedLayout.checked
            boolean includedLayoutChecked = includedLayout.getChecked();
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.preferredDelivery
            androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelPreferredDelivery = null;
            // viewModel
            dk.lorbelio.p2p.feature.online.delivery.edit.base.BaseEditAddressViewModel viewModel = EditCompanyDeliveryAddressBinding.this.viewModel;
            // viewModel != null
            viewModelJavaLangObjectNull = (viewModel) != (null);
            // With no view model, or a null preferredDelivery, the toggle state is not stored and
            // the next rebind sets the switch from the view model again.
            if (viewModelJavaLangObjectNull) {


                // viewModel.preferredDelivery
                viewModelPreferredDelivery = viewModel.getPreferredDelivery();

                // viewModel.preferredDelivery != null
                boolean viewModelPreferredDeliveryJavaLangObjectNull = false;

                viewModelPreferredDeliveryJavaLangObjectNull = (viewModelPreferredDelivery) != (null);
                if (viewModelPreferredDeliveryJavaLangObjectNull) {
                    // The boolean is autoboxed. The resulting LiveData change sets bit 0x200 and
                    // re-runs the setChecked block with the same value.
                    viewModelPreferredDelivery.setValue(includedLayoutChecked);
                }
            }
        }
    };

    /**
     * mapBindings walks the inflated view tree once and fills a 24-slot array using view tags,
     * VIEWS_WITH_IDS and INCLUDES. The private constructor then casts and stores those slots.
     */
    public EditCompanyDeliveryAddressBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, INCLUDES, VIEWS_WITH_IDS));
    }
    /**
     * The 10 passed to super is the number of observable slots, 0..9, which
     * updateLiveDataRegistration and onFieldChange use. The slot-to-field order in the cast list
     * must stay aligned with the superclass constructor parameters.
     */
    private EditCompanyDeliveryAddressBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 10
            , (android.widget.Button) bindings[23]
            , (dk.lorbelio.p2p.feature.base.customview.ErrorableAutoCompleteEditText) bindings[8]
            , (dk.lorbelio.p2p.feature.base.customview.ErrorableEditText) bindings[9]
            , (dk.lorbelio.p2p.feature.base.customview.ErrorableAutoCompleteEditText) bindings[5]
            , (dk.lorbelio.p2p.feature.base.customview.ErrorableEditText) bindings[7]
            , (dk.lorbelio.p2p.feature.base.customview.ErrorableAutoCompleteEditText) bindings[11]
            , (dk.lorbelio.p2p.feature.base.customview.ErrorableAutoCompleteEditText) bindings[6]
            , (dk.lorbelio.p2p.feature.base.customview.ErrorableEditText) bindings[10]
            , (android.widget.ImageView) bindings[22]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (android.widget.Space) bindings[3]
            , (android.widget.ScrollView) bindings[13]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TableLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[4]
            , (dk.lorbelio.p2p.databinding.SwitchBinding) bindings[12]
            );
        // Clears the tags that mapBindings used to find these views, so the views no longer carry
        // binding markers.
        this.streetField.setTag(null);
        this.postalCodeField.setTag(null);
        this.countryField.setTag(null);
        this.addressLine2Field.setTag(null);
        this.phoneField.setTag(null);
        this.nameField.setTag(null);
        this.cityField.setTag(null);
        this.loadingView = (dk.lorbelio.p2p.widget.progress.LoadingView) bindings[1];
        this.loadingView.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[2];
        this.rootLayout.setTag(null);
        this.coordinatorLayout.setTag(null);
        this.bottomSpace.setTag(null);
        this.buttonRow.setTag(null);
        // Registers the included toggle binding as contained in this one, so it is tied to this
        // binding's lifecycle and rebinding.
        setContainedBinding(this.includedLayout);
        // Associates the root view with this binding so it can be retrieved from the root later.
        setRootTag(root);
        // Replaces the all-ones initial value of mDirtyFlags with 0x800 and schedules the first
        // pass, which reads every value and installs all listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so pending bits are discarded. This is harmless because
                // every block mask in executeBindings includes 0x800, so a full pass follows.
                mDirtyFlags = 0x800L;
        }
        // The included layout keeps its own flags, so it must be invalidated separately for a full
        // refresh.
        includedLayout.invalidateAll();
        requestRebind();
    }

    /**
     * Reports pending work if this binding has any dirty bit, or if the included toggle binding
     * has work of its own still waiting.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (includedLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Only variable id 176 is accepted. Any other id leaves the binding untouched and returns
     * false so the caller can tell the variable was not applied.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (176 == variableId) {
            setViewModel((dk.lorbelio.p2p.feature.online.delivery.edit.company.EditCompanyDeliveryAddressViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Accepts null, in which case the next pass finds every LiveData null, drops all observer
     * registrations and sets the fields to null text.
     */
    public void setViewModel(@Nullable dk.lorbelio.p2p.feature.online.delivery.edit.company.EditCompanyDeliveryAddressViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // Bit 0x400 is part of every read mask, so the new view model's LiveData are all
            // fetched and re-registered. Watchers are not reinstalled because 0x800 stays clear.
            mDirtyFlags |= 0x400L;
        }
        // Lets anything observing this binding's variable id 176 know the view model changed,
        // before the rebind is scheduled.
        notifyPropertyChanged(176);
        super.requestRebind();
    }

    /**
     * localFieldId is the slot given to updateLiveDataRegistration, and each case sets bit 1 <<
     * slot. For example, city is registered in slot 8, so its change reaches case 8, sets 0x100
     * and re-runs the 0xd00 block.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelNickname((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeIncludedToggle((dk.lorbelio.p2p.databinding.SwitchBinding) object, fieldId);
            case 2 :
                return onChangeViewModelAddressLine1((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelVisible((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeViewModelAddressLine2Text((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeViewModelAttention((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeViewModelCompanyName((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 7 :
                return onChangeViewModelCity((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 8 :
                return onChangeViewModelAddressLine2((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 9 :
                return onChangeViewModelUseAsDelivery((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0 counts as a change here. Returning true tells the caller a rebind is needed,
     * while other ids leave the flags alone and return false.
     */
    private boolean onChangeViewModelNickname(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelNickname, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Handles slot 5 by setting bit 0x20, which the addressLine2 read block (mask 0xc20) tests.
     */
    private boolean onChangeViewModelAttention(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelAttention, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Handles slot 6 by setting bit 0x40, the bit of the nickname block (mask 0xc40).
     */
    private boolean onChangeViewModelCompanyName(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelCompanyName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Handles slot 2 by setting bit 0x4, which drives the attention block (mask 0xc04).
     */
    private boolean onChangeViewModelAddressLine1(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelAddressLine1, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Handles slot 8 by setting bit 0x100, tested by the city block (mask 0xd00).
     */
    private boolean onChangeViewModelAddressLine2(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelAddressLine2, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Handles slot 7 by setting bit 0x80, used by the companyName block (mask 0xc80).
     */
    private boolean onChangeViewModelCity(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelCity, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Handles slot 9 by setting bit 0x200, the preferredDelivery bit in mask 0xe00.
     */
    private boolean onChangeViewModelUseAsDelivery(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelUseAsDelivery, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Handles slot 3 by setting bit 0x8, which drives the loading block (mask 0xc08) and the two
     * visibility calls.
     */
    private boolean onChangeViewModelVisible(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Handles slot 4 by setting bit 0x10, which the postalCode block (mask 0xc10) tests.
     */
    private boolean onChangeViewModelAddressLine2Text(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelAddressLine2Text, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Records a change reported by the included toggle binding as bit 0x2.
     */
    private boolean onChangeIncludedToggle(dk.lorbelio.p2p.databinding.SwitchBinding IncludedToggle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * The included toggle binding observes LiveData on its own, so it needs the same lifecycle
     * owner for its observers to be active.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        includedLayout.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * First reads LiveData values for each dirty group, then applies them to views, and finally
     * flushes the included binding. Each group's mask is its own bit OR 0xc00, so a new view model
     * or a full invalidate re-reads everything.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags under the lock means a change that arrives during this pass
        // sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelAddressLine2 = null;
        boolean notLoading = false;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelCompanyName = null;
        boolean viewModelUseAsDeliveryGetValue = false;
        java.lang.String viewModelAddressLine1GetValue = null;
        java.lang.String viewModelNicknameGetValue = null;
        java.lang.String viewModelCompanyNameGetValue = null;
        dk.lorbelio.p2p.feature.online.delivery.edit.company.EditCompanyDeliveryAddressViewModel viewModel = this.viewModel;
        java.lang.String viewModelCityGetValue = null;
        java.lang.String viewModelAddressLine2GetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelAttention = null;
        java.lang.String viewModelAttentionGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelPreferredDelivery = null;
        java.lang.Boolean viewModelPreferredDeliveryGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelNickname = null;
        boolean viewModelHasExistingAddress = false;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelCity = null;
        java.lang.Boolean viewModelLoadingGetValue = null;
        java.lang.String viewModelPostalCodeGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelLoading = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelAddressLine1 = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelPostalCode = null;

        // 0xffd is every bit from 0 to 11 except 0x2, so at least one view-model value is read
        // whenever any of those bits is set.
        if ((dirtyFlags & 0xffdL) != 0) {


            // Mask 0xc01: slot 0, a new view model or a full pass. The same read, register and
            // getValue pattern repeats for every LiveData below.
            if ((dirtyFlags & 0xc01L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.addressLine1
                        viewModelAddressLine1 = viewModel.getAddressLine1();
                    }
                    // Passing null, when there is no view model, removes the previous observer in
                    // slot 0. A non-null LiveData replaces it, so only the current view model is
                    // observed.
                    updateLiveDataRegistration(0, viewModelAddressLine1);


                    if (viewModelAddressLine1 != null) {
                        // read viewModel.addressLine1.getValue()
                        viewModelAddressLine1GetValue = viewModelAddressLine1.getValue();
                    }
            }
            if ((dirtyFlags & 0xc04L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.attention
                        viewModelAttention = viewModel.getAttention();
                    }
                    updateLiveDataRegistration(2, viewModelAttention);


                    if (viewModelAttention != null) {
                        // read viewModel.attention.getValue()
                        viewModelAttentionGetValue = viewModelAttention.getValue();
                    }
            }
            // A null loading value unboxes to false, so notLoading becomes true and the form stays
            // visible until loading reports true.
            if ((dirtyFlags & 0xc08L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.loading
                        viewModelLoading = viewModel.getLoading();
                    }
                    updateLiveDataRegistration(3, viewModelLoading);


                    if (viewModelLoading != null) {
                        // read viewModel.loading.getValue()
                        viewModelLoadingGetValue = viewModelLoading.getValue();
                    }


                    // read !viewModel.loading.getValue()
                    notLoading = !androidx.databinding.ViewDataBinding.safeUnbox(viewModelLoadingGetValue);
            }
            if ((dirtyFlags & 0xc10L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.postalCode
                        viewModelPostalCode = viewModel.getPostalCode();
                    }
                    updateLiveDataRegistration(4, viewModelPostalCode);


                    if (viewModelPostalCode != null) {
                        // read viewModel.postalCode.getValue()
                        viewModelPostalCodeGetValue = viewModelPostalCode.getValue();
                    }
            }
            if ((dirtyFlags & 0xc20L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.addressLine2
                        viewModelAddressLine2 = viewModel.getAddressLine2();
                    }
                    updateLiveDataRegistration(5, viewModelAddressLine2);


                    if (viewModelAddressLine2 != null) {
                        // read viewModel.addressLine2.getValue()
                        viewModelAddressLine2GetValue = viewModelAddressLine2.getValue();
                    }
            }
            if ((dirtyFlags & 0xc40L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.nickname
                        viewModelNickname = viewModel.getNickname();
                    }
                    updateLiveDataRegistration(6, viewModelNickname);


                    if (viewModelNickname != null) {
                        // read viewModel.nickname.getValue()
                        viewModelNicknameGetValue = viewModelNickname.getValue();
                    }
            }
            if ((dirtyFlags & 0xc80L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.companyName
                        viewModelCompanyName = viewModel.getCompanyName();
                    }
                    updateLiveDataRegistration(7, viewModelCompanyName);


                    if (viewModelCompanyName != null) {
                        // read viewModel.companyName.getValue()
                        viewModelCompanyNameGetValue = viewModelCompanyName.getValue();
                    }
            }
            if ((dirtyFlags & 0xd00L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.city
                        viewModelCity = viewModel.getCity();
                    }
                    updateLiveDataRegistration(8, viewModelCity);


                    if (viewModelCity != null) {
                        // read viewModel.city.getValue()
                        viewModelCityGetValue = viewModelCity.getValue();
                    }
            }
            // getHasExistingAddress is a plain getter, not a LiveData, so it is re-read only when
            // the view model is replaced or on a full pass (0xc00).
            if ((dirtyFlags & 0xc00L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.hasExistingAddress()
                        viewModelHasExistingAddress = viewModel.getHasExistingAddress();
                    }
            }
            // A null preferredDelivery value unboxes to false, leaving the toggle unchecked.
            if ((dirtyFlags & 0xe00L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.preferredDelivery
                        viewModelPreferredDelivery = viewModel.getPreferredDelivery();
                    }
                    updateLiveDataRegistration(9, viewModelPreferredDelivery);


                    if (viewModelPreferredDelivery != null) {
                        // read viewModel.preferredDelivery.getValue()
                        viewModelPreferredDeliveryGetValue = viewModelPreferredDelivery.getValue();
                    }


                    // read viewModel.preferredDelivery.getValue() ?: false
                    viewModelUseAsDeliveryGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelPreferredDeliveryGetValue);
            }
        }
        // Each setText block below uses the same mask as its read block, so a field is written
        // only when its value was re-read in this pass.
        if ((dirtyFlags & 0xc01L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.streetField, viewModelAddressLine1GetValue);
        }
        // Runs only on a full pass, which happens at construction. Attaching the seven text
        // watchers here, rather than on every pass, keeps each field with a single watcher.
        if ((dirtyFlags & 0x800L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.streetField, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, nicknameWatcher);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.postalCodeField, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, attentionWatcher);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.countryField, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, companyNameWatcher);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.addressLine2Field, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, addressLine1Watcher);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.phoneField, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, addressLine2Watcher);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.nameField, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, zipCodeWatcher);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.cityField, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, cityWatcher);
            // Swaps lastToggleListener for useAsDeliveryListener on the included binding. On the
            // first pass the old one is null, so only the add happens.
            setBindingInverseListener(this.includedLayout, lastToggleListener, useAsDeliveryListener);
            // The included row's border and label are fixed values, so they are set once on the
            // full pass.
            this.includedLayout.setItemModel(dk.lorbelio.p2p.feature.base.customview.BorderStyle.BOTTOM);
            // The label is loaded from the root view's resources so it follows the current
            // configuration when the binding is created.
            this.includedLayout.setLabel(getRoot().getResources().getString(dk.lorbelio.mobilepay.R.string.settings_address_use_as_delivery));
        }
        if ((dirtyFlags & 0xc20L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.postalCodeField, viewModelAddressLine2GetValue);
        }
        if ((dirtyFlags & 0xc40L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.countryField, viewModelNicknameGetValue);
        }
        if ((dirtyFlags & 0xc04L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.addressLine2Field, viewModelAttentionGetValue);
        }
        if ((dirtyFlags & 0xd00L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.phoneField, viewModelCityGetValue);
        }
        if ((dirtyFlags & 0xc80L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameField, viewModelCompanyNameGetValue);
        }
        if ((dirtyFlags & 0xc10L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.cityField, viewModelPostalCodeGetValue);
        }
        // Both views depend on the same value. With loading true, loadingView is shown and
        // rootLayout is hidden, and with loading false or null the reverse holds.
        if ((dirtyFlags & 0xc08L) != 0) {

            ViewBindingAdapters.setVisible(this.loadingView, viewModelLoadingGetValue);
            ViewBindingAdapters.setVisible(this.rootLayout, notLoading);
        }
        // bottomSpace is shown according to hasExistingAddress, which is false when there is no
        // view model.
        if ((dirtyFlags & 0xc00L) != 0) {

            ViewBindingAdapters.setVisible(this.bottomSpace, viewModelHasExistingAddress);
        }
        // Updating the checked state notifies useAsDeliveryListener, which writes the same value
        // back to preferredDelivery; bit 0x200 is then set again for a pass that repeats this
        // value.
        if ((dirtyFlags & 0xe00L) != 0) {

            this.includedLayout.setChecked(viewModelUseAsDeliveryGetValue);
        }
        // Recorded after the swap above, so the next full pass detaches this exact listener.
        if ((dirtyFlags & 0x800L) != 0) {

            lastToggleListener = useAsDeliveryListener;
        }
        // Runs the included toggle binding's pending work, such as setChecked, setLabel and
        // setItemModel, within this same pass.
        executeBindingsOn(includedLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.addressLine1
        flag 1 (0x2L): includedLayout
        flag 2 (0x4L): viewModel.attention
        flag 3 (0x8L): viewModel.loading
        flag 4 (0x10L): viewModel.postalCode
        flag 5 (0x20L): viewModel.addressLine2
        flag 6 (0x40L): viewModel.nickname
        flag 7 (0x80L): viewModel.companyName
        flag 8 (0x100L): viewModel.city
        flag 9 (0x200L): viewModel.preferredDelivery
        flag 10 (0x400L): viewModel
        flag 11 (0x800L): null
    flag mapping end*/
}
