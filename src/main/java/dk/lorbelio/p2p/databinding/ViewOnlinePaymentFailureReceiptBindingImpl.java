package dk.lorbelio.p2p.databinding;

import android.view.View;

import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import dk.lorbelio.p2p.feature.online.payment.receipt.ReceiptViewModel;
import dk.lorbelio.p2p.feature.online.payment.repository.OnlinePaymentReceiptState;
import dk.lorbelio.p2p.feature.online.payment.repository.model.OnlinePaymentReceiptStatus;
import dk.lorbelio.p2p.feature.util.BindingAdapters;
import dk.lorbelio.p2p.utils.DateAmountFormatter;

import java.util.Date;

public class ViewOnlinePaymentFailureReceiptBindingImpl extends OnlinePaymentReceiptBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    private final android.view.View mboundView2;

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    static {
        // Eight slots. The layout at slot 1 includes view_p2b_receipt_header, and that binding
        // goes into slot 6.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(1, 
            new String[] {"view_p2b_receipt_header"},
            new int[] {6},
            new int[] {dk.lorbelio.mobilepay.R.layout.view_p2b_receipt_header});
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 7 is reached only by id and gets no bound values.
        sViewsWithIds.put(dk.lorbelio.mobilepay.R.id.v_receipt_bottom, 7);
    }

    public ViewOnlinePaymentFailureReceiptBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ViewOnlinePaymentFailureReceiptBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observed local fields. It matches cases 0 to 2 in onFieldChange.
        super(bindingComponent, root, 3
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.view.View) bindings[7]
            , (dk.lorbelio.p2p.databinding.SpaceDetailBinding) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Slot 2 is a plain view whose visibility follows the loading value.
        this.mboundView2 = (android.view.View) bindings[2];
        this.mboundView2.setTag(null);
        this.titleText.setTag(null);
        this.amountText.setTag(null);
        this.dateText.setTag(null);
        setContainedBinding(this.receiptView);
        this.divider.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is contained in masks 0x1d, 0x19, 0x1c and 0x10, so a full invalidation
                // rebinds every block.
                mDirtyFlags = 0x10L;
        }
        // The included header binding keeps its own flags and must be invalidated separately.
        receiptView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (receiptView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 176 is the view model's variable id. Any other id returns false.
        if (176 == variableId) {
            setViewModel((ReceiptViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(ReceiptViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // 0x8 is in both 0x19 and 0x1c, so a new view model re-reads the loading and the
            // receipt LiveData.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(176);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        receiptView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // In this binding the receipt details use local id 2 and the header binding uses 1. Each
        // must match the index passed to updateLiveDataRegistration or setContainedBinding.
        switch (localFieldId) {
            case 0 :
                return onChangeLoading((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 1 :
                return onChangeHeader((dk.lorbelio.p2p.databinding.SpaceDetailBinding) object, fieldId);
            case 2 :
                return onChangeDetails((androidx.lifecycle.MutableLiveData) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLoading(androidx.lifecycle.MutableLiveData<Boolean> Loading, int fieldId) {
        // Only fieldId 0 marks this binding dirty. Any other field id returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeHeader(dk.lorbelio.p2p.databinding.SpaceDetailBinding Header, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDetails(androidx.lifecycle.MutableLiveData<OnlinePaymentReceiptState.Success> Details, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and cleared under the lock, so changes made during binding are kept for
        // the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String dateTextTextDateAmountFormatterFormatDateAndTimeSeparatedDetailsDate = null;
        OnlinePaymentReceiptState.Success details = null;
        ReceiptViewModel viewModel = this.viewModel;
        OnlinePaymentReceiptStatus detailsStatus = null;
        LiveData<OnlinePaymentReceiptState.Success> detailsLiveData = null;
        LiveData<Boolean> loadingLiveData = null;
        boolean loadingValue = false;
        Date detailsDate = null;
        java.lang.String formattedAmount = null;
        java.lang.String detailsAmountString = null;
        java.lang.Boolean loadingValue1 = null;
        java.lang.String detailsDescription = null;
        java.lang.String titleTextAndroidStringViewModelGetStatusTextViewModelStatusText = null;

        if ((dirtyFlags & 0x1dL) != 0) {

            if ((dirtyFlags & 0x19L) != 0) {

                    if (viewModel != null) {
                        loadingLiveData = viewModel.isLoading();
                    }
                updateLiveDataRegistration(0, loadingLiveData);

                    if (loadingLiveData != null) {
                        loadingValue1 = loadingLiveData.getValue();
                    }

                    // safeUnbox turns a null loading value into false. The visibility adapter
                    // below still gets the raw Boolean, which may be null.
                    loadingValue = androidx.databinding.ViewDataBinding.safeUnbox(loadingValue1);
            }
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (viewModel != null) {
                        detailsLiveData = viewModel.getConfirmReceiptData();
                    }
                // Registering again on every pass moves the observer to the current view model's
                // receipt LiveData, or drops it if there is none.
                updateLiveDataRegistration(2, detailsLiveData);

                    if (detailsLiveData != null) {
                        details = detailsLiveData.getValue();
                    }

                    // With no details, amount, date and status stay null and are still pushed to
                    // the views.
                    if (details != null) {
                        detailsAmountString = details.getAmount().toPlainString();
                        detailsDate = details.getUpdateTime();
                        detailsStatus = details.getPaymentStatus();
                    }

                    if (viewModel != null) {
                        // The whole details object is passed, even when it is null.
                        formattedAmount = viewModel.formatAmount(details);
                    }

                    dateTextTextDateAmountFormatterFormatDateAndTimeSeparatedDetailsDate = DateAmountFormatter.formatDateAndTimeSeparated(detailsDate, "·");

                    if (viewModel != null) {
                        // Description and title both come from the status. With no details, both
                        // are asked for a null status.
                        detailsDescription = viewModel.getDescription(detailsStatus);
                        titleTextAndroidStringViewModelGetStatusTextViewModelStatusText = viewModel.getStatusText(detailsStatus);
                    }
            }
        }

        if ((dirtyFlags & 0x19L) != 0) {
                BindingAdapters.setVisible(this.mboundView2, loadingValue1);
                // The receipt view is enabled exactly while loading is true. It is disabled when
                // the value is false or null.
                this.receiptView.setEnabled(loadingValue);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
                TextViewBindingAdapter.setText(this.titleText, titleTextAndroidStringViewModelGetStatusTextViewModelStatusText);
                TextViewBindingAdapter.setText(this.amountText, detailsAmountString);
                TextViewBindingAdapter.setText(this.dateText, dateTextTextDateAmountFormatterFormatDateAndTimeSeparatedDetailsDate);
                // The text view shows the raw amount string, while the header title gets the view
                // model's formatted amount.
                this.receiptView.setTitle(formattedAmount);
                this.receiptView.setHint(detailsDescription);
        }
        // Only a full invalidation sets 0x10, so the header is unselected once per invalidateAll.
        if ((dirtyFlags & 0x10L) != 0) {
            this.receiptView.setSelected(Boolean.FALSE);
        }
        // The included header binding runs after its values have been set here.
        executeBindingsOn(receiptView);
    }
}
