/*
 * Binds a bank-account pay-out confirmation screen to its view model. It fills the sender-occasion
 * title, the formatted amount, the receiver account line, the loading indicator, the confirm group
 * and the slider listener. Setting the view model, calling invalidateAll, or a change in an
 * observed LiveData or in the included bank-account binding ORs a bit into mDirtyFlags and
 * requests a rebind. executeBindings later takes and clears those bits and refreshes only the
 * views whose inputs they cover. The confirmData, processing and confirmed LiveData are observed
 * under local field ids 1, 3 and 0, and a slider swipe reaches the view model through a reused
 * PayOutSliderHandler.
 */
package dk.lorbelio.p2p.databinding;

import androidx.lifecycle.LiveData;

import dk.lorbelio.p2p.feature.util.BindingAdapters;
import dk.lorbelio.p2p.feature.box.model.PayOutBankAccountConfirmData;
import dk.lorbelio.p2p.utils.DateAmountFormatter;

import java.math.BigDecimal;

public class PayOutBankAccountConfirmBinding extends dk.lorbelio.p2p.databinding.ReceiptSliderBinding  {

    /**
     * Describes the included view_bank_account_details layout: it sits inside the view at binding
     * index 1 and its binding is stored at index 7, which the superclass constructor receives as
     * valueItem.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views that carry no binding expression are found by resource id and placed at indices 8 to
     * 11 of the bindings array.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Sized to 12 to match the 12 slots that mapBindings fills.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(12);
        sIncludes.setIncludes(1, 
            new String[] {"view_bank_account_details"},
            new int[] {7},
            new int[] {dk.lorbelio.mobilepay.R.layout.view_bank_account_details});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(dk.lorbelio.mobilepay.R.id.sv_printer, 8);
        sViewsWithIds.put(dk.lorbelio.mobilepay.R.id.rp_receipt, 9);
        sViewsWithIds.put(dk.lorbelio.mobilepay.R.id.sv_data_frame, 10);
        sViewsWithIds.put(dk.lorbelio.mobilepay.R.id.iv_arrow, 11);
    }
    /**
     * These two views belong only to this layout, so they are kept here rather than being passed
     * to the superclass.
     */
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    private final androidx.constraintlayout.widget.Group confirmGroup;
    /**
     * Created on the first rebind that has a view model, then reused so the slider keeps the same
     * listener object across rebinds.
     */
    private PayOutBankAccountConfirmBinding.PayOutSliderHandler sliderHandler;
    // dirty flags: 0x1-0x8 observed fields, 0x10 viewModel, 0x20 full rebind, 0x40/0x80 processing branch
    private long mDirtyFlags = -1L;

    public PayOutBankAccountConfirmBinding(final androidx.databinding.DataBindingComponent bindingComponent, final android.view.View root) {
        // mapBindings walks the root view tree and returns an array indexed as in the static
        // tables; the private constructor then casts each slot to its view type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private PayOutBankAccountConfirmBinding(final androidx.databinding.DataBindingComponent bindingComponent, final android.view.View root, final java.lang.Object[] bindings) {
        // The 4 is the number of local observable fields, matching the ids 0 to 3 handled in
        // onFieldChange.
        super(bindingComponent, root, 4
                , (android.widget.ImageView) bindings[11]
                , (dk.lorbelio.p2p.widget.progress.LoadingView) bindings[5]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , (dk.lorbelio.p2p.feature.component.receipt.ReceiptPrinter) bindings[9]
                , (dk.lorbelio.p2p.feature.component.slider.Slider) bindings[4]
                , (android.widget.ScrollView) bindings[10]
                , (android.widget.ScrollView) bindings[8]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[2]
                , (dk.lorbelio.p2p.databinding.ValueItemBinding) bindings[7]
        );
        // Clearing the tags after mapping leaves the views with no leftover binding-lookup tags.
        this.loadingView.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.rootLayout.setTag(null);
        this.confirmGroup = (androidx.constraintlayout.widget.Group) bindings[6];
        this.confirmGroup.setTag(null);
        this.container.setTag(null);
        this.slider.setTag(null);
        this.subtitleText.setTag(null);
        this.titleText.setTag(null);
        // Links the included binding to this one so that its pending state and execution follow
        // this binding.
        setContainedBinding(this.valueItem);
        setRootTag(root);
        // Schedules a first full bind, so every view is filled before any variable changes.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning instead of ORing is enough here, because the 0x20 bit is tested in every
            // mask in executeBindings and so refreshes every view.
            mDirtyFlags = 0x20L;
        }
        // The included binding is invalidated as well, because a full rebind of this layout must
        // also refresh the bank-account details.
        valueItem.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding also counts, since executeBindings runs it through
        // executeBindingsOn.
        if (valueItem.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only this one variable id is accepted; any other id returns false so the caller knows
        // the variable was not set.
        if (176 == variableId) {
            setViewModel((dk.lorbelio.p2p.feature.money.send.box.payout.bankaccount.BoxPayOutBankAccountConfirmViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(dk.lorbelio.p2p.feature.money.send.box.payout.bankaccount.BoxPayOutBankAccountConfirmViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // Bit 0x10 makes the next pass rebuild the slider listener and re-read all three
            // LiveData from the new view model.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(176);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.valueItem.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onLoadingChanged((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1:
                return onConfirmDataChanged((androidx.lifecycle.MutableLiveData<dk.lorbelio.p2p.feature.box.model.PayOutBankAccountConfirmData>) object, fieldId);
            case 2:
                return onBankAccountDetailsChanged((dk.lorbelio.p2p.databinding.ValueItemBinding) object, fieldId);
            case 3:
                return onEnabledChanged((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }

    private boolean onLoadingChanged(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelLoading, int fieldId) {
        // Only field id 0 marks the binding dirty. That is the whole-object change that LiveData
        // observers report; other ids return false.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onConfirmDataChanged(androidx.lifecycle.MutableLiveData<dk.lorbelio.p2p.feature.box.model.PayOutBankAccountConfirmData> ViewModelConfirmData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onBankAccountDetailsChanged(dk.lorbelio.p2p.databinding.ValueItemBinding BankAccountDetails, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onEnabledChanged(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelProcessing, int fieldId) {
        // Field 3 is the processing LiveData registered in executeBindings, so this sets bit 0x8
        // and the next pass refreshes the loading view and the confirm group.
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
            // Copying and clearing under the lock means a change that arrives while views are
            // being set adds its bit for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // viewModel
        dk.lorbelio.p2p.feature.money.send.box.payout.bankaccount.BoxPayOutBankAccountConfirmViewModel mViewModel = this.mViewModel;
        // !viewModel.processing.value && !viewModel.confirmed.value
        boolean viewModelJavaLangObjectNullViewModelProcessingValue = false;
        // slider handler bound to viewModel
        PayOutBankAccountConfirmBinding.PayOutSliderHandler viewModelSliderHandlerValue = null;
        // viewModel.confirmData
        LiveData<PayOutBankAccountConfirmData> viewModelConfirmData = null;
        // viewModel.confirmData.getValue()
        PayOutBankAccountConfirmData viewModelConfirmDataValue = null;
        // viewModel.confirmData.getValue().amount
        BigDecimal viewModelConfirmDataAmount = null;
        // viewModel.confirmData.getValue().receiverAccountNumber
        java.lang.String viewModelConfirmDataReceiverAccountNumber = null;
        // viewModel.confirmData.getValue().receiverRegNumber
        java.lang.String viewModelConfirmDataReceiverRegNumber = null;
        // viewModel.confirmData.getValue().senderOccasionName
        java.lang.String viewModelConfirmDataSenderOccasionName = null;
        // formatted amount
        java.lang.String viewModelConfirmDataAmountFormatted = null;
        // receiverRegNumber + receiverAccountNumber
        java.lang.String viewModelConfirmDataReceiverAccount = null;
        // sender line built from senderOccasionName
        java.lang.String viewModelConfirmDataSenderOccasionNameText = null;
        // viewModel.processing
        LiveData<java.lang.Boolean> viewModelProcessing = null;
        // viewModel.processing.value
        java.lang.Boolean viewModelProcessingValue = null;
        // !viewModel.processing.value
        boolean viewModelProcessingValueJavaLangObjectNull = false;
        // viewModel.confirmed
        LiveData<java.lang.Boolean> viewModelConfirmed = null;
        // !viewModel.confirmed.value
        boolean viewModelConfirmedValueJavaLangObjectNull = false;

        if ((dirtyFlags & 0x3bL) != 0) {
            // Without a view model the handler stays null, and the slider listener is cleared
            // further down.
            if ((dirtyFlags & 0x30L) != 0 && mViewModel != null) {
                PayOutBankAccountConfirmBinding.PayOutSliderHandler handler = this.sliderHandler;
                if (handler == null) {
                    handler = new PayOutBankAccountConfirmBinding.PayOutSliderHandler();
                    this.sliderHandler = handler;
                }
                viewModelSliderHandlerValue = handler.setValue(mViewModel);
            }
            if ((dirtyFlags & 0x32L) != 0) {

                if (mViewModel != null) {
                    // read viewModel.confirmData
                    viewModelConfirmData = mViewModel.getConfirmData();
                }
                // Re-points field 1 at the view model's current confirmData; a null argument
                // leaves it with nothing to observe.
                updateLiveDataRegistration(1, viewModelConfirmData);


                if (viewModelConfirmData != null) {
                    // read viewModel.confirmData.getValue()
                    viewModelConfirmDataValue = viewModelConfirmData.getValue();
                }


                // When confirmData holds no value, all four fields stay null and the derived texts
                // are built from nulls.
                if (viewModelConfirmDataValue != null) {
                    viewModelConfirmDataAmount = viewModelConfirmDataValue.getAmount();
                    viewModelConfirmDataReceiverAccountNumber = viewModelConfirmDataValue.getReceiverAccountNumber();
                    viewModelConfirmDataReceiverRegNumber = viewModelConfirmDataValue.getReceiverRegNumber();
                    viewModelConfirmDataSenderOccasionName = viewModelConfirmDataValue.getSenderOccasionName();
                }


                viewModelConfirmDataAmountFormatted = DateAmountFormatter.formatAmountWithCurrency(viewModelConfirmDataAmount);
                // Plain concatenation with no separator: a reg number "1234" and account "5678"
                // give "12345678".
                viewModelConfirmDataReceiverAccount = viewModelConfirmDataReceiverRegNumber + viewModelConfirmDataReceiverAccountNumber;
                // The occasion name is inserted into a formatted string resource, so the title
                // wording comes from resources.
                viewModelConfirmDataSenderOccasionNameText = this.titleText.getResources().getString(dk.lorbelio.mobilepay.R.string.occasions_from_name, viewModelConfirmDataSenderOccasionName);
            }
            if ((dirtyFlags & 0x39L) != 0) {

                if (mViewModel != null) {
                    // read viewModel.processing
                    viewModelProcessing = mViewModel.getProcessing();
                }
                updateLiveDataRegistration(3, viewModelProcessing);


                if (viewModelProcessing != null) {
                    // read viewModel.processing.value
                    viewModelProcessingValue = viewModelProcessing.getValue();
                }


                // read !viewModel.processing.value
                viewModelProcessingValueJavaLangObjectNull = !safeUnbox(viewModelProcessingValue);


                if ((dirtyFlags & 0x39L) != 0) {
                    // Bit 0x80 records the not-processing branch; only that branch goes on to read
                    // confirmed.
                    if (viewModelProcessingValueJavaLangObjectNull) {
                        dirtyFlags |= 0x80L;
                    } else {
                        dirtyFlags |= 0x40L;
                    }
                }
            }
        }
        // confirmed is read, and its registration under field 0 is updated, only when processing
        // is false.
        if ((dirtyFlags & 0x80L) != 0) {

            if (mViewModel != null) {
                // read viewModel.confirmed
                viewModelConfirmed = mViewModel.getConfirmed();
            }
            updateLiveDataRegistration(0, viewModelConfirmed);


            // read !viewModel.confirmed.value
            viewModelConfirmedValueJavaLangObjectNull = !safeUnbox(viewModelConfirmed != null ? viewModelConfirmed.getValue() : null);
        }

        // The confirm group is shown only when processing is false and confirmed is also false.
        // For example, processing=false and confirmed=true gives false, so the group is hidden.
        if ((dirtyFlags & 0x39L) != 0 && viewModelProcessingValueJavaLangObjectNull) {
            viewModelJavaLangObjectNullViewModelProcessingValue = viewModelConfirmedValueJavaLangObjectNull;
        }
        if ((dirtyFlags & 0x38L) != 0) {

            // The boxed processing value, which may be null, is passed on unchanged; what a null
            // does is up to the adapter.
            BindingAdapters.setVisibility(this.loadingView, viewModelProcessingValue);
        }
        if ((dirtyFlags & 0x39L) != 0) {

            BindingAdapters.setVisibility(this.confirmGroup, viewModelJavaLangObjectNullViewModelProcessingValue);
        }
        if ((dirtyFlags & 0x30L) != 0) {

            // A null handler here removes any earlier listener from the slider.
            this.slider.setSliderListener(viewModelSliderHandlerValue);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, viewModelConfirmDataAmountFormatted);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, viewModelConfirmDataSenderOccasionNameText);
            // The joined reg and account number goes to the included bank-account item, which
            // shows it when executeBindingsOn runs below.
            this.valueItem.setValue(viewModelConfirmDataReceiverAccount);
        }
        // Runs the included binding in the same pass, so the value set above appears in the same
        // frame.
        executeBindingsOn(valueItem);
    }

    public static class PayOutSliderHandler implements dk.lorbelio.p2p.feature.component.slider.SliderChangeListener {
        private dk.lorbelio.p2p.feature.money.send.box.payout.bankaccount.BoxPayOutBankAccountConfirmViewModel value;
        public PayOutSliderHandler setValue(dk.lorbelio.p2p.feature.money.send.box.payout.bankaccount.BoxPayOutBankAccountConfirmViewModel value) {
            this.value = value;
            // Returning null for a null view model keeps the slider from getting a handler with no
            // target.
            return value == null ? null : this;
        }
        @Override
        public void onSliderUpdated() {
            // A completed slider swipe forwards to the view model's confirmPayment.
            this.value.confirmPayment();
        }
    }
}
