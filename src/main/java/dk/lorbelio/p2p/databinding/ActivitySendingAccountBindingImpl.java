package dk.lorbelio.p2p.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * The data binding behind the wallet sending-account screen. One long of dirty bits, mapped in the
 * block at the end of the class, chooses which views executeBindings refreshes.
 */
public class ActivitySendingAccountBindingImpl extends SendingAccountFormBinding {

@Nullable
private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
@Nullable
private static final android.util.SparseIntArray sViewsWithIds;
static {
    // 17 is the total number of bound views. Index 2, the container, includes view_info_box as
    // binding index 10, the bottomBar.
    sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(17);
    sIncludes.setIncludes(2, 
            new String[] {"view_info_box"},
            new int[] {10},
            new int[] {dk.lorbelio.mobilepay.R.layout.view_info_box});
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(dk.lorbelio.mobilepay.R.id.loader, 9);
    sViewsWithIds.put(dk.lorbelio.mobilepay.R.id.tvAccountName, 11);
    sViewsWithIds.put(dk.lorbelio.mobilepay.R.id.wAccountName, 12);
    sViewsWithIds.put(dk.lorbelio.mobilepay.R.id.tvAccountNumberTitle, 13);
    sViewsWithIds.put(dk.lorbelio.mobilepay.R.id.tvExplanation, 14);
    sViewsWithIds.put(dk.lorbelio.mobilepay.R.id.bDeleteAccount, 15);
    sViewsWithIds.put(dk.lorbelio.mobilepay.R.id.toolbar, 16);
}
@NonNull
private final androidx.constraintlayout.widget.ConstraintLayout contentLayout2;

public ActivitySendingAccountBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings fills one slot per index, and the casts in the private constructor rely on these
    // exact indices.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
}
private ActivitySendingAccountBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 5
        , (android.widget.Button) bindings[15]
        , (android.widget.LinearLayout) bindings[2]
        , (android.widget.EditText) bindings[4]
        , (android.widget.ImageView) bindings[5]
        , (android.view.View) bindings[9]
        , (dk.lorbelio.p2p.widget.progress.LoadingView) bindings[8]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
        , (androidx.appcompat.widget.Toolbar) bindings[16]
        , (android.widget.TextView) bindings[11]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[13]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[14]
        , (dk.lorbelio.p2p.databinding.DrawableTextBinding) bindings[10]
        , (androidx.cardview.widget.CardView) bindings[12]
        , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
        );
    // Clearing the tags that mapBindings used to find the views stops them from being mapped again
    // later.
    this.container.setTag(null);
    this.inputField.setTag(null);
    this.imageView.setTag(null);
    this.loadingView.setTag(null);
    this.contentLayout2 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[3];
    this.contentLayout2.setTag(null);
    this.contentLayout.setTag(null);
    this.subtitleView.setTag(null);
    this.footerView.setTag(null);
    // Ties the included binding to this one so that its changes are reported as local field 4.
    setContainedBinding(this.bottomBar);
    this.coordinatorLayout.setTag(null);
    setRootTag(root);
    // Marks every bit dirty so the first pass binds every view, including the constant bottom bar
    // texts.
    invalidateAll();
}

@Override
public void invalidateAll() {
    synchronized(this) {
            // Every mask tested in executeBindings contains 0x80, so this one bit refreshes all
            // views.
            mDirtyFlags = 0x80L;
    }
    // The included layout keeps its own flags and must be invalidated separately.
    bottomBar.invalidateAll();
    requestRebind();
}

@Override
public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    // Pending work in the included layout also counts, since executeBindings runs it too.
    if (bottomBar.hasPendingBindings()) {
        return true;
    }
    return false;
}

@Override
public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
        // These ids match the ones passed to notifyPropertyChanged below. Any other id is left
        // unset and reports false.
        if (27 == variableId) {
            setInfoHelper((dk.lorbelio.p2p.helper.RegionConfig) variable);
        }
        else if (176 == variableId) {
            setViewModel((dk.lorbelio.p2p.feature.wallet.sendingaccount.SendingAccountViewModel) variable);
        }
        else {
            variableSet = false;
        }
    return variableSet;
}

public void setInfoHelper(@Nullable dk.lorbelio.p2p.helper.RegionConfig InfoHelper) {
    this.formHelper = InfoHelper;
    synchronized(this) {
        // Bit 0x20 only affects the subtitle, through the 0xe4 mask, because only the country
        // formatting there uses infoHelper.
        mDirtyFlags |= 0x20L;
    }
    notifyPropertyChanged(27);
    super.requestRebind();
}
public void setViewModel(@Nullable dk.lorbelio.p2p.feature.wallet.sendingaccount.SendingAccountViewModel ViewModel) {
    this.sendingAccountViewModel = ViewModel;
    synchronized(this) {
        // Bit 0x40 is in every view mask. A new view model re-reads every LiveData and moves each
        // observer onto the new instance.
        mDirtyFlags |= 0x40L;
    }
    notifyPropertyChanged(176);
    super.requestRebind();
}
@Override
public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Passes the owner on so the included layout observes its LiveData with the same lifecycle.
    bottomBar.setLifecycleOwner(lifecycleOwner);
}

@Override
protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // These cases match the first argument of each updateLiveDataRegistration call in
    // executeBindings. Renumbering one side without the other routes changes to the wrong flag.
    switch (localFieldId) {
        case 0 :
            return onChangeLoading((dk.lorbelio.p2p.feature.base.livedata.NonNullLiveData<java.lang.Boolean>) object, fieldId);
        case 1 :
            return onChangeViewModelAccountNumber((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        case 2 :
            return onChangeViewModelAccount((androidx.lifecycle.MutableLiveData<dk.lorbelio.p2p.feature.repository.paymentsources.PaymentSource.SendingAccount>) object, fieldId);
        case 3 :
            return onChangeSendEnabled((dk.lorbelio.p2p.feature.base.livedata.NonNullLiveData<java.lang.Boolean>) object, fieldId);
        case 4 :
            return onChangeIncludedInfoBox((dk.lorbelio.p2p.databinding.DrawableTextBinding) object, fieldId);
    }
    return false;
}
private boolean onChangeLoading(dk.lorbelio.p2p.feature.base.livedata.NonNullLiveData<java.lang.Boolean> ViewModelLoading, int fieldId) {
    // LiveData value changes arrive with field id 0. Returning true schedules a rebind, and other
    // ids are ignored.
    if (fieldId == 0) {
        synchronized(this) {
                mDirtyFlags |= 0x1L;
        }
        return true;
    }
    return false;
}
private boolean onChangeViewModelAccountNumber(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelAccountNumber, int fieldId) {
    if (fieldId == 0) {
        synchronized(this) {
                mDirtyFlags |= 0x2L;
        }
        return true;
    }
    return false;
}
private boolean onChangeViewModelAccount(androidx.lifecycle.MutableLiveData<dk.lorbelio.p2p.feature.repository.paymentsources.PaymentSource.SendingAccount> ViewModelAccount, int fieldId) {
    if (fieldId == 0) {
        synchronized(this) {
                mDirtyFlags |= 0x4L;
        }
        return true;
    }
    return false;
}
private boolean onChangeSendEnabled(dk.lorbelio.p2p.feature.base.livedata.NonNullLiveData<java.lang.Boolean> SendEnabled, int fieldId) {
    if (fieldId == 0) {
        synchronized(this) {
                mDirtyFlags |= 0x8L;
        }
        return true;
    }
    return false;
}
private boolean onChangeIncludedInfoBox(dk.lorbelio.p2p.databinding.DrawableTextBinding InfoBox, int fieldId) {
    if (fieldId == 0) {
        synchronized(this) {
                mDirtyFlags |= 0x10L;
        }
        return true;
    }
    return false;
}

@Override
protected void executeBindings() {
    long dirtyFlags = 0;
    // Taking and clearing the flags under the lock means a change that arrives during this pass
    // sets its bit again for the next one.
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    java.lang.Boolean viewModelLoadingGetValue2 = null;
    java.lang.String infoHelperFormatAccountViewModelAccountNumberValue = null;
    java.lang.String formatUtilsFormatAccountForCountryAccountNumber = null;
    java.lang.Boolean viewModelDeleteLoadingGetValue = null;
    boolean ViewModelDeleteLoading = false;
    java.lang.String viewModelAccountNameGetValue = null;
    boolean ViewModelSendEnabled = false;
    dk.lorbelio.p2p.feature.repository.paymentsources.PaymentSource.SendingAccount viewModelAccountGetValue = null;
    dk.lorbelio.p2p.helper.RegionConfig infoHelper = this.formHelper;
    java.lang.String viewModelAccountGetValueAccountNumber = null;
    java.lang.String viewModelAccountGetValueBankName = null;
    java.lang.String viewModelAccountGetValueBankIdentifier = null;
    androidx.lifecycle.MutableLiveData<java.lang.String> viewModelAccountNumber = null;
    dk.lorbelio.p2p.feature.wallet.sendingaccount.SendingAccountViewModel viewModel = this.sendingAccountViewModel;
    androidx.lifecycle.MutableLiveData<dk.lorbelio.p2p.feature.repository.paymentsources.PaymentSource.SendingAccount> viewModelAccount = null;
    dk.lorbelio.p2p.feature.base.livedata.NonNullLiveData<java.lang.Boolean> viewModelDeleteLoading = null;
    dk.lorbelio.p2p.feature.base.livedata.NonNullLiveData<java.lang.Boolean> viewModelSendEnabled = null;

    // 0xef leaves out only 0x10. A change inside the included layout needs no values from here and
    // is handled by executeBindingsOn.
    if ((dirtyFlags & 0xefL) != 0) {


        if ((dirtyFlags & 0xc1L) != 0) {

                if (viewModel != null) {
                    // read viewModel.deleteLoading
                    viewModelDeleteLoading = viewModel.getDeleteLoading();
                }
                // Passing null when there is no view model drops any earlier observer for this
                // slot.
                updateLiveDataRegistration(0, viewModelDeleteLoading);


                if (viewModelDeleteLoading != null) {
                    // read viewModel.deleteLoading.getValue()
                    viewModelDeleteLoadingGetValue = viewModelDeleteLoading.getValue();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.deleteLoading.getValue())
                ViewModelDeleteLoading = androidx.databinding.ViewDataBinding.safeUnbox(viewModelDeleteLoadingGetValue);
            // read !androidx.databinding.ViewDataBinding.safeUnbox(viewModel.deleteLoading.getValue())
            ViewModelDeleteLoading = !ViewModelDeleteLoading;
        }
        if ((dirtyFlags & 0xc2L) != 0) {



                // This field holds accountNameLiveData despite its name. The input field shows the
                // formatted account name.
                if (viewModel != null) {
                    // read viewModel.accountNameLiveData
                    viewModelAccountNumber = viewModel.getAccountNameLiveData();
                }
                updateLiveDataRegistration(1, viewModelAccountNumber);


                if (viewModelAccountNumber != null) {
                    // read viewModel.accountNameLiveData.getValue()
                    viewModelAccountNameGetValue = viewModelAccountNumber.getValue();
                }


                // read FormatHelper.getInstance().formatAccount(viewModel.accountNameLiveData.getValue())
                infoHelperFormatAccountViewModelAccountNumberValue = dk.lorbelio.p2p.helper.FormatHelper.getInstance().formatAccount(viewModelAccountNameGetValue);
        }
        if ((dirtyFlags & 0xe4L) != 0) {

                if (viewModel != null) {
                    // read viewModel.account
                    viewModelAccount = viewModel.getAccountLiveData();
                }
                updateLiveDataRegistration(2, viewModelAccount);


                if (viewModelAccount != null) {
                    // read viewModel.account.getValue()
                    viewModelAccountGetValue = viewModelAccount.getValue();
                }
            // Bank name and identifier do not depend on infoHelper, so an infoHelper change alone
            // skips reading them.
            if ((dirtyFlags & 0xc4L) != 0) {
                if (viewModelAccountGetValue != null) {
                    // read viewModel.account.getValue().bankName
                    viewModelAccountGetValueBankName = viewModelAccountGetValue.getBankName();
                    // read viewModel.account.getValue().bankIdentifier
                    viewModelAccountGetValueBankIdentifier = viewModelAccountGetValue.getBankIdentifier();
                }
            }


                // The account number is read on every pass through the 0xe4 block, because the
                // subtitle must be reformatted when infoHelper changes.
                if (viewModelAccountGetValue != null) {
                    // read viewModel.account.getValue().accountNumber
                    viewModelAccountGetValueAccountNumber = viewModelAccountGetValue.getAccountNumber();
                }


                // read FormatUtils.formatAccountForCountry(viewModel.account.getValue().accountNumber, infoHelper)
                formatUtilsFormatAccountForCountryAccountNumber = dk.lorbelio.p2p.utils.FormatUtils.formatAccountForCountry(viewModelAccountGetValueAccountNumber, infoHelper);
        }
        if ((dirtyFlags & 0xc8L) != 0) {

                // This field holds updateLoading despite its name. The input field is disabled
                // while updateLoading is true.
                if (viewModel != null) {
                    // read viewModel.updateLoading
                    viewModelSendEnabled = viewModel.getUpdateLoading();
                }
                updateLiveDataRegistration(3, viewModelSendEnabled);


                if (viewModelSendEnabled != null) {
                    // read viewModel.updateLoading.getValue()
                    viewModelLoadingGetValue2 = viewModelSendEnabled.getValue();
                }
                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.updateLoading.getValue())
                ViewModelSendEnabled = androidx.databinding.ViewDataBinding.safeUnbox(viewModelLoadingGetValue2);
                // read !androidx.databinding.ViewDataBinding.safeUnbox(viewModel.updateLoading.getValue())
                ViewModelSendEnabled = !ViewModelSendEnabled;
        }
    }
    if ((dirtyFlags & 0xc8L) != 0) {

        this.inputField.setEnabled(ViewModelSendEnabled);
        // The divider gets the raw, un-negated value, so its visibility follows updateLoading
        // directly.
        dk.lorbelio.p2p.databinding.VisibilityAdapter.setVisible(this.divider, viewModelLoadingGetValue2);
    }
    if ((dirtyFlags & 0xc2L) != 0) {

        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.inputField, infoHelperFormatAccountViewModelAccountNumberValue);
    }
    if ((dirtyFlags & 0xc4L) != 0) {

        com.galbeto.design.component.paymentsource.BankIconBinder.setBankIconOrHide(this.imageView, viewModelAccountGetValueBankIdentifier, dk.lorbelio.mobilepay.R.drawable.ic_bank_w_padding_big);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.footerView, viewModelAccountGetValueBankName);
    }
    if ((dirtyFlags & 0xc1L) != 0) {

        dk.lorbelio.p2p.databinding.VisibilityAdapter.setVisible(this.loadingView, viewModelDeleteLoadingGetValue);
        dk.lorbelio.p2p.databinding.VisibilityAdapter.setVisible(this.contentLayout, ViewModelDeleteLoading);
    }
    if ((dirtyFlags & 0xe4L) != 0) {

        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleView, formatUtilsFormatAccountForCountryAccountNumber);
    }
    // These are constant resources, so they are set only when everything is invalidated.
    if ((dirtyFlags & 0x80L) != 0) {

        this.bottomBar.setIcon(androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), dk.lorbelio.mobilepay.R.drawable.ic_info_dark_24dp));
        this.bottomBar.setText(getRoot().getResources().getString(dk.lorbelio.mobilepay.R.string.wallet_sender_account_number_change_text));
    }
    // Runs after the setters above, so the included layout binds the icon and text in this same
    // pass.
    executeBindingsOn(bottomBar);
}
// dirty flag
private  long mDirtyFlags = 0xffffffffffffffffL;
/* flag mapping
        flag 0 (0x1L): viewModel.deleteLoading
        flag 1 (0x2L): viewModel.accountNameLiveData
        flag 2 (0x4L): viewModel.account
        flag 3 (0x8L): viewModel.updateLoading
        flag 4 (0x10L): bottomBar
        flag 5 (0x20L): infoHelper
        flag 6 (0x40L): viewModel
        flag 7 (0x80L): invalidate all
    flag mapping end*/
}
