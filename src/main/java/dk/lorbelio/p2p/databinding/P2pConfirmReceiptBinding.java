/*
 * Binds the payment confirmation screen to a P2pConfirmViewModel. Setters and LiveData change
 * callbacks set bits in mDirtyFlags, and executeBindings takes and clears those bits under the
 * lock, reads only the LiveData whose bits are set, and pushes the results into the title, amount,
 * subtitle, loading view, card, group and slider. Bits 0x1 to 0x10 follow the alias, visibility,
 * amount, receipt and loading LiveData, 0x20 the message, 0x40 the view model and 0x80 a full
 * rebind. A card click reaches onPositionClick through mCallback1, and the slider reaches the view
 * model through a reused PaymentSliderListener.
 */
package dk.lorbelio.p2p.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import dk.lorbelio.p2p.feature.component.slider.SliderChangeListener;
import dk.lorbelio.p2p.feature.contacts.Alias;
import dk.lorbelio.p2p.feature.money.send.p2p.confirm.P2pConfirmViewModel;
import dk.lorbelio.p2p.feature.money.send.p2p.confirm.model.P2pReceipt;
import dk.lorbelio.p2p.helper.RegionConfig;
import dk.lorbelio.p2p.utils.DateAmountFormatter;

import java.math.BigDecimal;

public class P2pConfirmReceiptBinding extends P2pConfirmBinding implements dk.lorbelio.p2p.generated.callback.PositionClickListener.PositionClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        // Views with an id but no binding expression sit at indices 8 to 16; indices 0 to 7 are
        // the bound views whose tags the constructor clears.
        sViewsWithIds.put(dk.lorbelio.mobilepay.R.id.svPrinter, 8);
        sViewsWithIds.put(dk.lorbelio.mobilepay.R.id.rpReceipt, 9);
        sViewsWithIds.put(dk.lorbelio.mobilepay.R.id.ivArrow, 10);
        sViewsWithIds.put(dk.lorbelio.mobilepay.R.id.wReceiverContent, 11);
        sViewsWithIds.put(dk.lorbelio.mobilepay.R.id.ivReceiver, 12);
        sViewsWithIds.put(dk.lorbelio.mobilepay.R.id.wReceiverInfo, 13);
        sViewsWithIds.put(dk.lorbelio.mobilepay.R.id.brBody, 14);
        sViewsWithIds.put(dk.lorbelio.mobilepay.R.id.cMessage, 15);
        sViewsWithIds.put(dk.lorbelio.mobilepay.R.id.wPaymentSource, 16);
    }

    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    /**
     * Created lazily on the first bind that has a view model, then reused, with each rebind
     * pointing it at the current view model.
     */
    private PaymentSliderListener mSliderListener;
    /**
     * Starts with every bit set, but invalidateAll in the constructor overwrites it with only the
     * full-rebind bit 0x80.
     */
    private long mDirtyFlags = -1;

    public P2pConfirmReceiptBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }

    private P2pConfirmReceiptBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 is the number of observed LiveData slots, matching cases 0 to 4 in onFieldChange
        // and the ids passed to updateLiveDataRegistration.
        super(bindingComponent, root, 5
                , (androidx.constraintlayout.widget.Barrier) bindings[14]
                , (com.galbeto.design.component.message.MessageComponent) bindings[15]
                , (androidx.constraintlayout.widget.Group) bindings[7]
                , (android.widget.ImageView) bindings[10]
                , (com.makeramen.roundedimageview.RoundedImageView) bindings[12]
                , (dk.lorbelio.p2p.widget.progress.LoadingView) bindings[4]
                , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
                , (dk.lorbelio.p2p.feature.component.receipt.ReceiptPrinter) bindings[9]
                , (dk.lorbelio.p2p.feature.component.slider.Slider) bindings[6]
                , (android.widget.ScrollView) bindings[8]
                , (android.widget.TextView) bindings[1]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[3]
                , (androidx.cardview.widget.CardView) bindings[5]
                , (android.widget.FrameLayout) bindings[16]
                , (android.widget.LinearLayout) bindings[11]
                , (android.widget.LinearLayout) bindings[13]
        );
        // Clears the tags that mapBindings used to find the bound views.
        this.group.setTag(null);
        this.loadingView.setTag(null);
        this.coordinatorLayout.setTag(null);
        this.slider.setTag(null);
        this.amountText.setTag(null);
        this.subtitleText.setTag(null);
        this.titleText.setTag(null);
        this.cardView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new dk.lorbelio.p2p.generated.callback.PositionClickListener(this, 1);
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
            mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration in executeBindings. Each
        // handler marks its own bit and returns true to report the change; an unknown slot returns
        // false.
        switch (localFieldId) {
            case 0:
                return onChangeAlias((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 1:
                return onChangeIsVisible((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 2:
                return onChangeAmount((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 3:
                return onChangeReceipt((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 4:
                return onChangeIsLoading((androidx.lifecycle.MutableLiveData) object, fieldId);
        }
        return false;
    }

    private boolean onChangeAlias(androidx.lifecycle.MutableLiveData<Alias> ViewModelAlias, int fieldId) {
        switch (fieldId) {
            // Only fieldId 0 marks the alias bit 0x1; any other id leaves the flags unchanged.
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeIsVisible(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsVisible, int fieldId) {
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

    private boolean onChangeAmount(androidx.lifecycle.MutableLiveData<BigDecimal> ViewModelAmount, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeReceipt(androidx.lifecycle.MutableLiveData<P2pReceipt> ViewModelReceipt, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeIsLoading(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsLoading, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Ids 110 and 176 are the ones setMessage and setViewModel pass to notifyPropertyChanged;
        // an unknown id returns false.
        if (110 == variableId) {
            setMessage((java.lang.String) variable);
        } else if (176 == variableId) {
            setViewModel((P2pConfirmViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void onPositionClick(int position, View __internalCallbackViewArg) {
        // localize variables for thread safety
        boolean viewModelJavaLangObjectNull = false;
        // The field is copied once, so the null check and the call use the same reference even if
        // setViewModel runs in between.
        P2pConfirmViewModel viewModel = this.viewModel;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            // The position is not checked because only the card uses this callback; a tap while
            // there is no view model does nothing.
            viewModel.openGiftConfiguration();
        }
    }

    public void setMessage(@Nullable java.lang.String message) {
        // The message is kept in the inherited title field but drives subtitleText, through mask
        // 0xa0 in executeBindings.
        this.title = message;
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(110);
        super.requestRebind();
    }

    public void setViewModel(@Nullable P2pConfirmViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 0x40 is in every mask except the subtitle's and the card listener's, so a new
            // view model re-reads all its LiveData and re-registers their slots.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(176);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The flags are copied and zeroed in one locked step, so changes that arrive during
            // the pass set fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String message = title;
        P2pConfirmViewModel viewModel = this.viewModel;
        // stays true unless a receipt value is present
        boolean receiptMissing = true;
        java.lang.String aliasFormatted;
        java.lang.Boolean isVisible;
        PaymentSliderListener sliderListener;
        java.lang.String formattedAmount;
        java.lang.Boolean isLoading;
        boolean notLoading;

        // 0xdf is every input bit except the message bit 0x20; a message-only change skips all
        // view model reads and leaves every computed value at its default.
        if ((dirtyFlags & 0xdfL) != 0) {
            if ((dirtyFlags & 0xc1L) != 0) {
                // With no view model, the LiveData and the alias text are null; slot 0 is the one
                // onFieldChange maps to onChangeAlias.
                LiveData aliasData = viewModel != null ? viewModel.getAlias() : null;
                updateLiveDataRegistration(0, aliasData);
                Alias alias = aliasData != null ? (Alias) aliasData.getValue() : null;
                aliasFormatted = alias != null ? alias.getFormatted() : null;
            } else {
                aliasFormatted = null;
            }
            if ((dirtyFlags & 0xc2L) != 0) {
                LiveData visibleData = viewModel != null ? viewModel.getIsVisible() : null;
                updateLiveDataRegistration(1, visibleData);
                isVisible = visibleData != null ? (java.lang.Boolean) visibleData.getValue() : null;
            } else {
                isVisible = null;
            }
            // The listener is built only with a non-null view model; otherwise the slider is given
            // null.
            if ((dirtyFlags & 0xc0L) != 0 && viewModel != null) {
                PaymentSliderListener listener = mSliderListener;
                if (listener == null) {
                    listener = new PaymentSliderListener();
                    mSliderListener = listener;
                }
                sliderListener = listener.withViewModel(viewModel);
            } else {
                sliderListener = null;
            }
            if ((dirtyFlags & 0xc4L) != 0) {
                LiveData amountData = viewModel != null ? viewModel.getAmount() : null;
                updateLiveDataRegistration(2, amountData);
                BigDecimal amount = amountData != null ? (BigDecimal) amountData.getValue() : null;
                // The absolute value is formatted, so an amount of -25 is shown from 25 and no
                // sign reaches the text; a null amount is passed on as null.
                java.lang.String amountValue = DateAmountFormatter.formatAmount(amount != null ? amount.abs() : null);
                formattedAmount = RegionConfig.getInstance().formatWithSymbol(amountValue);
            } else {
                formattedAmount = null;
            }
            // 0xd8 covers receipt, loading, view model and full rebind, because the group's
            // visibility depends on both the loading state and the receipt.
            long loadingFlags = dirtyFlags & 0xd8L;
            if (loadingFlags != 0) {
                LiveData loadingData = viewModel != null ? viewModel.getIsLoading() : null;
                updateLiveDataRegistration(4, loadingData);
                isLoading = loadingData != null ? (java.lang.Boolean) loadingData.getValue() : null;
                // safeUnbox turns a null Boolean into false, so a missing loading value counts as
                // not loading.
                notLoading = !ViewDataBinding.safeUnbox(isLoading);
                if (loadingFlags != 0) {
                    // the receipt is only observed while not loading
                    if (notLoading) {
                        // 0x200 and 0x100 are local bits that are never stored in mDirtyFlags;
                        // they decide whether the receipt LiveData is read below in this pass.
                        dirtyFlags |= 0x200L;
                    } else {
                        dirtyFlags |= 0x100L;
                    }
                }
            } else {
                isLoading = null;
                notLoading = false;
            }
        } else {
            aliasFormatted = null;
            formattedAmount = null;
            isLoading = null;
            sliderListener = null;
            isVisible = null;
            notLoading = false;
        }
        // The receipt is read and slot 3 registered only when not loading; while loading,
        // receiptMissing is forced false.
        if ((dirtyFlags & 0x200L) != 0) {
            LiveData receiptData = viewModel != null ? viewModel.getReceipt() : null;
            updateLiveDataRegistration(3, receiptData);
            P2pReceipt receipt = receiptData != null ? (P2pReceipt) receiptData.getValue() : null;
            if (receipt != null) {
                receiptMissing = false;
            }
        } else {
            receiptMissing = false;
        }
        long groupFlags = dirtyFlags & 0xd8L;
        // The group shows only when a loading-related bit changed, loading is false and the
        // receipt value is null. isLoading false with a null receipt gives true, while isLoading
        // true or a present receipt gives false.
        boolean groupVisible = groupFlags != 0 && notLoading ? receiptMissing : false;
        if (groupFlags != 0) {
            // Skipped when none of the 0xd8 bits is set, so the group keeps its last visibility.
            VisibilityAdapter.setVisibility(this.group, groupVisible);
        }
        if ((dirtyFlags & 0xd0L) != 0) {
            VisibilityAdapter.setVisibility(this.loadingView, isLoading);
        }
        if ((dirtyFlags & 0xc0L) != 0) {
            // The same listener instance is set again after a view model change, since bit 0x40 is
            // in 0xc0.
            this.slider.setSliderListener(sliderListener);
        }
        if ((dirtyFlags & 0xc4L) != 0) {
            TextViewBindingAdapter.setText(this.amountText, formattedAmount);
        }
        if ((dirtyFlags & 0xa0L) != 0) {
            TextViewBindingAdapter.setText(this.subtitleText, message);
        }
        if ((dirtyFlags & 0xc1L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, aliasFormatted);
        }
        if ((dirtyFlags & 0x80L) != 0) {
            // Attached once per full rebind; the callback reads the current view model at click
            // time.
            this.cardView.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0xc2L) != 0) {
            // The card's visibility follows the isVisible LiveData, and null is passed through
            // when there is no view model.
            VisibilityAdapter.setVisibility(this.cardView, isVisible);
        }
    }

    /**
     * Bridges the slider callback to the view model's startPayment; one instance is reused across
     * rebinds.
     */
    public static class PaymentSliderListener implements SliderChangeListener {
        private P2pConfirmViewModel InnerViewModel;

        @Override
        public void onSliderUpdated() {
            // Uses whichever view model withViewModel stored last.
            InnerViewModel.startPayment();
        }

        public PaymentSliderListener withViewModel(P2pConfirmViewModel m) {
            this.InnerViewModel = m;
            // Returns null for a null view model so the slider gets no listener, although the
            // field is still overwritten.
            return m == null ? null : this;
        }
    }
}
