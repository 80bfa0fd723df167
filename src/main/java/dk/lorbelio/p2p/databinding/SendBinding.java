/*
 * Binds a send-amount form to a SendViewModel in both directions: the amount LiveData fills the
 * amount input, and every edit in that input is written back to the same LiveData through an
 * inverse listener. The recipient LiveData drives an error line when no recipient is set and a
 * footer with the contact's display name. Currency symbol text and placement come from the
 * RegionConfig singleton and are applied only on a full rebind. Setters and LiveData callbacks set
 * bits in mDirtyFlags, and executeBindings consumes them under the lock.
 */
package dk.lorbelio.p2p.databinding;

import android.view.View;

import androidx.databinding.InverseBindingListener;

public class SendBinding extends SendFormBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The unbound wSendAmount and ibDeleteSendAmount views get array slots 6 and 7, after the
     * bound views in slots 0 to 5.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(dk.lorbelio.mobilepay.R.id.wSendAmount, 6);
        sViewsWithIds.put(dk.lorbelio.mobilepay.R.id.ibDeleteSendAmount, 7);
    }
    /**
     * The root layout is held privately; this binding only clears its tag.
     */
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public SendBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private SendBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 matches observer slot 0 (amount) and slot 1 (recipient).
        super(bindingComponent, root, 2
            , (android.widget.EditText) bindings[2]
            , (android.widget.ImageButton) bindings[7]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            );
        this.amountInput.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.errorText.setTag(null);
        this.footerText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 3 alone is enough here, because the masks 0xd and 0xe both contain it and
                // 0x8 gates the text watcher and currency setup.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 176 is the id of the viewModel variable
        if (176 == variableId) {
            setViewModel((dk.lorbelio.p2p.ui.send.SendViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 2 belongs to both 0xd and 0xe, so a new view model makes both LiveData be re-registered
     * and re-read.
     */
    public void setViewModel(dk.lorbelio.p2p.ui.send.SendViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(176);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeSendAmountLiveData((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeRecipientLiveData((androidx.lifecycle.MutableLiveData<dk.lorbelio.p2p.ui.request.Recipient>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSendAmountLiveData(androidx.lifecycle.MutableLiveData<java.lang.String> SendAmountLiveData, int fieldId) {
        // Bit 0 lies only in group 0xd, which only rewrites the amount input.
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
    private boolean onChangeRecipientLiveData(androidx.lifecycle.MutableLiveData<dk.lorbelio.p2p.ui.request.Recipient> RecipientLiveData, int fieldId) {
        // Bit 1 lies only in group 0xe, which drives the error and footer views.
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

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        dk.lorbelio.p2p.ui.send.SendViewModel viewModel = mViewModel;
        // On a full rebind, bits 0x10 to 0x80 record the currency-symbol branch in the local copy
        // only; the currency views below query RegionConfig again themselves.
        if ((dirtyFlags & 0x8L) != 0) {
            if (dk.lorbelio.p2p.helper.RegionConfig.getInstance().isCurrencySymbolBeforeAmount()) {
                dirtyFlags |= 0x20L | 0x80L;
            }
            else {
                dirtyFlags |= 0x10L | 0x40L;
            }
        }
        java.lang.String sendAmountLiveDataGetValue = null;
        boolean viewModelRecipientLiveDataGetValueNull = false;
        boolean viewModelRecipientLiveDataGetValueNotNull = false;
        java.lang.String viewModelRecipientLiveDataGetValueContactDisplayName = null;

        // Group 0xd runs on bit 0, 2 or 3.
        if ((dirtyFlags & 0xdL) != 0) {
            androidx.lifecycle.LiveData<java.lang.String> sendAmountLiveData = null;
            if (viewModel != null) {
                // read viewModel.sendAmountLiveData
                sendAmountLiveData = viewModel.getAmountData();
            }
            updateLiveDataRegistration(0, sendAmountLiveData);

            if (sendAmountLiveData != null) {
                // read viewModel.sendAmountLiveData.getValue()
                sendAmountLiveDataGetValue = sendAmountLiveData.getValue();
            }
        }
        // Group 0xe: with no recipient, the Null flag is true and the NotNull flag false. A
        // recipient without a contact still counts as present, so the footer's visibility flag is
        // true while its text is null.
        if ((dirtyFlags & 0xeL) != 0) {
            androidx.lifecycle.LiveData<dk.lorbelio.p2p.ui.request.Recipient> recipientLiveData = null;
            if (viewModel != null) {
                // read viewModel.recipientLiveData
                recipientLiveData = viewModel.getRecipientData();
            }
            updateLiveDataRegistration(1, recipientLiveData);

            dk.lorbelio.p2p.ui.request.Recipient viewModelRecipientLiveDataGetValue = null;
            if (recipientLiveData != null) {
                // read viewModel.recipientLiveData.getValue()
                viewModelRecipientLiveDataGetValue = recipientLiveData.getValue();
            }
            viewModelRecipientLiveDataGetValueNotNull = viewModelRecipientLiveDataGetValue != null;
            viewModelRecipientLiveDataGetValueNull = viewModelRecipientLiveDataGetValue == null;

            dk.lorbelio.p2p.feature.contacts.Contact viewModelRecipientLiveDataGetValueContact = null;
            if (viewModelRecipientLiveDataGetValue != null) {
                // read viewModel.recipientLiveData.getValue().getContact()
                viewModelRecipientLiveDataGetValueContact = viewModelRecipientLiveDataGetValue.getContact();
            }
            if (viewModelRecipientLiveDataGetValueContact != null) {
                // read viewModel.recipientLiveData.getValue().getContact().getDisplayName()
                viewModelRecipientLiveDataGetValueContactDisplayName = viewModelRecipientLiveDataGetValueContact.getDisplayName();
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // On the first pass this text is set before the watcher is attached at the 0x8 step,
            // so the initial value is not written back. Later writes that leave the text unchanged
            // are skipped by setText, which keeps the two-way binding from looping.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.amountInput, sendAmountLiveDataGetValue);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // Only the inverse listener is passed; the three null callbacks leave no before, on or
            // after text hooks.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.amountInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, amountInputandroidTextAttrChanged);
            // The same currency symbol goes to both titleText and subtitleText, with opposite
            // visibility: titleText shows when the symbol precedes the amount, subtitleText
            // otherwise.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, dk.lorbelio.p2p.helper.RegionConfig.getInstance().getCurrencySymbol());
            this.titleText.setVisibility(dk.lorbelio.p2p.helper.RegionConfig.getInstance().isCurrencySymbolBeforeAmount() ? android.view.View.VISIBLE : android.view.View.GONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, dk.lorbelio.p2p.helper.RegionConfig.getInstance().getCurrencySymbol());
            this.subtitleText.setVisibility(dk.lorbelio.p2p.helper.RegionConfig.getInstance().isCurrencySymbolBeforeAmount() ? android.view.View.GONE : android.view.View.VISIBLE);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // errorText and footerText get opposite flags, one for a missing recipient and one for
            // a present one.
            dk.lorbelio.p2p.databinding.VisibilityAdapter.setVisibility(this.errorText, viewModelRecipientLiveDataGetValueNull);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.footerText, viewModelRecipientLiveDataGetValueContactDisplayName);
            dk.lorbelio.p2p.databinding.VisibilityAdapter.setVisibility(this.footerText, viewModelRecipientLiveDataGetValueNotNull);
        }
    }

    /**
     * Reads the input's current text and sets it on the amount LiveData when both the view model
     * and that LiveData are non-null; if either is null, the edit is dropped. setValue must run on
     * the main thread, which is where text change callbacks arrive.
     */
    private InverseBindingListener amountInputandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.sendAmountLiveData.getValue()
            //         is viewModel.sendAmountLiveData.setValue(amountText)
            java.lang.String amountText = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(amountInput);
            boolean viewModelJavaLangObjectNull = false;
            dk.lorbelio.p2p.ui.send.SendViewModel viewModel = mViewModel;
            androidx.lifecycle.MutableLiveData<java.lang.String> sendAmountLiveData = null;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                sendAmountLiveData = viewModel.getAmountData();

                viewModelJavaLangObjectNull = (sendAmountLiveData) != (null);
                if (viewModelJavaLangObjectNull) {
                    sendAmountLiveData.setValue(amountText);
                }
            }
        }
    };

    // bit 0: sendAmountLiveData, bit 1: recipientLiveData, bit 2: viewModel, bit 3: invalidate all
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
