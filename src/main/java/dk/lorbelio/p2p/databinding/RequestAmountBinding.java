/*
 * Binds the request-amount layout to a RequestViewModel in both directions: the amount LiveData
 * from getInitialRequestAmount fills editText, and text typed there is written back into that
 * LiveData. mDirtyFlags records why a rebind is due: 0x1 when the observed LiveData changes, 0x2
 * when a view model is set, and 0x4 on full invalidation. executeBindings consumes the mask and
 * re-reads and re-observes the LiveData for any of those bits. Only on 0x4 does it install the
 * text watcher and show the currency symbol in textView or secondTextView, according to
 * RegionConfig.
 */
package dk.lorbelio.p2p.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import dk.lorbelio.mobilepay.R;
import dk.lorbelio.p2p.feature.base.livedata.NonNullLiveData;
import dk.lorbelio.p2p.feature.request.ui.RequestViewModel;
import dk.lorbelio.p2p.feature.request.ui.contactchip.ContactChipView;
import dk.lorbelio.p2p.helper.RegionConfig;

public class RequestAmountBinding extends ContactChipBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.wRequestAmount, 4);
        sViewsWithIds.put(R.id.ibDeleteRequestAmount, 5);
        sViewsWithIds.put(R.id.wSelectedRecipients, 6);
    }

    private final androidx.constraintlayout.widget.ConstraintLayout mRoot;
    /**
     * Typing fires this listener, which stores editText's text into the view model's amount
     * LiveData; that change comes back through onFieldChange as bit 0x1. Nothing is written while
     * the view model or its LiveData is null.
     */
    private InverseBindingListener mTextWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.requestAmount
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(editText);
            // localize variables for thread safety
            RequestViewModel viewModel = RequestAmountBinding.this.viewModel;
            if (viewModel != null) {
                MutableLiveData<String> viewModelRequestAmount = viewModel.getInitialRequestAmount();
                if (viewModelRequestAmount != null) {
                    viewModelRequestAmount.setValue(callbackArg_0);
                }
            }
        }
    };
    private long mDirtyFlags = -1;

    public RequestAmountBinding(
            androidx.databinding.DataBindingComponent bindingComponent,
            android.view.View root
    ) {
        this(bindingComponent, root,
                mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private RequestAmountBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed fields, matching the single LiveData slot 0 used by
        // updateLiveDataRegistration; slots 1 to 6 of the mapped array become textView, editText,
        // secondTextView and the three views listed in sViewsWithIds.
        super(bindingComponent, root, 1, (EditText) bindings[2], (ImageButton) bindings[5], (TextView) bindings[1],
                (TextView) bindings[3], (LinearLayout) bindings[4], (ContactChipView) bindings[6]);
        this.editText.setTag(null);
        mRoot = (ConstraintLayout) bindings[0];
        mRoot.setTag(null);
        this.textView.setTag(null);
        this.secondTextView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Only fieldId 0 marks the amount dirty and requests a rebind by returning true; any other id
     * leaves the flags alone.
     */
    private boolean onAmountChanged(NonNullLiveData<String> ld, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1l;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4l;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the LiveData registered in executeBindings; no other fields are
        // observed, so every other id returns false.
        switch (localFieldId) {
            case 0:
                return onAmountChanged((dk.lorbelio.p2p.feature.base.livedata.NonNullLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (176 == variableId) {
            setViewModel((RequestViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Bit 0x2 falls inside the 0x7 mask, so the next pass reads the new view model's amount and
     * moves the slot-0 observer to its LiveData.
     */
    public void setViewModel(RequestViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2l;
        }
        notifyPropertyChanged(176);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String amountAndroidWidgetAmountAndroidWidget = null;
        dk.lorbelio.p2p.feature.base.livedata.NonNullLiveData<java.lang.String> viewModelRequestAmount = null;
        dk.lorbelio.p2p.feature.request.ui.RequestViewModel viewModel = this.viewModel;

        if ((dirtyFlags & 0x4l) != 0) {
            if (RegionConfig.getInstance().isCurrencySymbolBeforeAmount()) {
                dirtyFlags |= 0x10l | 0x40l;
            } else {
                dirtyFlags |= 0x8l | 0x20l;
            }
        }

        // Any of the three low bits reloads the amount; with a null view model, slot 0 is
        // registered with null and editText receives null text.
        if ((dirtyFlags & 0x7l) != 0) {

                if (viewModel != null) {
                    // read viewModel.requestAmount
                    viewModelRequestAmount = viewModel.getInitialRequestAmount();
                }
                updateLiveDataRegistration(0, viewModelRequestAmount);


                if (viewModelRequestAmount != null) {
                    // read ld.requestAmount.getValue()
                    amountAndroidWidgetAmountAndroidWidget = viewModelRequestAmount.getValue();
                }
        }

        // TextViewBindingAdapter.setText leaves the view untouched when the text already matches,
        // so echoing the watcher's own write back does not loop.
        if ((dirtyFlags & 0x7l) != 0) {
            TextViewBindingAdapter.setText(this.editText, amountAndroidWidgetAmountAndroidWidget);
        }
        if ((dirtyFlags & 0x4l) != 0) {
            // The watcher and the currency views depend only on RegionConfig and the fixed
            // listener, so they are set on full invalidation alone, not on every amount change.
            TextViewBindingAdapter.setTextWatcher(this.editText, null, null, null, mTextWatcher);
            // the currency symbol is shown either before or after the amount
            TextViewBindingAdapter.setText(this.textView, RegionConfig.getInstance().getCurrencySymbol());
            // Exactly one symbol view is visible: when the symbol goes before the amount, textView
            // shows and secondTextView is GONE; otherwise the reverse.
            this.textView.setVisibility(RegionConfig.getInstance().isCurrencySymbolBeforeAmount() ? View.VISIBLE : View.GONE);
            TextViewBindingAdapter.setText(this.secondTextView, RegionConfig.getInstance().getCurrencySymbol());
            this.secondTextView.setVisibility(RegionConfig.getInstance().isCurrencySymbolBeforeAmount() ? View.GONE : View.VISIBLE);
        }
    }
}
