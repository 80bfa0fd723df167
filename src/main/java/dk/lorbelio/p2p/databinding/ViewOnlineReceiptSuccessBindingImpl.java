package dk.lorbelio.p2p.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import dk.lorbelio.mobilepay.R;
import dk.lorbelio.p2p.generated.callback.PositionClickListener;

public class ViewOnlineReceiptSuccessBindingImpl extends ViewOnlineReceiptSuccessBinding implements PositionClickListener.PositionClickCallback{

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The header layout inside view 1 lands at binding 10 and the transaction details layout
        // inside view 9 at binding 11. The ids below fill slots 12 to 15.
        sIncludes = new ViewDataBinding.IncludedLayouts(16);
        sIncludes.setIncludes(1, 
            new String[] {"view_p2b_receipt_header"},
            new int[] {10},
            new int[] {R.layout.view_p2b_receipt_header});
        sIncludes.setIncludes(9, 
            new String[] {"view_online_receipt_transaction_details"},
            new int[] {11},
            new int[] {R.layout.view_online_receipt_transaction_details});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_description, 12);
        sViewsWithIds.put(R.id.spacer, 13);
        sViewsWithIds.put(R.id.v_dashed_line_bg, 14);
        sViewsWithIds.put(R.id.iv_dashed_line, 15);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    private final android.view.View dividerView;
    // listeners
    private final android.view.View.OnClickListener primaryClickListener;
    private final android.view.View.OnClickListener secondaryClickListener;

    public ViewOnlineReceiptSuccessBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 slots: root at 0, tagged views 1 to 9, the two includes at 10 and 11, and the four
        // id-only views at 12 to 15.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private ViewOnlineReceiptSuccessBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 9 is the number of observed local fields, matching onFieldChange cases 0 to 8.
        super(bindingComponent, root, 9
            , (android.widget.ImageView) bindings[15]
            , (dk.lorbelio.p2p.databinding.ClickableItemBinding) bindings[11]
            , (dk.lorbelio.p2p.databinding.SpaceDetailBinding) bindings[10]
            , (androidx.legacy.widget.Space) bindings[13]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[8]
            , (android.view.View) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            );
        // Links the included binding to this one so its rebinds go through this binding.
        setContainedBinding(this.topSection);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The tag was only needed by mapBindings to find the view and is cleared once the view is
        // held.
        this.rootLayout.setTag(null);
        this.dividerView = (android.view.View) bindings[2];
        this.dividerView.setTag(null);
        setContainedBinding(this.bottomSection);
        this.text1.setTag(null);
        this.text2.setTag(null);
        this.text4.setTag(null);
        this.text5.setTag(null);
        this.text6.setTag(null);
        this.text7.setTag(null);
        this.topLayout.setTag(null);
        this.bottomLayout.setTag(null);
        setRootTag(root);
        // listeners
        this.primaryClickListener = new dk.lorbelio.p2p.generated.callback.PositionClickListener(this, 1);
        this.secondaryClickListener = new dk.lorbelio.p2p.generated.callback.PositionClickListener(this, 2);
        // Replaces the initial -1 flags with the full-bind bit 0x400, so the first pass sets every
        // view.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Own flags are checked under the lock; the included bindings are asked outside it.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (bottomSection.hasPendingBindings()) {
            return true;
        }
        if (topSection.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR. 0x400 alone is enough because every mask in
                // executeBindings includes it, e.g. 0x602 = 0x400 | 0x200 | 0x2.
                mDirtyFlags = 0x400L;
        }
        bottomSection.invalidateAll();
        topSection.invalidateAll();
        requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids are the slots passed to updateLiveDataRegistration in executeBindings,
        // and each id sets bit 1 << id. Slot 1 is canSave, 2 cardNameText, 3 primaryAddressData, 4
        // hasValidAddressData, 5 confirmReceiptData, 7 addressesChangedData and 8
        // secondaryAddressData, whatever the handler is named.
        switch (localFieldId) {
        case 0 :
            return onChangeHeader((dk.lorbelio.p2p.databinding.ClickableItemBinding) object, fieldId);
        case 1 :
            return onChangeIsCancellable((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        case 2 :
            return onChangeStatusText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        case 3 :
            return onChangeAddress((androidx.lifecycle.MutableLiveData<dk.lorbelio.p2p.service.model.Address>) object, fieldId);
        case 4 :
            return onChangeIsBusy((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        case 5 :
            return onChangeReceiptModel((androidx.lifecycle.MutableLiveData<dk.lorbelio.p2p.feature.activity.general.p2b.online.model.OnlineReceiptModel>) object, fieldId);
        case 6 :
            return onChangeDetails((dk.lorbelio.p2p.databinding.SpaceDetailBinding) object, fieldId);
        case 7 :
            return onChangeIsSuccess((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        case 8 :
            return onChangeSecondaryAddress((androidx.lifecycle.MutableLiveData<dk.lorbelio.p2p.service.model.Address>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeHeader(dk.lorbelio.p2p.databinding.ClickableItemBinding Header, int fieldId) {
        // Only fieldId 0, a change of the whole observed object, marks the bit, and returning true
        // asks for a rebind. Any other field id is ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIsCancellable(androidx.lifecycle.MutableLiveData<java.lang.Boolean> IsCancellable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStatusText(androidx.lifecycle.MutableLiveData<java.lang.String> StatusText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAddress(androidx.lifecycle.MutableLiveData<dk.lorbelio.p2p.service.model.Address> Address, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIsBusy(androidx.lifecycle.MutableLiveData<java.lang.Boolean> IsBusy, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeReceiptModel(androidx.lifecycle.MutableLiveData<dk.lorbelio.p2p.feature.activity.general.p2b.online.model.OnlineReceiptModel> ReceiptModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDetails(dk.lorbelio.p2p.databinding.SpaceDetailBinding Details, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIsSuccess(androidx.lifecycle.MutableLiveData<java.lang.Boolean> IsSuccess, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSecondaryAddress(androidx.lifecycle.MutableLiveData<dk.lorbelio.p2p.service.model.Address> SecondaryAddress, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        bottomSection.setLifecycleOwner(lifecycleOwner);
        topSection.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 176 is the id this binding reports in setReceiptControl. Any other id returns false and
        // changes nothing.
        if (176 == variableId) {
            setReceiptControl((dk.lorbelio.p2p.feature.activity.general.p2b.online.receiptcontrol.ReceiptViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setReceiptControl(@Nullable dk.lorbelio.p2p.feature.activity.general.p2b.online.receiptcontrol.ReceiptViewModel ReceiptControl) {
        this.receiptControlViewModel = ReceiptControl;
        synchronized(this) {
            // 0x200 is in every data mask of executeBindings. Swapping the view model therefore
            // rereads every LiveData and moves each registration to the new sources. With a null
            // view model every value stays null or false.
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(176);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Take and clear the flags under the lock, so changes arriving during binding set fresh
        // bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once so the whole pass works on one view model instance, even if setReceiptControl
        // runs meanwhile.
        dk.lorbelio.p2p.feature.activity.general.p2b.online.receiptcontrol.ReceiptViewModel receiptControl = this.receiptControlViewModel;
        androidx.lifecycle.LiveData<java.lang.Boolean> androidxLifecycleLiveDataOfJavaLangBooleanReceiptControlCanSave = null;
        java.lang.Boolean receiptControlCanSaveValue = null;
        java.lang.String receiptControlCardNameText = null;
        dk.lorbelio.p2p.feature.activity.general.p2b.online.model.OnlineReceiptModel receiptModel = null;
        java.lang.String javaLangStringEmpty = null;
        boolean androidxLifecycleLiveDataOfJavaLangBooleanReceiptControlHasValidAddressDataAndroidxDatabindingViewDataBindingSafeUnboxReceiptControlHasValidAddressData = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> receiptControlHasValidAddressData = null;
        java.lang.Boolean receiptControlHasValidAddressDataValue = null;
        androidx.lifecycle.LiveData<dk.lorbelio.p2p.service.model.Address> androidxLifecycleLiveDataOfDkLorbelioP2pServiceModelAddressReceiptControlPrimaryAddressData = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> androidxLifecycleLiveDataOfJavaLangBooleanReceiptControlAddressesChangedData = null;
        boolean androidxLifecycleLiveDataOfJavaLangBooleanReceiptControlAddressesChangedDataAndroidxDatabindingViewDataBindingSafeUnboxReceiptControlAddressesChangedData = false;
        androidx.lifecycle.LiveData<dk.lorbelio.p2p.service.model.Address> androidxLifecycleLiveDataOfDkLorbelioP2pServiceModelAddressReceiptControlSecondaryAddressData = null;
        java.lang.String receiptControlFormatAddressReceiptControlPrimaryAddressDataValue = null;
        java.lang.String timestamp = null;
        boolean androidxLifecycleLiveDataOfJavaLangBooleanReceiptControlHasValidAddressDataAndroidxDatabindingViewDataBindingSafeUnboxReceiptControlHasValidAddressDataReceiptControlAddressesChangedDataAndroidxDatabindingViewDataBindingSafeUnboxReceiptControlAddressesChangedData = false;
        java.lang.String merchantName = null;
        java.lang.String input = null;
        java.lang.String receiptControlFormatAddressReceiptControlSecondaryAddressDataValue = null;
        boolean androidxLifecycleLiveDataOfJavaLangBooleanReceiptControlCanSaveAndroidxDatabindingViewDataBindingSafeUnboxReceiptControlCanSave = false;
        androidx.lifecycle.LiveData<java.lang.String> receiptControlCardNameTextData = null;
        androidx.lifecycle.LiveData<dk.lorbelio.p2p.feature.activity.general.p2b.online.model.OnlineReceiptModel> receiptControlSummaryTextData = null;

            // 0x7be is the union of the six masks below, so none of them is tested unless one of
            // their bits is set.
            if (((dirtyFlags & 0x7beL) != 0)) {

                    if (((dirtyFlags & 0x602L) != 0)) {

                            if (receiptControl != null) {
                                // read receiptControl.canSave
                                androidxLifecycleLiveDataOfJavaLangBooleanReceiptControlCanSave = receiptControl.getCanSave();
                            }
                            // Registering a null LiveData here still replaces whatever slot 1
                            // observed before.
                            updateLiveDataRegistration(1, androidxLifecycleLiveDataOfJavaLangBooleanReceiptControlCanSave);


                            if (androidxLifecycleLiveDataOfJavaLangBooleanReceiptControlCanSave != null) {
                                // read receiptControl.canSave.getValue()
                                receiptControlCanSaveValue = androidxLifecycleLiveDataOfJavaLangBooleanReceiptControlCanSave.getValue();
                            }
                            // safeUnbox turns a missing canSave value into false.
                            androidxLifecycleLiveDataOfJavaLangBooleanReceiptControlCanSaveAndroidxDatabindingViewDataBindingSafeUnboxReceiptControlCanSave = androidx.databinding.ViewDataBinding.safeUnbox(receiptControlCanSaveValue);
                    }

                    if (((dirtyFlags & 0x604L) != 0)) {

                            if (receiptControl != null) {
                                // read receiptControl.cardNameText
                                receiptControlCardNameTextData = receiptControl.getCardNameText();
                            }
                            updateLiveDataRegistration(2, receiptControlCardNameTextData);


                            if (receiptControlCardNameTextData != null) {
                                // read receiptControl.cardNameText.getValue()
                                receiptControlCardNameText = receiptControlCardNameTextData.getValue();
                            }
                    }

                    if (((dirtyFlags & 0x608L) != 0)) {

                            if (receiptControl != null) {
                                // read receiptControl.primaryAddressData
                                androidxLifecycleLiveDataOfDkLorbelioP2pServiceModelAddressReceiptControlPrimaryAddressData = receiptControl.getPrimaryAddressData();
                            }
                            updateLiveDataRegistration(3, androidxLifecycleLiveDataOfDkLorbelioP2pServiceModelAddressReceiptControlPrimaryAddressData);
                            receiptControlFormatAddressReceiptControlPrimaryAddressDataValue = null;
                            dk.lorbelio.p2p.service.model.Address receiptControlPrimaryAddressDataValue = null;

                            if (androidxLifecycleLiveDataOfDkLorbelioP2pServiceModelAddressReceiptControlPrimaryAddressData != null) {
                                // read receiptControl.primaryAddressData.getValue()
                                receiptControlPrimaryAddressDataValue = androidxLifecycleLiveDataOfDkLorbelioP2pServiceModelAddressReceiptControlPrimaryAddressData.getValue();
                            }
                        // formatAddress runs even when the LiveData or its value is null, and then
                        // receives null.
                        if (receiptControl != null) {
                            // read receiptControl.formatAddress(receiptControl.primaryAddressData.getValue())
                            receiptControlFormatAddressReceiptControlPrimaryAddressDataValue = receiptControl.formatAddress(receiptControlPrimaryAddressDataValue);
                        }
                    }

                    if (((dirtyFlags & 0x690L) != 0)) {

                            if (receiptControl != null) {
                                // read receiptControl.hasValidAddressData
                                receiptControlHasValidAddressData = receiptControl.getHasValidAddressData();
                            }
                            updateLiveDataRegistration(4, receiptControlHasValidAddressData);


                            if (receiptControlHasValidAddressData != null) {
                                // read receiptControl.hasValidAddressData.getValue()
                                receiptControlHasValidAddressDataValue = receiptControlHasValidAddressData.getValue();
                            }
                            androidxLifecycleLiveDataOfJavaLangBooleanReceiptControlHasValidAddressDataAndroidxDatabindingViewDataBindingSafeUnboxReceiptControlHasValidAddressData = androidx.databinding.ViewDataBinding.safeUnbox(receiptControlHasValidAddressDataValue);
                        // Records the unboxed hasValidAddressData as bit 0x1000 (true) or 0x800
                        // (false), in the local copy only. Bit 0x1000 is what lets the
                        // addressesChangedData read below run.
                        if((dirtyFlags & 0x690L) != 0) {
                            if(androidxLifecycleLiveDataOfJavaLangBooleanReceiptControlHasValidAddressDataAndroidxDatabindingViewDataBindingSafeUnboxReceiptControlHasValidAddressData) {
                                    dirtyFlags |= 0x1000L;
                            }
                            else {
                                    dirtyFlags |= 0x800L;
                            }
                        }
                    }

                    if (((dirtyFlags & 0x620L) != 0)) {

                            if (receiptControl != null) {
                                // read receiptControl.confirmReceiptData
                                receiptControlSummaryTextData = receiptControl.getConfirmReceiptData();
                            }
                            updateLiveDataRegistration(5, receiptControlSummaryTextData);


                            if (receiptControlSummaryTextData != null) {
                                // read receiptControl.confirmReceiptData.getValue()
                                receiptModel = receiptControlSummaryTextData.getValue();
                            }


                        // With a null model the three strings stay null, but formatAmount is still
                        // called with null.
                        if (receiptModel != null) {
                            // read receiptModel.shopName
                            merchantName = receiptModel.getShopName();
                            // read receiptModel.timestamp
                            timestamp = receiptModel.getTimestamp();
                            // read receiptModel.maskedCardNo
                            input = receiptModel.getMaskedCardNo();
                        }
                        if (receiptControl != null) {
                            // read receiptControl.formatAmount(receiptModel)
                            javaLangStringEmpty = receiptControl.formatAmount(receiptModel);
                        }
                    }

                    if (((dirtyFlags & 0x700L) != 0)) {

                            if (receiptControl != null) {
                                // read receiptControl.secondaryAddressData
                                androidxLifecycleLiveDataOfDkLorbelioP2pServiceModelAddressReceiptControlSecondaryAddressData = receiptControl.getSecondaryAddressData();
                            }
                            updateLiveDataRegistration(8, androidxLifecycleLiveDataOfDkLorbelioP2pServiceModelAddressReceiptControlSecondaryAddressData);
                            receiptControlFormatAddressReceiptControlSecondaryAddressDataValue = null;
                            dk.lorbelio.p2p.service.model.Address receiptControlSecondaryAddressDataValue = null;

                            if (androidxLifecycleLiveDataOfDkLorbelioP2pServiceModelAddressReceiptControlSecondaryAddressData != null) {
                                // read receiptControl.secondaryAddressData.getValue()
                                receiptControlSecondaryAddressDataValue = androidxLifecycleLiveDataOfDkLorbelioP2pServiceModelAddressReceiptControlSecondaryAddressData.getValue();
                            }
                        if (receiptControl != null) {
                            // read receiptControl.formatAddress(receiptControl.secondaryAddressData.getValue())
                            receiptControlFormatAddressReceiptControlSecondaryAddressDataValue = receiptControl.formatAddress(receiptControlSecondaryAddressDataValue);
                        }
                    }
            }

            // Reached only through the 0x1000 bit set above, so addressesChangedData is read and
            // registered only while hasValidAddressData is true.
            if (((dirtyFlags & 0x1000L) != 0)) {

                    if (receiptControl != null) {
                        // read receiptControl.addressesChangedData
                        androidxLifecycleLiveDataOfJavaLangBooleanReceiptControlAddressesChangedData = receiptControl.getAddressesChangedData();
                    }
                    updateLiveDataRegistration(7, androidxLifecycleLiveDataOfJavaLangBooleanReceiptControlAddressesChangedData);
                    androidxLifecycleLiveDataOfJavaLangBooleanReceiptControlAddressesChangedDataAndroidxDatabindingViewDataBindingSafeUnboxReceiptControlAddressesChangedData = androidx.databinding.ViewDataBinding.safeUnbox(androidxLifecycleLiveDataOfJavaLangBooleanReceiptControlAddressesChangedData != null ? androidxLifecycleLiveDataOfJavaLangBooleanReceiptControlAddressesChangedData.getValue() : null);
            }
        // text1 and text2 show only when hasValidAddressData and addressesChangedData are both
        // true. A null or false hasValidAddressData gives false without addressesChangedData being
        // read. For example, valid true and changed false hides both.
        if((dirtyFlags & 0x690L) != 0) {
            if(androidxLifecycleLiveDataOfJavaLangBooleanReceiptControlHasValidAddressDataAndroidxDatabindingViewDataBindingSafeUnboxReceiptControlHasValidAddressData) {
                    androidxLifecycleLiveDataOfJavaLangBooleanReceiptControlHasValidAddressDataAndroidxDatabindingViewDataBindingSafeUnboxReceiptControlHasValidAddressDataReceiptControlAddressesChangedDataAndroidxDatabindingViewDataBindingSafeUnboxReceiptControlAddressesChangedData = androidxLifecycleLiveDataOfJavaLangBooleanReceiptControlAddressesChangedDataAndroidxDatabindingViewDataBindingSafeUnboxReceiptControlAddressesChangedData;
            }
            else {
                    androidxLifecycleLiveDataOfJavaLangBooleanReceiptControlHasValidAddressDataAndroidxDatabindingViewDataBindingSafeUnboxReceiptControlHasValidAddressDataReceiptControlAddressesChangedDataAndroidxDatabindingViewDataBindingSafeUnboxReceiptControlAddressesChangedData = false;
            }
        }
        if ((dirtyFlags & 0x604L) != 0) {

            this.topSection.setFirstText(receiptControlCardNameText);
        }
        // Only the full-bind bit sets the click listeners and the fixed success hint and selected
        // state, since none of them depends on data.
        if ((dirtyFlags & 0x400L) != 0) {

            this.topSection.setFirstClickListener(primaryClickListener);
            this.topSection.setSecondClickListener(secondaryClickListener);
                this.bottomSection.setSelected(java.lang.Boolean.TRUE);
                this.bottomSection.setHint(getRoot().getResources().getString(R.string.online_receipt_status_success));
        }
        if ((dirtyFlags & 0x620L) != 0) {

            this.topSection.setSecondText(input);
            this.bottomSection.setTitle(javaLangStringEmpty);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.text6, merchantName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.text7, timestamp);
        }
        if ((dirtyFlags & 0x602L) != 0) {

            // The background gets the raw Boolean, which may be null, while setEnabled gets its
            // null-as-false form.
            dk.lorbelio.p2p.feature.util.BindingAdapters.setReceiptBackground(this.dividerView, receiptControlCanSaveValue);
            this.bottomSection.setEnabled((androidxLifecycleLiveDataOfJavaLangBooleanReceiptControlCanSaveAndroidxDatabindingViewDataBindingSafeUnboxReceiptControlCanSave));
        }
        if ((dirtyFlags & 0x690L) != 0) {

            dk.lorbelio.p2p.databinding.VisibilityAdapter.setVisibility(this.text1, androidxLifecycleLiveDataOfJavaLangBooleanReceiptControlHasValidAddressDataAndroidxDatabindingViewDataBindingSafeUnboxReceiptControlHasValidAddressDataReceiptControlAddressesChangedDataAndroidxDatabindingViewDataBindingSafeUnboxReceiptControlAddressesChangedData);
            dk.lorbelio.p2p.databinding.VisibilityAdapter.setVisibility(this.text2, androidxLifecycleLiveDataOfJavaLangBooleanReceiptControlHasValidAddressDataAndroidxDatabindingViewDataBindingSafeUnboxReceiptControlHasValidAddressDataReceiptControlAddressesChangedDataAndroidxDatabindingViewDataBindingSafeUnboxReceiptControlAddressesChangedData);
        }
        if ((dirtyFlags & 0x700L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.text2, receiptControlFormatAddressReceiptControlSecondaryAddressDataValue);
        }
        if ((dirtyFlags & 0x610L) != 0) {

            // The boxed value comes from the 0x690 branch, whose mask covers every bit of 0x610.
            dk.lorbelio.p2p.databinding.VisibilityAdapter.setVisibility(this.text4, receiptControlHasValidAddressDataValue);
            dk.lorbelio.p2p.databinding.VisibilityAdapter.setVisibility(this.text5, receiptControlHasValidAddressDataValue);
        }
        if ((dirtyFlags & 0x608L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.text5, receiptControlFormatAddressReceiptControlPrimaryAddressDataValue);
        }
        // Setters on the included bindings only mark them dirty; these calls apply their pending
        // updates in this same pass.
        androidx.databinding.ViewDataBinding.executeBindingsOn(bottomSection);
        androidx.databinding.ViewDataBinding.executeBindingsOn(topSection);
    }
    // Listener Stub Implementations
    @Override
    public final void onPositionClick(int positionInfo, android.view.View clickedView) {
        // receiptControl != null
        boolean receiptControlJavaLangObjectNull1 = false;
        // receiptControl != null
        boolean receiptControlJavaLangObjectNull2 = false;
        // receiptControl
        dk.lorbelio.p2p.feature.base.mvvm.BaseReceiptViewModel receiptControl = this.receiptControlViewModel;



        // A null view model makes both positions do nothing, as does any position other than 1 or
        // 2.
        switch(positionInfo) {
            case 1: {


                receiptControlJavaLangObjectNull2 = (receiptControl != null);
                if (receiptControlJavaLangObjectNull2) {

                    receiptControl.showLoading();
                }
                break;
            }
            case 2: {


                receiptControlJavaLangObjectNull1 = (receiptControl != null);
                if (receiptControlJavaLangObjectNull1) {

                    receiptControl.hideLoading();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = -1L;
    /* flag mapping
        flag 0 (0x1L): header
        flag 1 (0x2L): isCancellable
        flag 2 (0x4L): statusText
        flag 3 (0x8L): address
        flag 4 (0x10L): isBusy
        flag 5 (0x20L): receiptModel
        flag 6 (0x40L): details
        flag 7 (0x80L): isSuccess
        flag 8 (0x100L): secondaryAddress
        flag 9 (0x200L): receiptControl
        flag 10 (0x400L): all
        flag 11 (0x800L): receiptControl.hasValidAddressData is false
        flag 12 (0x1000L): receiptControl.hasValidAddressData is true
    flag mapping end*/
}
