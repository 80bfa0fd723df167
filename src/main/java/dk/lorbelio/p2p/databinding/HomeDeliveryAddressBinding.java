/*
 * Binds the home delivery address edit screen to an EditHomeDeliveryAddressViewModel in both
 * directions. The constructor maps the inflated views into a 29-slot array, passes most of them to
 * the base binding and marks a full pass. setViewModel and LiveData change callbacks set bits in
 * dirtyFlags, and executeBindings consumes those bits, re-registers an observer for each LiveData
 * it reads and writes the values into the views. User edits flow back through the
 * InverseBindingListener fields, which push text and checked state into the view model's
 * MutableLiveData. The included switch row is a nested binding that shares this binding's
 * lifecycle owner, invalidation and pending-binding checks, and it is flushed at the end of every
 * pass.
 */
package dk.lorbelio.p2p.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import bindingadapter.VisibilityBindingAdapter;
import dk.lorbelio.p2p.feature.base.customview.BorderStyle;
import dk.lorbelio.p2p.feature.base.customview.ErrorableAutoCompleteEditText;
import dk.lorbelio.p2p.feature.base.customview.ErrorableEditText;
import dk.lorbelio.p2p.feature.online.delivery.edit.home.EditHomeDeliveryAddressViewModel;
import dk.lorbelio.p2p.widget.progress.LoadingView;

public class HomeDeliveryAddressBinding extends HomeDeliveryAddressEditBinding {


    /**
     * Shared by every instance; built once in the static block and read only by mapBindings in the
     * public constructor.
     */
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray viewsWithIds;
    static {
        // The size must equal the 29 entries that mapBindings fills, so indices 0 to 28 are valid
        // for the bindings array.
        includedLayouts = new ViewDataBinding.IncludedLayouts(29);
        // The layout at bindings index 3 (contentLayout) includes view_list_item_with_toggle, and
        // its binding is stored at index 21, which the constructor casts to SwitchBinding.
        includedLayouts.setIncludes(
                3,
                new String[] {"view_list_item_with_toggle"},
                new int[] {21},
                new int[] {dk.lorbelio.mobilepay.R.layout.view_list_item_with_toggle});
        // These views carry an id but no bound expression, so mapBindings finds them by id and
        // stores them at indices 22 to 28, after all tagged views.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(dk.lorbelio.mobilepay.R.id.svRoot, 22);
        viewsWithIds.put(dk.lorbelio.mobilepay.R.id.tvUseMobilePayAddressDataLabel, 23);
        viewsWithIds.put(dk.lorbelio.mobilepay.R.id.wAddressDetails, 24);
        viewsWithIds.put(dk.lorbelio.mobilepay.R.id.tvEmail, 25);
        viewsWithIds.put(dk.lorbelio.mobilepay.R.id.tvPhoneNumber, 26);
        viewsWithIds.put(dk.lorbelio.mobilepay.R.id.ivBottomFadingEdge, 27);
        viewsWithIds.put(dk.lorbelio.mobilepay.R.id.bConfirm, 28);
    }

    // views
    @NonNull
    private final ConstraintLayout constraintRoot;
    @NonNull
    private final LoadingView loadingView;
    @NonNull
    private final TableRow tableRow;
    // listeners
    private InverseBindingListener addressLine1Watcher = new InverseBindingListener() {
        // Fires when streetEdit's text changes. It reads the current text and writes it into the
        // view model's getAddressLine1 LiveData. When the view model or that LiveData is null, the
        // edit is dropped. The LiveData observer then marks bit 0x1 and a rebind calls setText
        // with the same text, which TextViewBindingAdapter skips, so the round trip does not loop.
        @Override
        public void onChange() {
            // Inverse of viewModel.getAddressLine1()
            String addressLine1Value = TextViewBindingAdapter.getTextString(streetEdit);
            // viewModel
            EditHomeDeliveryAddressViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.getAddressLine1()
            MutableLiveData<String> viewModelAddressLine1 = null;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                viewModelAddressLine1 = viewModel.getAddressLine1();
                if (viewModelAddressLine1 != null) {
                    viewModelAddressLine1.setValue(addressLine1Value);
                }
            }
        }
    };
    /**
     * Same pattern as the street watcher: it copies floorEdit's text into the getAddressLine2
     * LiveData. Nothing happens while no view model is set.
     */
    private InverseBindingListener addressLine2Watcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.getAddressLine2()
            String addressLine2Value = TextViewBindingAdapter.getTextString(floorEdit);
            // viewModel
            EditHomeDeliveryAddressViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.getAddressLine2()
            MutableLiveData<String> viewModelAddressLine2 = null;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                viewModelAddressLine2 = viewModel.getAddressLine2();
                if (viewModelAddressLine2 != null) {
                    viewModelAddressLine2.setValue(addressLine2Value);
                }
            }
        }
    };
    /**
     * Copies doorEdit's text into the LiveData returned by getFirstName(). This is the LiveData
     * that executeBindings reads back into doorEdit under bit 0x400.
     */
    private InverseBindingListener addressLine3Watcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.getFirstName()
            String addressLine3Value = TextViewBindingAdapter.getTextString(doorEdit);
            // viewModel
            EditHomeDeliveryAddressViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.getFirstName()
            MutableLiveData<String> viewModelAddressLine3 = null;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                viewModelAddressLine3 = viewModel.getFirstName();
                if (viewModelAddressLine3 != null) {
                    viewModelAddressLine3.setValue(addressLine3Value);
                }
            }
        }
    };
    /**
     * Copies cityEdit's text into getCity(). It is silently ignored until a view model with a
     * non-null city LiveData is attached.
     */
    private InverseBindingListener cityWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.getCity()
            String cityValue = TextViewBindingAdapter.getTextString(cityEdit);
            // viewModel
            EditHomeDeliveryAddressViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.getCity()
            MutableLiveData<String> viewModelCity = null;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                viewModelCity = viewModel.getCity();
                if (viewModelCity != null) {
                    viewModelCity.setValue(cityValue);
                }
            }
        }
    };
    /**
     * Copies postalCodeEdit's text into getPostalCode(). Observation of that LiveData (slot 9)
     * brings the value back through bit 0x200.
     */
    private InverseBindingListener postalCodeWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.getPostalCode()
            String postalCodeValue = TextViewBindingAdapter.getTextString(postalCodeEdit);
            // viewModel
            EditHomeDeliveryAddressViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.getPostalCode()
            MutableLiveData<String> viewModelPostalCode = null;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                viewModelPostalCode = viewModel.getPostalCode();
                if (viewModelPostalCode != null) {
                    viewModelPostalCode.setValue(postalCodeValue);
                }
            }
        }
    };
    /**
     * Copies countryEdit's text into the LiveData from getLastName(). This is the same LiveData
     * that executeBindings displays in countryEdit under bit 0x80.
     */
    private InverseBindingListener countryWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.getLastName()
            String countryValue = TextViewBindingAdapter.getTextString(countryEdit);
            // viewModel
            EditHomeDeliveryAddressViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.getLastName()
            MutableLiveData<String> viewModelCountry = null;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                viewModelCountry = viewModel.getLastName();
                if (viewModelCountry != null) {
                    viewModelCountry.setValue(countryValue);
                }
            }
        }
    };
    /**
     * Copies apartmentEdit's text into getEmail(). That LiveData is shown back in apartmentEdit
     * under bit 0x4.
     */
    private InverseBindingListener emailWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.getEmail()
            String emailValue = TextViewBindingAdapter.getTextString(apartmentEdit);
            // viewModel
            EditHomeDeliveryAddressViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.getEmail()
            MutableLiveData<String> viewModelEmail = null;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                viewModelEmail = viewModel.getEmail();
                if (viewModelEmail != null) {
                    viewModelEmail.setValue(emailValue);
                }
            }
        }
    };
    /**
     * Copies noteEdit's text into getPhone(). That LiveData is shown back in noteEdit under bit
     * 0x40.
     */
    private InverseBindingListener phoneWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.getPhone()
            String phoneValue = TextViewBindingAdapter.getTextString(noteEdit);
            // viewModel
            EditHomeDeliveryAddressViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.getPhone()
            MutableLiveData<String> viewModelPhone = null;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                viewModelPhone = viewModel.getPhone();
                if (viewModelPhone != null) {
                    viewModelPhone.setValue(phoneValue);
                }
            }
        }
    };
    /**
     * Fires from the toggle's checked-change listener and stores the toggle's state in
     * isIdentityAddress(). The resulting bit 0x8 makes the next pass enable or disable the address
     * fields and recompute tableRow's visibility.
     */
    private InverseBindingListener useAsDeliveryWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.isIdentityAddress()
            boolean useAsDeliveryValue = toggle.isChecked();
            // viewModel
            EditHomeDeliveryAddressViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.isIdentityAddress()
            MutableLiveData<Boolean> viewModelUseAsDelivery = null;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                viewModelUseAsDelivery = viewModel.isIdentityAddress();
                if (viewModelUseAsDelivery != null) {
                    viewModelUseAsDelivery.setValue(useAsDeliveryValue);
                }
            }
        }
    };
    /**
     * Holds the listener most recently attached to switchRow, so that setBindingInverseListener
     * can detach it before attaching the new one. It stays null until the end of the first full
     * pass.
     */
    private InverseBindingListener includedCallback;
    /**
     * Fires only for property 19 of the included binding and writes its checked state into
     * isPreferredDeliveryAddress. The include is attached through setBindingInverseListener on the
     * initial pass.
     */
    private ViewDataBinding.PropertyChangedInverseListener mainCallback = new ViewDataBinding.PropertyChangedInverseListener(19) {
        // Reads the checked state through the included binding rather than from a view of this
        // layout. This is why the listener is keyed to a property of switchRow.
        @Override
        public void onChange() {
            // Inverse of viewModel.isPreferredDeliveryAddress()
            boolean bottomEdgeValue = switchRow.getChecked();
            // viewModel
            EditHomeDeliveryAddressViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.isPreferredDeliveryAddress()
            MutableLiveData<Boolean> viewModelBottomEdge = null;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                viewModelBottomEdge = viewModel.isPreferredDeliveryAddress();
                if (viewModelBottomEdge != null) {
                    viewModelBottomEdge.setValue(bottomEdgeValue);
                }
            }
        }
    };
    private long dirtyFlags = -1L;

    /**
     * mapBindings walks the inflated tree once and fills a 29-entry array with views found by tag,
     * the ids listed in viewsWithIds and the include binding, then delegates to the private
     * constructor.
     */
    public HomeDeliveryAddressBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 29, includedLayouts, viewsWithIds));
    }
    /**
     * The 12 passed to super is the number of observer slots, matching localFieldId 0 to 11 in
     * onFieldChange and the slots used by updateLiveDataRegistration.
     */
    private HomeDeliveryAddressBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 12
            , (Button) bindings[28]
            , (ErrorableAutoCompleteEditText) bindings[13]
            , (ErrorableEditText) bindings[16]
            , (ErrorableAutoCompleteEditText) bindings[20]
            , (ErrorableEditText) bindings[6]
            , (ErrorableEditText) bindings[9]
            , (ErrorableEditText) bindings[11]
            , (ErrorableEditText) bindings[7]
            , (ErrorableAutoCompleteEditText) bindings[18]
            , (ImageView) bindings[27]
            , (CoordinatorLayout) bindings[0]
            , (Switch) bindings[5]
            , (ScrollView) bindings[22]
            , (TextView) bindings[12]
            , (TextView) bindings[15]
            , (TextView) bindings[19]
            , (TextView) bindings[25]
            , (TextView) bindings[8]
            , (TextView) bindings[10]
            , (TextView) bindings[26]
            , (TextView) bindings[23]
            , (TextView) bindings[17]
            , (TableLayout) bindings[24]
            , (LinearLayout) bindings[3]
            , (SwitchBinding) bindings[21]
            , (ConstraintLayout) bindings[4]
            );
        // Views were located through their tags during mapping. Clearing the tags afterwards
        // leaves them free for other use.
        this.streetEdit.setTag(null);
        this.floorEdit.setTag(null);
        this.doorEdit.setTag(null);
        this.cityEdit.setTag(null);
        this.postalCodeEdit.setTag(null);
        this.countryEdit.setTag(null);
        this.apartmentEdit.setTag(null);
        this.noteEdit.setTag(null);
        // These three views exist only in this class, because the base binding's constructor takes
        // no parameter for them.
        this.loadingView = (LoadingView) bindings[1];
        this.loadingView.setTag(null);
        this.tableRow = (TableRow) bindings[14];
        this.tableRow.setTag(null);
        this.constraintRoot = (ConstraintLayout) bindings[2];
        this.constraintRoot.setTag(null);
        this.coordinatorLayout.setTag(null);
        this.toggle.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.streetLabel.setTag(null);
        this.floorLabel.setTag(null);
        this.countryLabel.setTag(null);
        this.doorLabel.setTag(null);
        this.contentLayout.setTag(null);
        // Registers switchRow as a child binding so that it is tied to this binding's rebind
        // cycle.
        setContainedBinding(this.switchRow);
        this.container.setTag(null);
        // Attaches this binding to the root view so that it can later be looked up from that view.
        setRootTag(root);
        // Must come last, after every view field is assigned, because it schedules
        // executeBindings, which touches all of them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Setting only 0x2000 is enough for a full pass, because every mask tested in
        // executeBindings includes that bit.
        synchronized(this) {
            dirtyFlags = 0x2000L;
        }
        // The include is invalidated as well, so its own static values and state are redrawn on
        // the same pass.
        switchRow.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // The flags are read under the same lock that executeBindings uses when it clears them.
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the include counts as pending here, since this binding is the one that
        // flushes it.
        if (switchRow.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 176 is the same id that setViewModel reports through notifyPropertyChanged. Any other id
        // is rejected with false, and the value is left untouched.
        if (176 == variableId) {
            setViewModel((EditHomeDeliveryAddressViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable EditHomeDeliveryAddressViewModel ViewModel) {
        // The field is assigned before the bit is set. A pass that runs right after sees both the
        // new model and 0x1000, which selects every block because each mask contains 0x1000.
        this.mViewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(176);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // The include needs the same owner, or its LiveData observers would not follow this
        // screen's lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        switchRow.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration. Slot 1 belongs to the
        // included binding rather than to a LiveData. Ids outside 0 to 11 return false, so no
        // rebind is requested.
        switch (localFieldId) {
            case 0 :
                return onChangeAddressLine1((MutableLiveData<String>) object, fieldId);
            case 1 :
                return onChangeIncludedBinding((SwitchBinding) object, fieldId);
            case 2 :
                return onChangeEmail((MutableLiveData<String>) object, fieldId);
            case 3 :
                return onChangeUseAsDelivery((MutableLiveData<Boolean>) object, fieldId);
            case 4 :
                return onChangeCity((MutableLiveData<String>) object, fieldId);
            case 5 :
                return onChangeLoadingShowing((MutableLiveData<Boolean>) object, fieldId);
            case 6 :
                return onChangePhone((MutableLiveData<String>) object, fieldId);
            case 7 :
                return onChangeCountry((MutableLiveData<String>) object, fieldId);
            case 8 :
                return onChangeAddressLine2((MutableLiveData<String>) object, fieldId);
            case 9 :
                return onChangePostalCode((MutableLiveData<String>) object, fieldId);
            case 10 :
                return onChangeAddressLine3((MutableLiveData<String>) object, fieldId);
            case 11 :
                return onChangeBottomEdge((MutableLiveData<Boolean>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeAddressLine1(MutableLiveData<String> ViewModelAddressLine1, int fieldId) {
        // For a LiveData, field id 0 signals a value change. Other ids are ignored and produce no
        // rebind.
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIncludedBinding(SwitchBinding includedBinding, int fieldId) {
        // Bit 0x2 lies outside the 0x3ffd mask in executeBindings, so an include change runs none
        // of this binding's blocks. It only keeps hasPendingBindings true until the next pass.
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeEmail(MutableLiveData<String> ViewModelEmail, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeUseAsDelivery(MutableLiveData<Boolean> ViewModelUseAsDelivery, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCity(MutableLiveData<String> ViewModelCity, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLoadingShowing(MutableLiveData<Boolean> ViewModelLoadingShowing, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePhone(MutableLiveData<String> ViewModelPhone, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCountry(MutableLiveData<String> ViewModelCountry, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAddressLine2(MutableLiveData<String> ViewModelAddressLine2, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePostalCode(MutableLiveData<String> ViewModelPostalCode, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAddressLine3(MutableLiveData<String> ViewModelAddressLine3, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBottomEdge(MutableLiveData<Boolean> ViewModelBottomEdge, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and reset under the lock, so a change that arrives while the pass
        // runs sets fresh bits and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        EditHomeDeliveryAddressViewModel viewModel = mViewModel;
        boolean viewModelLoadingShowingInverse = false;
        String viewModelAddressLine3Value = null;
        boolean viewModelBottomEdgeValue = false;
        String viewModelAddressLine1Value = null;
        String viewModelPostalCodeValue = null;
        boolean viewModelBConfirmListenerNotNull = false;
        String viewModelCountryValue = null;
        String viewModelCityValue = null;
        boolean useAsDeliveryInverse = false;
        boolean viewModelUseAsDeliveryValue = false;
        Boolean viewModelLoadingShowingValue = null;
        LiveData<String> viewModelAddressLine2 = null;
        String viewModelPhoneValue = null;
        String viewModelEmailValue = null;
        String viewModelAddressLine2Value = null;

        // 0x3ffd covers every bit from 0x1 through 0x2000 except 0x2. The reads below run only
        // when a view-model value, the view model itself or the full pass is dirty.
        if ((dirtyFlags & 0x3ffdL) != 0) {
            if ((dirtyFlags & 0x3001L) != 0) {
                LiveData<String> viewModelAddressLine1 = null;
                if (viewModel != null) {
                    // read viewModel.getAddressLine1()
                    viewModelAddressLine1 = viewModel.getAddressLine1();
                }
                // Moves the slot 0 observer to the LiveData currently returned by the view model.
                // A null LiveData leaves the slot unobserved and the value null.
                updateLiveDataRegistration(0, viewModelAddressLine1);
                if (viewModelAddressLine1 != null) {
                    viewModelAddressLine1Value = viewModelAddressLine1.getValue();
                }
            }
            if ((dirtyFlags & 0x3004L) != 0) {
                LiveData<String> viewModelEmail = null;
                if (viewModel != null) {
                    // read viewModel.getEmail()
                    viewModelEmail = viewModel.getEmail();
                }
                updateLiveDataRegistration(2, viewModelEmail);
                if (viewModelEmail != null) {
                    viewModelEmailValue = viewModelEmail.getValue();
                }
            }
            if ((dirtyFlags & 0x3000L) != 0) {
                // EditHomeDeliveryAddressViewModel holds no confirm listener: the confirm row shows
                // whenever a view model is set.
                viewModelBConfirmListenerNotNull = viewModel != null;
            }
            if ((dirtyFlags & 0x3108L) != 0) {
                LiveData<Boolean> viewModelUseAsDelivery = null;
                if (viewModel != null) {
                    // read viewModel.isIdentityAddress()
                    viewModelUseAsDelivery = viewModel.isIdentityAddress();
                }
                updateLiveDataRegistration(3, viewModelUseAsDelivery);
                // A missing view model, a missing LiveData or a null value all unbox to false.
                viewModelUseAsDeliveryValue = ViewDataBinding.safeUnbox(viewModelUseAsDelivery != null ? viewModelUseAsDelivery.getValue() : null);
                if((dirtyFlags & 0x3108L) != 0) {
                    // The chosen branch bit lives only in the local copy. 0x8000 requests the
                    // address-line-2 emptiness check below, and 0x4000 leaves that check skipped.
                    if(viewModelUseAsDeliveryValue) {
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
                }
                // The enabled state is recomputed only on 0x8 or a view-model or full pass. A
                // line-2-only change reaches this block through 0x100 but leaves the enabled state
                // alone.
                if ((dirtyFlags & 0x3008L) != 0) {
                    useAsDeliveryInverse = ViewDataBinding.safeUnbox(!viewModelUseAsDeliveryValue);
                }
            }
            if ((dirtyFlags & 0x3010L) != 0) {
                LiveData<String> viewModelCity = null;
                if (viewModel != null) {
                    // read viewModel.getCity()
                    viewModelCity = viewModel.getCity();
                }
                updateLiveDataRegistration(4, viewModelCity);
                if (viewModelCity != null) {
                    viewModelCityValue = viewModelCity.getValue();
                }
            }
            if ((dirtyFlags & 0x3020L) != 0) {
                LiveData<Boolean> viewModelLoadingShowing = null;
                if (viewModel != null) {
                    // read viewModel.getLoading()
                    viewModelLoadingShowing = viewModel.getLoading();
                }
                updateLiveDataRegistration(5, viewModelLoadingShowing);
                if (viewModelLoadingShowing != null) {
                    viewModelLoadingShowingValue = viewModelLoadingShowing.getValue();
                }
                // A null loading value counts as not loading. The content then shows and the
                // loading view is handed the raw null.
                viewModelLoadingShowingInverse = !ViewDataBinding.safeUnbox(viewModelLoadingShowingValue);
            }
            if ((dirtyFlags & 0x3040L) != 0) {
                LiveData<String> viewModelPhone = null;
                if (viewModel != null) {
                    // read viewModel.getPhone()
                    viewModelPhone = viewModel.getPhone();
                }
                updateLiveDataRegistration(6, viewModelPhone);
                if (viewModelPhone != null) {
                    viewModelPhoneValue = viewModelPhone.getValue();
                }
            }
            if ((dirtyFlags & 0x3080L) != 0) {
                LiveData<String> viewModelCountry = null;
                if (viewModel != null) {
                    // read viewModel.getLastName()
                    viewModelCountry = viewModel.getLastName();
                }
                updateLiveDataRegistration(7, viewModelCountry);
                if (viewModelCountry != null) {
                    viewModelCountryValue = viewModelCountry.getValue();
                }
            }
            if ((dirtyFlags & 0x3100L) != 0) {
                if (viewModel != null) {
                    // read viewModel.getAddressLine2()
                    viewModelAddressLine2 = viewModel.getAddressLine2();
                }
                // Slot 8 is registered here and may be registered again in the 0x8000 block below
                // with the LiveData the view model returns.
                updateLiveDataRegistration(8, viewModelAddressLine2);
                viewModelAddressLine2Value = viewModelAddressLine2 != null ? viewModelAddressLine2.getValue() : null;
            }
            if ((dirtyFlags & 0x3200L) != 0) {
                LiveData<String> viewModelPostalCode = null;
                if (viewModel != null) {
                    // read viewModel.getPostalCode()
                    viewModelPostalCode = viewModel.getPostalCode();
                }
                updateLiveDataRegistration(9, viewModelPostalCode);
                if (viewModelPostalCode != null) {
                    viewModelPostalCodeValue = viewModelPostalCode.getValue();
                }
            }
            if ((dirtyFlags & 0x3400L) != 0) {
                LiveData<String> viewModelAddressLine3 = null;
                if (viewModel != null) {
                    // read viewModel.getFirstName()
                    viewModelAddressLine3 = viewModel.getFirstName();
                }
                updateLiveDataRegistration(10, viewModelAddressLine3);
                if (viewModelAddressLine3 != null) {
                    viewModelAddressLine3Value = viewModelAddressLine3.getValue();
                }
            }
            if ((dirtyFlags & 0x3800L) != 0) {
                LiveData<Boolean> viewModelBottomEdge = null;
                if (viewModel != null) {
                    // read viewModel.isPreferredDeliveryAddress()
                    viewModelBottomEdge = viewModel.isPreferredDeliveryAddress();
                }
                updateLiveDataRegistration(11, viewModelBottomEdge);
                // A null preferred flag unboxes to false, so the switch renders unchecked.
                viewModelBottomEdgeValue = ViewDataBinding.safeUnbox(viewModelBottomEdge != null ? viewModelBottomEdge.getValue() : null);
            }
        }
        boolean viewModelAddressLine2Empty = false;
        if ((dirtyFlags & 0x8000L) != 0) {
            // address line 2 is only needed when useAsDelivery is set
            LiveData<String> addressLine2 = viewModel != null ? viewModel.getAddressLine2() : viewModelAddressLine2;
            updateLiveDataRegistration(8, addressLine2);
            if (addressLine2 != null) {
                viewModelAddressLine2Value = addressLine2.getValue();
            }
            if (viewModelAddressLine2Value != null) {
                viewModelAddressLine2Empty = viewModelAddressLine2Value.isEmpty();
            }
        }
        long useAsDeliveryFlags = dirtyFlags & 0x3108L;
        boolean tableRowVisible = useAsDeliveryFlags != 0 ? !(viewModelUseAsDeliveryValue ? viewModelAddressLine2Empty : false) : false;
        // batch finished
        if ((dirtyFlags & 0x3008L) != 0) {
            // Editing is disabled while the identity address is in use. For example,
            // isIdentityAddress true gives useAsDeliveryInverse false, so these fields and labels
            // turn grey and the toggle shows checked.
            this.streetEdit.setEnabled(useAsDeliveryInverse);
            this.floorEdit.setEnabled(useAsDeliveryInverse);
            this.doorEdit.setEnabled(useAsDeliveryInverse);
            this.postalCodeEdit.setEnabled(useAsDeliveryInverse);
            this.countryEdit.setEnabled(useAsDeliveryInverse);
            this.noteEdit.setEnabled(useAsDeliveryInverse);
            CompoundButtonBindingAdapter.setChecked(this.toggle, viewModelUseAsDeliveryValue);
            this.titleText.setEnabled(useAsDeliveryInverse);
            this.subtitleText.setEnabled(useAsDeliveryInverse);
            this.streetLabel.setEnabled(useAsDeliveryInverse);
            this.floorLabel.setEnabled(useAsDeliveryInverse);
            this.countryLabel.setEnabled(useAsDeliveryInverse);
            this.doorLabel.setEnabled(useAsDeliveryInverse);
        }
        if ((dirtyFlags & 0x3001L) != 0) {
            TextViewBindingAdapter.setText(this.streetEdit, viewModelAddressLine1Value);
        }
        // Listeners are attached only on the full pass. They stay on the views across later
        // passes, so attaching them again would be redundant.
        long initialFlags = dirtyFlags & 0x2000L;
        if (initialFlags != 0) {
            // The before, on and after callbacks are null. Only the inverse listener is installed,
            // and it fires after each text change.
            TextViewBindingAdapter.setTextWatcher(this.streetEdit, null, null, null, addressLine1Watcher);
            TextViewBindingAdapter.setTextWatcher(this.floorEdit, null, null, null, addressLine2Watcher);
            TextViewBindingAdapter.setTextWatcher(this.doorEdit, null, null, null, addressLine3Watcher);
            TextViewBindingAdapter.setTextWatcher(this.cityEdit, null, null, null, cityWatcher);
            TextViewBindingAdapter.setTextWatcher(this.postalCodeEdit, null, null, null, postalCodeWatcher);
            TextViewBindingAdapter.setTextWatcher(this.countryEdit, null, null, null, countryWatcher);
            TextViewBindingAdapter.setTextWatcher(this.apartmentEdit, null, null, null, emailWatcher);
            TextViewBindingAdapter.setTextWatcher(this.noteEdit, null, null, null, phoneWatcher);
            // The first argument is null, so no extra checked-change callback is installed, only
            // the inverse listener that writes back to isIdentityAddress.
            CompoundButtonBindingAdapter.setListeners(this.toggle, null, this.useAsDeliveryWatcher);
            // On the first pass includedCallback is still null, so nothing is detached. The
            // assignment at the end of this method records mainCallback for any later call.
            ViewDataBinding.setBindingInverseListener(this.switchRow, includedCallback, mainCallback);
            // The border style and label are fixed values, so they are set once on the full pass
            // and never read from the view model.
            this.switchRow.setItemModel(BorderStyle.BOTTOM);
            this.switchRow.setLabel(getRoot().getResources().getString(dk.lorbelio.mobilepay.R.string.settings_address_use_as_delivery));
        }
        if ((dirtyFlags & 0x3100L) != 0) {
            // TextViewBindingAdapter.setText skips the update when the text is unchanged, which
            // keeps the cursor in place while the user types.
            TextViewBindingAdapter.setText(this.floorEdit, viewModelAddressLine2Value);
        }
        if ((dirtyFlags & 0x3400L) != 0) {
            TextViewBindingAdapter.setText(this.doorEdit, viewModelAddressLine3Value);
        }
        if ((dirtyFlags & 0x3010L) != 0) {
            TextViewBindingAdapter.setText(this.cityEdit, viewModelCityValue);
        }
        if ((dirtyFlags & 0x3200L) != 0) {
            TextViewBindingAdapter.setText(this.postalCodeEdit, viewModelPostalCodeValue);
        }
        if ((dirtyFlags & 0x3080L) != 0) {
            TextViewBindingAdapter.setText(this.countryEdit, viewModelCountryValue);
        }
        if ((dirtyFlags & 0x3004L) != 0) {
            TextViewBindingAdapter.setText(this.apartmentEdit, viewModelEmailValue);
        }
        if ((dirtyFlags & 0x3040L) != 0) {
            TextViewBindingAdapter.setText(this.noteEdit, viewModelPhoneValue);
        }
        if ((dirtyFlags & 0x3020L) != 0) {
            // The two views are shown exclusively: loading true shows only loadingView, and false
            // or null shows only constraintRoot.
            VisibilityBindingAdapter.setVisible(this.loadingView, viewModelLoadingShowingValue);
            VisibilityBindingAdapter.setVisible(this.constraintRoot, viewModelLoadingShowingInverse);
        }
        if (useAsDeliveryFlags != 0) {
            VisibilityBindingAdapter.setVisible(this.tableRow, tableRowVisible);
        }
        if ((dirtyFlags & 0x3800L) != 0) {
            // Pushes the preferred flag into the include. The include's change then flows back
            // through mainCallback on user toggles.
            this.switchRow.setChecked(viewModelBottomEdgeValue);
        }
        if ((dirtyFlags & 0x3000L) != 0) {
            // The container is visible exactly when a view model is set.
            VisibilityBindingAdapter.setVisible(this.container, viewModelBConfirmListenerNotNull);
        }
        // Runs after setBindingInverseListener has already been called with the old value, so the
        // swap in that call sees the correct previous listener.
        if (initialFlags != 0) {
            this.includedCallback = mainCallback;
        }
        // Flushes the include after its label, style and checked state are set, so its views
        // update in this same frame.
        ViewDataBinding.executeBindingsOn(switchRow);
    }
}
