/*
 * Binds the reconciled receipt screen. The loading and receipt LiveData of a
 * ShopAndNgoSuccessReceiptViewModel are observed in slots 0 and 1; their change callbacks and
 * setViewModel set bits in mDirtyFlags, and executeBindings reads only the data those bits touch.
 * The loading value drives a frame and the scroll view in opposite ways, and the receipt title
 * shows a sentence built from the receipt's time stamp. The two buttons report positions 1 and 2
 * to onPositionClick, which either saves the receipt or finishes through the view model.
 */
package dk.lorbelio.p2p.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import dk.lorbelio.p2p.feature.activity.general.p2b.shopandngo.successreceipt.ShopAndNgoSuccessReceiptViewModel;
import dk.lorbelio.p2p.service.model.ReconciledReceipt;
import dk.lorbelio.p2p.utils.DateAmountFormatter;

import java.util.Calendar;

/**
 * Binds the reconciled receipt screen to ShopAndNgoSuccessReceiptViewModel. Dirty bits: 0x1
 * loading (shown as awaiting confirmation), 0x2 receipt, 0x4 view model, 0x8 full rebind.
 */
public class ReconciledReceiptBinding extends ShopAndNgoSuccessReceiptBinding implements dk.lorbelio.p2p.generated.callback.PositionClickListener.PositionClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        // Indices 6 to 10 hold views with ids but no bindings; indices 0 to 5 are bound, and the
        // constructor clears their tags.
        sViewsWithIds.put(dk.lorbelio.mobilepay.R.id.loader_frame, 6);
        sViewsWithIds.put(dk.lorbelio.mobilepay.R.id.r_receipt, 7);
        sViewsWithIds.put(dk.lorbelio.mobilepay.R.id.w_reconciliation_confirmation, 8);
        sViewsWithIds.put(dk.lorbelio.mobilepay.R.id.tv_reconcile_options_text, 9);
        sViewsWithIds.put(dk.lorbelio.mobilepay.R.id.w_reconciliation_info, 10);
    }

    /**
     * The frame at index 5 has no field in the superclass, so this class keeps it to toggle its
     * visibility with the loading state.
     */
    @NonNull
    private final android.widget.FrameLayout mboundView5;
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    /**
     * Replaced by the full-rebind bit 0x8 when invalidateAll runs in the constructor.
     */
    private long mDirtyFlags = -1;

    public ReconciledReceiptBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private ReconciledReceiptBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observed LiveData slots, matching the two cases in onFieldChange.
        super(bindingComponent, root, 2
                , (android.widget.Button) bindings[2]
                , (android.widget.Button) bindings[3]
                , (android.view.View) bindings[6]
                , (dk.lorbelio.p2p.feature.component.receipt.Receipt) bindings[7]
                , (android.widget.FrameLayout) bindings[0]
                , (TextView) bindings[4]
                , (android.widget.TextView) bindings[9]
                , (android.widget.ScrollView) bindings[1]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
                , (android.widget.LinearLayout) bindings[10]
        );
        this.firstButton.setTag(null);
        this.secondButton.setTag(null);
        this.mboundView5 = (android.widget.FrameLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.frameLayout.setTag(null);
        this.scrollView.setTag(null);
        this.receiptTitle.setTag(null);
        setRootTag(root);
        // listeners
        mCallback4 = new dk.lorbelio.p2p.generated.callback.PositionClickListener(this, 2);
        mCallback3 = new dk.lorbelio.p2p.generated.callback.PositionClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeIsAwaiting((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 1:
                return onChangeReceipt((androidx.lifecycle.MutableLiveData) object, fieldId);
        }
        return false;
    }

    private boolean onChangeIsAwaiting(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsAwaitingConfirmation, int fieldId) {
        switch (fieldId) {
            // Only fieldId 0 sets the bit; any other id is ignored and reported as no change.
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeReceipt(androidx.lifecycle.MutableLiveData<ReconciledReceipt> ViewModelReceipt, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 176 matches the id setViewModel passes to notifyPropertyChanged; other ids return false.
        if (176 == variableId) {
            setViewModel((ShopAndNgoSuccessReceiptViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void onPositionClick(int position, View __internalCallbackViewArg) {
        // localize variables for thread safety
        boolean viewModelJavaLangObjectNull = false;
        ShopAndNgoSuccessReceiptViewModel viewModel = this.viewModel;

        // Position 1 is the first button and 2 the second; any other position does nothing, as
        // does a click while the view model is null.
        switch (position) {
            case 1: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.saveReconciledReceipt();
                }
                break;
            }
            case 2: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.finish();
                }
                break;
            }
        }
    }

    public void setViewModel(@Nullable ShopAndNgoSuccessReceiptViewModel ViewModel) {
        viewModel = ViewModel;
        synchronized (this) {
            // Bit 0x4 is in both the 0xd and 0xe masks, so a new view model re-reads both LiveData
            // and re-registers slots 0 and 1.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(176);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and zeroing under the lock keeps changes that arrive mid-pass for the next
            // pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ShopAndNgoSuccessReceiptViewModel viewModel = this.viewModel;
        boolean notAwaitingConfirmation = false;
        java.lang.String seenText = null;
        java.lang.Boolean ViewModelIsAwaitingConfirmation = null;

        if ((dirtyFlags & 0xfL) != 0) {
            if ((dirtyFlags & 0xdL) != 0) {
                // The value comes from the view model's getLoading. safeUnbox maps null to false,
                // so with no loading value notAwaitingConfirmation is true.
                LiveData awaitingData = viewModel != null ? viewModel.getLoading() : null;
                updateLiveDataRegistration(0, awaitingData);
                ViewModelIsAwaitingConfirmation = awaitingData != null ? (java.lang.Boolean) awaitingData.getValue() : null;
                notAwaitingConfirmation = !ViewDataBinding.safeUnbox(ViewModelIsAwaitingConfirmation);
            } else {
                notAwaitingConfirmation = false;
                ViewModelIsAwaitingConfirmation = null;
            }
            if ((dirtyFlags & 0xeL) != 0) {
                LiveData receiptData = viewModel != null ? viewModel.getReconciledReceipt() : null;
                updateLiveDataRegistration(1, receiptData);
                ReconciledReceipt ViewModelReceipt = receiptData != null ? (ReconciledReceipt) receiptData.getValue() : null;
                Calendar timeStamp = ViewModelReceipt != null ? ViewModelReceipt.getTimeStamp() : null;
                // A null receipt or time stamp passes null to the formatter; the result fills the
                // format argument of receipt_reconcile_seen_text.
                java.lang.String formattedDate = DateAmountFormatter.formatDateAndTimeSeparated(timeStamp != null ? timeStamp.getTime() : null, "\u00b7");
                seenText = this.receiptTitle.getResources().getString(dk.lorbelio.mobilepay.R.string.receipt_reconcile_seen_text, formattedDate);
            }
        } else {
            seenText = null;
        }
        // Button listeners are set only on a full rebind, since they read the view model at click
        // time.
        if ((dirtyFlags & 0x8L) != 0) {
            this.firstButton.setOnClickListener(mCallback3);
            this.secondButton.setOnClickListener(mCallback4);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // The frame gets the raw loading value and the scroll view its negation, so for true
            // or false they receive opposite values; a null loading value reaches the frame as
            // null while the scroll view gets true.
            VisibilityAdapter.setVisibility(this.mboundView5, ViewModelIsAwaitingConfirmation);
            VisibilityAdapter.setVisibility(this.scrollView, notAwaitingConfirmation);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // Runs when the receipt, view model or full-rebind bit is set, which is exactly when
            // seenText was computed above.
            TextViewBindingAdapter.setText(this.receiptTitle, seenText);
        }
    }
}
