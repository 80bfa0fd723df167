package dk.lorbelio.p2p.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import dk.lorbelio.p2p.databinding.VisibilityAdapter;
import dk.lorbelio.mobilepay.R;
import dk.lorbelio.p2p.feature.activity.general.p2b.online.model.OnlineReceiptModel;
import dk.lorbelio.p2p.feature.activity.general.p2b.online.receiptcontrol.ReceiptViewModel;
import dk.lorbelio.p2p.feature.util.BindingAdapters;
import dk.lorbelio.p2p.service.model.Address;

/**
 * Bits 0x1 to 0x80 follow the LiveData in local fields 0 to 7 (0x20 is the header binding), 0x100
 * is the view model and 0x200 is the full-rebind bit. Bits 0x400 and 0x800 are derived during a
 * pass from the success value.
 */
public class ViewOnlineReceiptFailedBindingImpl extends OnlineReceiptControlBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags = -1L;
    public ViewOnlineReceiptFailedBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ViewOnlineReceiptFailedBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Eight observed local fields. Ids 0 to 7 must match the updateLiveDataRegistration
        // indexes and the onFieldChange cases.
        super(bindingComponent, root, 8
                , (SpaceDetailBinding) bindings[9]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[8]
                , (android.view.View) bindings[10]
                , (android.view.View) bindings[1]
                , (ConstraintLayout) bindings[0]
        );
        // Registers the header binding from slot 9 as a child of this binding.
        this.setContainedBinding(toolbarBinding);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.firstText.setTag(null);
        this.secondText.setTag(null);
        this.thirdText.setTag(null);
        this.fourthText.setTag(null);
        this.fifthText.setTag(null);
        this.bottomDivider.setTag(null);
        this.contentLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ReceiptViewModel viewModel = this.viewModel;
        java.lang.Boolean viewModelIsLoadingGetValue = null;
        boolean viewModelIsLoadingGetValueBoolean = false;
        java.lang.String viewModelReceiptAddressGetValueAddressFormatted = null;
        java.lang.Boolean viewModelIsSuccessGetValue = null;
        boolean viewModelIsSuccessGetValueBoolean = false;
        java.lang.String viewModelStatusTextGetValue = null;
        java.lang.String viewModelGetReceiptModelFormatAmount = null;
        java.lang.String viewModelGetReceiptModelGetValueShopName = null;
        java.lang.String viewModelGetReceiptModelGetValueTimestamp = null;
        java.lang.String viewModelShopAddressGetValueAddressFormatted = null;

        // 0x3df covers every input bit except 0x20, so a header-only change skips all view model
        // reads.
        if ((dirtyFlags & 0x3dfL) != 0) {
                if ((dirtyFlags & 0x301L) != 0) {
                        LiveData viewModelIsLoading = null;
                        if (viewModel != null) {
                            // read viewModel.isLoading
                            viewModelIsLoading = viewModel.isLoading();
                        }
                        // Re-registering on every pass moves observation to the LiveData of the
                        // current view model. A null view model passes null, which drops the
                        // previous observer.
                        updateLiveDataRegistration(0, viewModelIsLoading);

                        if (viewModelIsLoading != null) {
                            viewModelIsLoadingGetValue = (java.lang.Boolean) viewModelIsLoading.getValue();
                        }
                    viewModelIsLoadingGetValueBoolean = ViewDataBinding.safeUnbox(viewModelIsLoadingGetValue);
                }
                if ((dirtyFlags & 0x302L) != 0) {
                        LiveData viewModelReceiptAddress = null;
                        if (viewModel != null) {
                            // read viewModel.primaryAddressData
                            viewModelReceiptAddress = viewModel.getPrimaryAddressData();
                        }
                        updateLiveDataRegistration(1, viewModelReceiptAddress);

                        Address viewModelReceiptAddressGetValue = viewModelReceiptAddress != null
                                ? (Address) viewModelReceiptAddress.getValue() : null;

                        if (viewModel != null) {
                            // getFormattedAddress is called even when the LiveData or its value is
                            // null.
                            viewModelReceiptAddressGetValueAddressFormatted = viewModel.formatAddress(viewModelReceiptAddressGetValue);
                        }
                }
                // 0x344 also includes 0x40, so a change in addressesChanged rereads success. The
                // address rows depend on both values.
                if ((dirtyFlags & 0x344L) != 0) {
                        LiveData viewModelIsSuccess = null;
                        if (viewModel != null) {
                            // read viewModel.hasValidAddressData
                            viewModelIsSuccess = viewModel.getHasValidAddressData();
                        }
                        updateLiveDataRegistration(2, viewModelIsSuccess);

                        if (viewModelIsSuccess != null) {
                            viewModelIsSuccessGetValue = (java.lang.Boolean) viewModelIsSuccess.getValue();
                        }
                    viewModelIsSuccessGetValueBoolean = ViewDataBinding.safeUnbox(viewModelIsSuccessGetValue);
                if((dirtyFlags & 0x344L) != 0) {
                    if(viewModelIsSuccessGetValueBoolean) {
                            // 0x800 records a successful receipt so that addressesChanged is read
                            // and observed below. 0x400 records the other case.
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }
                }
                if ((dirtyFlags & 0x308L) != 0) {
                        LiveData viewModelStatusText = null;
                        if (viewModel != null) {
                            // read viewModel.summaryTextData
                            viewModelStatusText = viewModel.getSummaryTextData();
                        }
                        updateLiveDataRegistration(3, viewModelStatusText);

                        if (viewModelStatusText != null) {
                            viewModelStatusTextGetValue = (java.lang.String) viewModelStatusText.getValue();
                        }
                }
                if ((dirtyFlags & 0x310L) != 0) {
                        LiveData viewModelGetReceiptModel = null;
                        if (viewModel != null) {
                            // read viewModel.confirmReceiptData
                            viewModelGetReceiptModel = viewModel.getConfirmReceiptData();
                        }
                        updateLiveDataRegistration(4, viewModelGetReceiptModel);

                        OnlineReceiptModel viewModelGetReceiptModelGetValue = null;
                        if (viewModelGetReceiptModel != null) {
                            viewModelGetReceiptModelGetValue = (OnlineReceiptModel) viewModelGetReceiptModel.getValue();
                        }

                        if (viewModelGetReceiptModelGetValue != null) {
                            viewModelGetReceiptModelGetValueShopName = viewModelGetReceiptModelGetValue.getShopName();
                            viewModelGetReceiptModelGetValueTimestamp = viewModelGetReceiptModelGetValue.getTimestamp();
                        }

                        if (viewModel != null) {
                            // read viewModel.formatAmount(viewModel.receiptModel.getValue())
                            viewModelGetReceiptModelFormatAmount = viewModel.formatAmount(viewModelGetReceiptModelGetValue);
                        }
                }
                if ((dirtyFlags & 0x380L) != 0) {
                        LiveData viewModelShopAddress = null;
                        if (viewModel != null) {
                            // read viewModel.secondaryAddressData
                            viewModelShopAddress = viewModel.getSecondaryAddressData();
                        }
                        updateLiveDataRegistration(7, viewModelShopAddress);

                        Address viewModelShopAddressGetValue = viewModelShopAddress != null
                                ? (Address) viewModelShopAddress.getValue() : null;

                        if (viewModel != null) {
                            viewModelShopAddressGetValueAddressFormatted = viewModel.formatAddress(viewModelShopAddressGetValue);
                        }
                }
        }
        boolean viewModelAddressesChangedGetValueBoolean = false;
        // addressesChanged is read only when success was true in this pass. Otherwise it stays
        // false and the address rows are hidden.
        if ((dirtyFlags & 0x800L) != 0) {
                LiveData viewModelAddressesChanged = null;
                if (viewModel != null) {
                    // read viewModel.addressesChangedData
                    viewModelAddressesChanged = viewModel.getAddressesChangedData();
                }
                updateLiveDataRegistration(6, viewModelAddressesChanged);

            viewModelAddressesChangedGetValueBoolean = ViewDataBinding.safeUnbox(viewModelAddressesChanged != null
                    ? (java.lang.Boolean) viewModelAddressesChanged.getValue() : null);
        }
        final long flagSuccess = dirtyFlags & 0x344L;
        // the address rows only show when the receipt succeeded and the addresses changed
        if (flagSuccess == 0L || !viewModelIsSuccessGetValueBoolean) {
            viewModelAddressesChangedGetValueBoolean = false;
        }

        if ((dirtyFlags & 0x310L) != 0) {
            this.toolbarBinding.setTitle(viewModelGetReceiptModelFormatAmount);
            TextViewBindingAdapter.setText(this.fourthText, viewModelGetReceiptModelGetValueShopName);
            TextViewBindingAdapter.setText(this.fifthText, viewModelGetReceiptModelGetValueTimestamp);
        }
        // Only invalidateAll sets 0x200 without 0x100. This resets the header to unsuccessful with
        // that status string, and later passes do not repeat it.
        if ((dirtyFlags & 0x200L) != 0) {
            this.toolbarBinding.setSelected(Boolean.FALSE);
            this.toolbarBinding.setHint(getRoot().getResources().getString(R.string.online_receipt_status_unsuccess));
        }
        if ((dirtyFlags & 0x301L) != 0) {
            this.toolbarBinding.setEnabled(viewModelIsLoadingGetValueBoolean);
            // The divider receives the raw Boolean, which may be null. The header receives the
            // unboxed value, where null becomes false.
            BindingAdapters.setLoading(this.bottomDivider, viewModelIsLoadingGetValue);
        }
        if (flagSuccess != 0) {
            VisibilityAdapter.setVisible(this.titleText, viewModelAddressesChangedGetValueBoolean);
            VisibilityAdapter.setVisible(this.subtitleText, viewModelAddressesChangedGetValueBoolean);
        }
        if ((dirtyFlags & 0x380L) != 0) {
            TextViewBindingAdapter.setText(this.subtitleText, viewModelShopAddressGetValueAddressFormatted);
        }
        if ((dirtyFlags & 0x308L) != 0) {
            TextViewBindingAdapter.setText(this.firstText, viewModelStatusTextGetValue);
        }
        if ((dirtyFlags & 0x304L) != 0) {
            // These two rows follow success alone. titleText and subtitleText also need
            // addressesChanged.
            VisibilityAdapter.setVisible(this.secondText, viewModelIsSuccessGetValue);
            VisibilityAdapter.setVisible(this.thirdText, viewModelIsSuccessGetValue);
        }
        if ((dirtyFlags & 0x302L) != 0) {
            TextViewBindingAdapter.setText(this.thirdText, viewModelReceiptAddressGetValueAddressFormatted);
        }
        // Runs the header's pending bindings in this pass, after the amount, status and loading
        // values have been pushed into it.
        executeBindingsOn(toolbarBinding);
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Every view mask includes 0x200 and 0x100, so a full rebind and a new view model both
            // refresh all views.
            mDirtyFlags = 0x200L;
        }
        toolbarBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        if (toolbarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        toolbarBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsLoading((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelReceiptAddress((androidx.lifecycle.MutableLiveData<Address>) object, fieldId);
            case 2 :
                return onChangeViewModelIsSuccess((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeViewModelStatusText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelReceiptModel((androidx.lifecycle.MutableLiveData<OnlineReceiptModel>) object, fieldId);
            case 5 :
                return onChangeViewModelHeaderModel((SpaceDetailBinding) object, fieldId);
            case 6 :
                return onChangeViewModelIsFailed((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 7 :
                return onChangeViewModelShopAddress((androidx.lifecycle.MutableLiveData<Address>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelIsLoading(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelReceiptAddress(androidx.lifecycle.MutableLiveData<Address> ViewModelReceiptAddress, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsSuccess(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsSuccess, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelStatusText(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelStatusText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelReceiptModel(androidx.lifecycle.MutableLiveData<OnlineReceiptModel> ViewModelReceiptModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelHeaderModel(SpaceDetailBinding ViewModelHeaderModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                // Bit 0x20 is not in any mask, so a header change only triggers executeBindingsOn
                // for the header.
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsFailed(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsFailed, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelShopAddress(androidx.lifecycle.MutableLiveData<Address> ViewModelShopAddress, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (176 == variableId) {
            setReceiptControl((ReceiptViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setReceiptControl(@Nullable ReceiptViewModel receiptControl) {
        this.viewModel = receiptControl;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(176);
        super.requestRebind();
    }
    static {
        // Eleven slots. The header layout is included in the root (index 0) into slot 9, and
        // v_receipt_bottom is found by id into slot 10.
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(0, new String[]{"view_p2b_receipt_header"}, new int[]{9}, new int[]{R.layout.view_p2b_receipt_header});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.v_receipt_bottom, 10);
    }
}
