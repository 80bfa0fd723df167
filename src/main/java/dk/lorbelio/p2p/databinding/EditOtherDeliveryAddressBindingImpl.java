/*
 * Keeps an address form and a view model's LiveData fields in step in both directions. When the
 * view model or one of its LiveData values changes, an onChange method ORs one bit into
 * mDirtyFlags and requests a rebind. executeBindings() then takes and clears those flags under the
 * lock, re-reads and re-registers only the matching LiveData, and pushes the values into the edit
 * texts, the loading views and the toggle. In the other direction, text watchers and a toggle
 * listener, attached on a full bind, write user input back with setValue. The included toggle
 * layout is invalidated, given the lifecycle owner and executed together with this binding.
 */
package dk.lorbelio.p2p.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Space;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import dk.lorbelio.p2p.feature.util.BindingAdapters;
import dk.lorbelio.p2p.feature.base.customview.BorderStyle;
import dk.lorbelio.p2p.feature.base.customview.ErrorableAutoCompleteEditText;
import dk.lorbelio.p2p.feature.base.customview.ErrorableEditText;
import dk.lorbelio.p2p.feature.online.delivery.edit.base.BaseEditAddressViewModel;
import dk.lorbelio.p2p.feature.online.delivery.edit.other.EditOtherDeliveryAddressViewModel;
import dk.lorbelio.p2p.widget.progress.LoadingView;

/**
 * Binds the edit-other-delivery-address layout. Each LiveData the layout reads has its own dirty
 * bit and observer slot, and executeBindings() only redoes the work whose bits are set.
 */
public class EditOtherDeliveryAddressBindingImpl extends EditOtherDeliveryAddressBinding  {

    /**
     * Describes the single included layout: inside the view at slot 4 (the LinearLayout), the
     * view_list_item_with_toggle binding is stored in slot 12. The size 24 matches the binding
     * array that mapBindings fills.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views without binding expressions are looked up by id and placed in slots 13 to 23. Slots 0
     * to 11 hold the bound views, which mapBindings finds through their tags.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(24);
        sIncludes.setIncludes(4, new String[] {"view_list_item_with_toggle"}, new int[] {12}, new int[] {dk.lorbelio.mobilepay.R.layout.view_list_item_with_toggle});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(dk.lorbelio.mobilepay.R.id.svRoot, 13);
        sViewsWithIds.put(dk.lorbelio.mobilepay.R.id.wAddressDetails, 14);
        sViewsWithIds.put(dk.lorbelio.mobilepay.R.id.tvAddressNickname, 15);
        sViewsWithIds.put(dk.lorbelio.mobilepay.R.id.tvFirstName, 16);
        sViewsWithIds.put(dk.lorbelio.mobilepay.R.id.tvLastName, 17);
        sViewsWithIds.put(dk.lorbelio.mobilepay.R.id.tvAddressLine1, 18);
        sViewsWithIds.put(dk.lorbelio.mobilepay.R.id.tvAddressLine2, 19);
        sViewsWithIds.put(dk.lorbelio.mobilepay.R.id.tvZipCode, 20);
        sViewsWithIds.put(dk.lorbelio.mobilepay.R.id.tvCity, 21);
        sViewsWithIds.put(dk.lorbelio.mobilepay.R.id.ivBottomFadingEdge, 22);
        sViewsWithIds.put(dk.lorbelio.mobilepay.R.id.bConfirm, 23);
    }

    /**
     * The views in slots 1 and 2 have no field in the base binding, so they are held here;
     * executeBindings() sets their visibility from isLoading.
     */
    private final LoadingView mboundView1;
    private final ConstraintLayout mboundView2;
    // listener last registered on the included toggle layout
    private InverseBindingListener mToggleAttrChanged;
    /**
     * Runs from the text watcher on postalCodeEditText after an edit and stores that text in
     * viewModel.firstName. With no view model, or a null LiveData, the input is dropped. setValue
     * then fires the observer registered as field 0, which sets bit 0x1 and rebinds;
     * TextViewBindingAdapter.setText skips text that has not changed, so the edit is not written
     * back over itself.
     */
    private InverseBindingListener mFirstNameAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.firstName.value
            String firstNameValue = TextViewBindingAdapter.getTextString(postalCodeEditText);
            // viewModel
            EditOtherDeliveryAddressViewModel viewModel = EditOtherDeliveryAddressBindingImpl.this.viewModel;
            // viewModel.firstName != null
            boolean viewModelFirstNameJavaLangObjectNull = false;
            // viewModel.firstName
            MutableLiveData<String> viewModelFirstName = null;

            viewModelFirstNameJavaLangObjectNull = (viewModel) != (null);
            if (viewModelFirstNameJavaLangObjectNull) {
                viewModelFirstName = viewModel.getFirstName();

                viewModelFirstNameJavaLangObjectNull = (viewModelFirstName) != (null);
                if (viewModelFirstNameJavaLangObjectNull) {
                    viewModelFirstName.setValue(firstNameValue);
                }
            }
        }
    };
    /**
     * Same path, from phoneEditText into lastName, which is observed as field 5 (bit 0x20).
     */
    private InverseBindingListener mLastNameAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.lastName.value
            String lastNameValue = TextViewBindingAdapter.getTextString(phoneEditText);
            // viewModel
            EditOtherDeliveryAddressViewModel viewModel = EditOtherDeliveryAddressBindingImpl.this.viewModel;
            // viewModel.lastName != null
            boolean viewModelLastNameJavaLangObjectNull = false;
            // viewModel.lastName
            MutableLiveData<String> viewModelLastName = null;

            viewModelLastNameJavaLangObjectNull = (viewModel) != (null);
            if (viewModelLastNameJavaLangObjectNull) {
                viewModelLastName = viewModel.getLastName();

                viewModelLastNameJavaLangObjectNull = (viewModelLastName) != (null);
                if (viewModelLastNameJavaLangObjectNull) {
                    viewModelLastName.setValue(lastNameValue);
                }
            }
        }
    };
    /**
     * Same path, from nameEditText into addressLine1, which is observed as field 7 (bit 0x80).
     */
    private InverseBindingListener mAddressLine1AttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.addressLine1.value
            String addressLine1Value = TextViewBindingAdapter.getTextString(nameEditText);
            // viewModel
            BaseEditAddressViewModel viewModel = EditOtherDeliveryAddressBindingImpl.this.viewModel;
            // viewModel.addressLine1 != null
            boolean viewModelAddressLine1JavaLangObjectNull = false;
            // viewModel.addressLine1
            MutableLiveData<String> viewModelAddressLine1 = null;

            viewModelAddressLine1JavaLangObjectNull = (viewModel) != (null);
            if (viewModelAddressLine1JavaLangObjectNull) {
                viewModelAddressLine1 = viewModel.getAddressLine1();

                viewModelAddressLine1JavaLangObjectNull = (viewModelAddressLine1) != (null);
                if (viewModelAddressLine1JavaLangObjectNull) {
                    viewModelAddressLine1.setValue(addressLine1Value);
                }
            }
        }
    };
    /**
     * Same path, from addressLine1EditText into addressLine2, which is observed as field 8 (bit
     * 0x100).
     */
    private InverseBindingListener mAddressLine2AttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.addressLine2.value
            String addressLine2Value = TextViewBindingAdapter.getTextString(addressLine1EditText);
            // viewModel
            BaseEditAddressViewModel viewModel = EditOtherDeliveryAddressBindingImpl.this.viewModel;
            // viewModel.addressLine2 != null
            boolean viewModelAddressLine2JavaLangObjectNull = false;
            // viewModel.addressLine2
            MutableLiveData<String> viewModelAddressLine2 = null;

            viewModelAddressLine2JavaLangObjectNull = (viewModel) != (null);
            if (viewModelAddressLine2JavaLangObjectNull) {
                viewModelAddressLine2 = viewModel.getAddressLine2();

                viewModelAddressLine2JavaLangObjectNull = (viewModelAddressLine2) != (null);
                if (viewModelAddressLine2JavaLangObjectNull) {
                    viewModelAddressLine2.setValue(addressLine2Value);
                }
            }
        }
    };
    /**
     * Same path, from emailEditText into the LiveData returned by getPostalCode(), which is
     * observed as field 6 (bit 0x40).
     */
    private InverseBindingListener mZipCodeAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.zipCode.value
            String zipCodeValue = TextViewBindingAdapter.getTextString(emailEditText);
            // viewModel
            EditOtherDeliveryAddressViewModel viewModel = EditOtherDeliveryAddressBindingImpl.this.viewModel;
            // viewModel.zipCode != null
            boolean viewModelZipCodeJavaLangObjectNull = false;
            // viewModel.zipCode
            MutableLiveData<String> viewModelZipCode = null;

            viewModelZipCodeJavaLangObjectNull = (viewModel) != (null);
            if (viewModelZipCodeJavaLangObjectNull) {
                viewModelZipCode = viewModel.getPostalCode();

                viewModelZipCodeJavaLangObjectNull = (viewModelZipCode) != (null);
                if (viewModelZipCodeJavaLangObjectNull) {
                    viewModelZipCode.setValue(zipCodeValue);
                }
            }
        }
    };
    /**
     * Same path, from cityEditText into city, which is observed as field 4 (bit 0x10).
     */
    private InverseBindingListener mCityAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.city.value
            String cityValue = TextViewBindingAdapter.getTextString(cityEditText);
            // viewModel
            EditOtherDeliveryAddressViewModel viewModel = EditOtherDeliveryAddressBindingImpl.this.viewModel;
            // viewModel.city != null
            boolean viewModelCityJavaLangObjectNull = false;
            // viewModel.city
            MutableLiveData<String> viewModelCity = null;

            viewModelCityJavaLangObjectNull = (viewModel) != (null);
            if (viewModelCityJavaLangObjectNull) {
                viewModelCity = viewModel.getCity();

                viewModelCityJavaLangObjectNull = (viewModelCity) != (null);
                if (viewModelCityJavaLangObjectNull) {
                    viewModelCity.setValue(cityValue);
                }
            }
        }
    };
    /**
     * Same path, from addressLine2EditText into nickname, which is observed as field 3 (bit 0x8).
     */
    private InverseBindingListener mNicknameAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.nickname.value
            String nicknameValue = TextViewBindingAdapter.getTextString(addressLine2EditText);
            // viewModel
            BaseEditAddressViewModel viewModel = EditOtherDeliveryAddressBindingImpl.this.viewModel;
            // viewModel.nickname != null
            boolean viewModelNicknameJavaLangObjectNull = false;
            // viewModel.nickname
            MutableLiveData<String> viewModelNickname = null;

            viewModelNicknameJavaLangObjectNull = (viewModel) != (null);
            if (viewModelNicknameJavaLangObjectNull) {
                viewModelNickname = viewModel.getNickname();

                viewModelNicknameJavaLangObjectNull = (viewModelNickname) != (null);
                if (viewModelNicknameJavaLangObjectNull) {
                    viewModelNickname.setValue(nicknameValue);
                }
            }
        }
    };
    /**
     * Runs when the included toggle reports a change. It reads getChecked() and stores that
     * boolean in getPreferredDelivery(), which is observed as field 9 (bit 0x200). As with the
     * text listeners, a missing view model or LiveData drops the value.
     */
    private ViewDataBinding.PropertyChangedInverseListener mToggleListener = new ViewDataBinding.PropertyChangedInverseListener(19) {
        @Override
        public void onChange() {
            // Inverse of viewModel.useAsDelivery.value
            boolean useAsDeliveryValue = includedLayout.getChecked();
            // viewModel
            BaseEditAddressViewModel viewModel = EditOtherDeliveryAddressBindingImpl.this.viewModel;
            // viewModel.useAsDelivery != null
            boolean viewModelUseAsDeliveryJavaLangObjectNull = false;
            // viewModel.useAsDelivery
            MutableLiveData<Boolean> viewModelUseAsDelivery = null;

            viewModelUseAsDeliveryJavaLangObjectNull = (viewModel) != (null);
            if (viewModelUseAsDeliveryJavaLangObjectNull) {
                viewModelUseAsDelivery = viewModel.getPreferredDelivery();

                viewModelUseAsDeliveryJavaLangObjectNull = (viewModelUseAsDelivery) != (null);
                if (viewModelUseAsDeliveryJavaLangObjectNull) {
                    viewModelUseAsDelivery.setValue(useAsDeliveryValue);
                }
            }
        }
    };
    /**
     * Starts with every bit set. The constructor's call to invalidateAll() then replaces this with just 0x800.
     */
    private long mDirtyFlags = -1L;

    public EditOtherDeliveryAddressBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the inflated tree and collects the 24 views, together with the
        // included binding, into an array indexed by slot. The private constructor then casts that
        // array into fields.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private EditOtherDeliveryAddressBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 10 passed to the base constructor is the number of observable slots. These are local
        // field ids 0 to 9, the ones used by onFieldChange and updateLiveDataRegistration.
        super(bindingComponent, root, 10
            , (Button) bindings[23]
            , (ErrorableAutoCompleteEditText) bindings[8]
            , (ErrorableEditText) bindings[9]
            , (ErrorableEditText) bindings[5]
            , (ErrorableAutoCompleteEditText) bindings[11]
            , (ErrorableEditText) bindings[6]
            , (ErrorableEditText) bindings[7]
            , (ErrorableAutoCompleteEditText) bindings[10]
            , (ImageView) bindings[22]
            , (CoordinatorLayout) bindings[0]
            , (Space) bindings[3]
            , (ScrollView) bindings[13]
            , (TextView) bindings[18]
            , (TextView) bindings[19]
            , (TextView) bindings[15]
            , (TextView) bindings[21]
            , (TextView) bindings[16]
            , (TextView) bindings[17]
            , (TextView) bindings[20]
            , (TableLayout) bindings[14]
            , (LinearLayout) bindings[4]
            , (SwitchBinding) bindings[12]
            );
        // Clears the tags that mapBindings used to find the bound views. Slots 13 to 23 were found
        // by id, so they are not touched here.
        this.postalCodeEditText.setTag(null);
        this.phoneEditText.setTag(null);
        this.nameEditText.setTag(null);
        this.addressLine1EditText.setTag(null);
        this.emailEditText.setTag(null);
        this.cityEditText.setTag(null);
        this.addressLine2EditText.setTag(null);
        this.mboundView1 = (LoadingView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (ConstraintLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.rootCoordinatorLayout.setTag(null);
        this.spacer.setTag(null);
        this.linearLayout.setTag(null);
        // Links the included toggle binding to this one as its container.
        setContainedBinding(this.includedLayout);
        // Stores this binding on the root view, so a binding lookup on the root returns this
        // object.
        setRootTag(root);
        // Marks the initial full bind, so the first executeBindings() reads every value and attaches the text
        // watchers.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports true while any dirty bit is set or while the included layout still has work.
        // Only the own flags are read under the lock; the included layout is asked after the lock
        // is released.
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
     * Replaces the flags with 0x800, the full-bind bit. Every mask tested in executeBindings() includes it, so
     * each value is re-read and the one-time listener setup runs again. The included layout gets
     * the same treatment.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x800L;
        }
        includedLayout.invalidateAll();
        // Schedules executeBindings() instead of running it now, so several invalidations made
        // before the pass share one pass.
        requestRebind();
    }

    /**
     * Observer callback for field 0. Only fieldId 0 sets bit 0x1 and returns true, which leads to
     * a rebind; any other id returns false and changes nothing. Bit 0x1 drives the read of
     * firstName and the text of postalCodeEditText.
     */
    private boolean onChangeViewModelFirstName(MutableLiveData<String> ViewModelFirstName, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Bit 0x20 drives the read of lastName and the text of phoneEditText.
     */
    private boolean onChangeViewModelLastName(MutableLiveData<String> ViewModelLastName, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Bit 0x80 drives the read of addressLine1 and the text of nameEditText.
     */
    private boolean onChangeViewModelAddressLine1(MutableLiveData<String> ViewModelAddressLine1, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x80L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Bit 0x100 drives the read of addressLine2 and the text of addressLine1EditText (mask 0xd00).
     */
    private boolean onChangeViewModelAddressLine2(MutableLiveData<String> ViewModelAddressLine2, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x100L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Bit 0x40 drives the read of getPostalCode() and the text of emailEditText.
     */
    private boolean onChangeViewModelZipCode(MutableLiveData<String> ViewModelZipCode, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x40L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Bit 0x200 drives the read of the preferred-delivery LiveData and the checked state of the
     * toggle (mask 0xe00).
     */
    private boolean onChangeViewModelUseAsDelivery(MutableLiveData<Boolean> ViewModelUseAsDelivery, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x200L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Bit 0x10 drives the read of city and the text of cityEditText.
     */
    private boolean onChangeViewModelCity(MutableLiveData<String> ViewModelCity, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Bit 0x4 drives both visibility calls: the one for the loading view and the one for the
     * content container.
     */
    private boolean onChangeViewModelIsLoading(MutableLiveData<Boolean> ViewModelIsLoading, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Bit 0x8 drives the read of nickname and the text of addressLine2EditText.
     */
    private boolean onChangeViewModelNickname(MutableLiveData<String> ViewModelNickname, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Bit 0x2 is tested by no mask in executeBindings(), and the outer 0xffd check leaves it out.
     * A rebind caused only by this bit therefore does nothing except executeBindingsOn for the
     * included layout.
     */
    private boolean onChangeIncludedBinding(SwitchBinding IncludedBinding, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Local field ids map to dirty bits as 1 << id: 0 firstName (0x1), 1 toggle binding (0x2), 2
     * isLoading (0x4), 3 nickname (0x8), 4 city (0x10), 5 lastName (0x20), 6 zipCode (0x40), 7
     * addressLine1 (0x80), 8 addressLine2 (0x100), 9 useAsDelivery (0x200). These ids must stay in
     * step with the updateLiveDataRegistration calls in executeBindings().
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each cast assumes the slot was registered with the matching type in executeBindings().
        // An id outside 0 to 9 returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelFirstName((MutableLiveData<String>) object, fieldId);
            case 1 :
                return onChangeIncludedBinding((SwitchBinding) object, fieldId);
            case 2 :
                return onChangeViewModelIsLoading((MutableLiveData<Boolean>) object, fieldId);
            case 3 :
                return onChangeViewModelNickname((MutableLiveData<String>) object, fieldId);
            case 4 :
                return onChangeViewModelCity((MutableLiveData<String>) object, fieldId);
            case 5 :
                return onChangeViewModelLastName((MutableLiveData<String>) object, fieldId);
            case 6 :
                return onChangeViewModelZipCode((MutableLiveData<String>) object, fieldId);
            case 7 :
                return onChangeViewModelAddressLine1((MutableLiveData<String>) object, fieldId);
            case 8 :
                return onChangeViewModelAddressLine2((MutableLiveData<String>) object, fieldId);
            case 9 :
                return onChangeViewModelUseAsDelivery((MutableLiveData<Boolean>) object, fieldId);
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // The owner is passed down as well, so the toggle layout's LiveData observers follow the
        // same lifecycle as this binding's.
        super.setLifecycleOwner(lifecycleOwner);
        includedLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Only variable id 176 is accepted, and its value is cast to
        // EditOtherDeliveryAddressViewModel, so an object of another type throws
        // ClassCastException. Any other id returns false, which tells the caller the variable was
        // not set here.
        boolean variableSet = true;
        if (176 == variableId) {
            setViewModel((EditOtherDeliveryAddressViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * A new view model sets 0x400. Every field mask in executeBindings() contains 0x400, so each LiveData is
     * looked up again on the new model and re-registered.
     */
    public void setViewModel(EditOtherDeliveryAddressViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
                mDirtyFlags |= 0x400L;
        }
        // The bit is already set before the rebind is requested, so the next pass sees the new
        // view model.
        notifyPropertyChanged(176);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Copies and clears the flags under the lock. A change that arrives during the pass sets a
        // fresh bit and leads to another pass, so it is not lost. The method has two phases: first
        // it reads the values whose bits are set, then it writes them to the views using the same
        // masks. All locals start as null or false, so with no view model every field gets null
        // text and the toggle gets false.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String viewModelFirstNameValue = null;
        String viewModelLastNameValue = null;
        String viewModelAddressLine1Value = null;
        String viewModelAddressLine2Value = null;
        String viewModelZipCodeValue = null;
        String viewModelCityValue = null;
        String viewModelNicknameValue = null;
        boolean viewModelIsEditMode = false;
        EditOtherDeliveryAddressViewModel viewModel = this.viewModel;
        MutableLiveData<String> viewModelFirstName = null;
        MutableLiveData<String> viewModelLastName = null;
        MutableLiveData<String> viewModelAddressLine1 = null;
        MutableLiveData<String> viewModelAddressLine2 = null;
        MutableLiveData<String> viewModelZipCode = null;
        MutableLiveData<String> viewModelCity = null;
        MutableLiveData<String> viewModelNickname = null;
        LiveData<Boolean> isLoading = null;
        Boolean isLoading1 = null;
        boolean isLoadingViewOrIncludedItemGone = false;
        MutableLiveData<Boolean> viewModelUseAsDelivery = null;
        Boolean viewModelUseAsDeliveryValue = null;
        boolean viewModelUseAsDeliveryChecked = false;

        // 0xffd covers every bit from 0x1 to 0x800 except 0x2. When only the included binding
        // changed, nothing in this block is read.
        if ((dirtyFlags & 0xffdL) != 0) {
            // Each mask below is the field's own bit plus 0x400 (new view model) and 0x800 (full
            // bind). For example, 0xc01 = 0x800 | 0x400 | 0x1, which matches when firstName
            // changed, the view model was replaced or everything was invalidated.
            if ((dirtyFlags & 0xc01L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.firstName
                        viewModelFirstName = viewModel.getFirstName();
                    }
                    // Runs even when the LiveData is null. In that case the observer on the
                    // previous object is dropped, so the LiveData of a replaced view model stops
                    // setting bits here. When the value is not null, the observer moves to the new
                    // object.
                    updateLiveDataRegistration(0, viewModelFirstName);


                    if (viewModelFirstName != null) {
                        // read viewModel.firstName.value
                        viewModelFirstNameValue = viewModelFirstName.getValue();
                    }
            }
            if ((dirtyFlags & 0xc04L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isLoading
                        isLoading = viewModel.getLoading();
                    }
                    updateLiveDataRegistration(2, isLoading);


                    if (isLoading != null) {
                        // read viewModel.isLoading.getValue()
                        isLoading1 = isLoading.getValue();
                    }


                    // read !viewModel.isLoading.getValue().booleanValue
                    isLoadingViewOrIncludedItemGone = !ViewDataBinding.safeUnbox(isLoading1);
            }
            if ((dirtyFlags & 0xc08L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.nickname
                        viewModelNickname = viewModel.getNickname();
                    }
                    updateLiveDataRegistration(3, viewModelNickname);


                    if (viewModelNickname != null) {
                        // read viewModel.nickname.value
                        viewModelNicknameValue = viewModelNickname.getValue();
                    }
            }
            if ((dirtyFlags & 0xc10L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.city
                        viewModelCity = viewModel.getCity();
                    }
                    updateLiveDataRegistration(4, viewModelCity);


                    if (viewModelCity != null) {
                        // read viewModel.city.value
                        viewModelCityValue = viewModelCity.getValue();
                    }
            }
            if ((dirtyFlags & 0xc20L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.lastName
                        viewModelLastName = viewModel.getLastName();
                    }
                    updateLiveDataRegistration(5, viewModelLastName);


                    if (viewModelLastName != null) {
                        // read viewModel.lastName.value
                        viewModelLastNameValue = viewModelLastName.getValue();
                    }
            }
            if ((dirtyFlags & 0xc40L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.zipCode
                        viewModelZipCode = viewModel.getPostalCode();
                    }
                    updateLiveDataRegistration(6, viewModelZipCode);


                    if (viewModelZipCode != null) {
                        // read viewModel.zipCode.value
                        viewModelZipCodeValue = viewModelZipCode.getValue();
                    }
            }
            if ((dirtyFlags & 0xc80L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.addressLine1
                        viewModelAddressLine1 = viewModel.getAddressLine1();
                    }
                    updateLiveDataRegistration(7, viewModelAddressLine1);


                    if (viewModelAddressLine1 != null) {
                        // read viewModel.addressLine1.value
                        viewModelAddressLine1Value = viewModelAddressLine1.getValue();
                    }
            }
            if ((dirtyFlags & 0xd00L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.addressLine2
                        viewModelAddressLine2 = viewModel.getAddressLine2();
                    }
                    updateLiveDataRegistration(8, viewModelAddressLine2);


                    if (viewModelAddressLine2 != null) {
                        // read viewModel.addressLine2.value
                        viewModelAddressLine2Value = viewModelAddressLine2.getValue();
                    }
            }
            // getHasExistingAddress() is a plain getter and has no observer slot. The spacer is
            // therefore only refreshed on a full bind or a new view model (mask 0xc00).
            if ((dirtyFlags & 0xc00L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isEditMode()
                        viewModelIsEditMode = viewModel.getHasExistingAddress();
                    }
            }
            // 0xe00 = 0x800 | 0x400 | 0x200.
            if ((dirtyFlags & 0xe00L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.useAsDelivery
                        viewModelUseAsDelivery = viewModel.getPreferredDelivery();
                    }
                    updateLiveDataRegistration(9, viewModelUseAsDelivery);


                    if (viewModelUseAsDelivery != null) {
                        // read viewModel.useAsDelivery.value
                        viewModelUseAsDeliveryValue = viewModelUseAsDelivery.getValue();
                    }


                    // read viewModel.useAsDelivery.value.booleanValue
                    viewModelUseAsDeliveryChecked = ViewDataBinding.safeUnbox(viewModelUseAsDeliveryValue);
            }
        }
        // The write phase repeats the read masks, so a view is written only when its value was
        // just read. For example, a nickname change (0x8) rewrites only addressLine2EditText.
        if ((dirtyFlags & 0xc01L) != 0) {
            TextViewBindingAdapter.setText(this.postalCodeEditText, viewModelFirstNameValue);
        }
        // Runs on a full bind only. A new view model (0x400) does not reattach the listeners,
        // because they read this.viewModel each time they fire and so pick up the new model
        // anyway.
        if ((dirtyFlags & 0x800L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.postalCodeEditText, null, null, null, mFirstNameAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.phoneEditText, null, null, null, mLastNameAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.nameEditText, null, null, null, mAddressLine1AttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.addressLine1EditText, null, null, null, mAddressLine2AttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.emailEditText, null, null, null, mZipCodeAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.cityEditText, null, null, null, mCityAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.addressLine2EditText, null, null, null, mNicknameAttrChanged);
            // Passes the listener stored on the previous full bind so it can be swapped for
            // mToggleListener. On the first pass the stored listener is null.
            ViewDataBinding.setBindingInverseListener(this.includedLayout, mToggleAttrChanged, mToggleListener);
            this.includedLayout.setItemModel(BorderStyle.BOTTOM);
            this.includedLayout.setLabel(getRoot().getResources().getString(dk.lorbelio.mobilepay.R.string.settings_address_use_as_delivery));
        }
        if ((dirtyFlags & 0xc20L) != 0) {
            TextViewBindingAdapter.setText(this.phoneEditText, viewModelLastNameValue);
        }
        if ((dirtyFlags & 0xc80L) != 0) {
            TextViewBindingAdapter.setText(this.nameEditText, viewModelAddressLine1Value);
        }
        if ((dirtyFlags & 0xd00L) != 0) {
            TextViewBindingAdapter.setText(this.addressLine1EditText, viewModelAddressLine2Value);
        }
        if ((dirtyFlags & 0xc40L) != 0) {
            TextViewBindingAdapter.setText(this.emailEditText, viewModelZipCodeValue);
        }
        if ((dirtyFlags & 0xc10L) != 0) {
            TextViewBindingAdapter.setText(this.cityEditText, viewModelCityValue);
        }
        if ((dirtyFlags & 0xc08L) != 0) {
            TextViewBindingAdapter.setText(this.addressLine2EditText, viewModelNicknameValue);
        }
        if ((dirtyFlags & 0xc04L) != 0) {
            // isLoading1 may be null here; how that is shown depends on
            // BindingAdapters.setVisible.
            BindingAdapters.setVisible(this.mboundView1, isLoading1);
            BindingAdapters.setVisible(this.mboundView2, isLoadingViewOrIncludedItemGone);
        }
        if ((dirtyFlags & 0xc00L) != 0) {
            BindingAdapters.setVisible(this.spacer, viewModelIsEditMode);
        }
        if ((dirtyFlags & 0xe00L) != 0) {
            this.includedLayout.setChecked(viewModelUseAsDeliveryChecked);
        }
        if ((dirtyFlags & 0x800L) != 0) {
            // Must come after setBindingInverseListener, so that the next full bind passes this
            // listener as the one to replace.
            mToggleAttrChanged = mToggleListener;
        }
        // Runs whatever the flags are, so pending work in the toggle layout is done in the same
        // pass as this binding's.
        ViewDataBinding.executeBindingsOn(this.includedLayout);
    }
}
