/*
 * Binds a payout-confirmation screen to its view model: confirmation data fills the logo, title,
 * subtitle, amount and status texts, a loading LiveData drives the loading view, and a
 * payment-confirmed LiveData, read only while not loading, decides whether the group is shown.
 * Setting the view model or a change in any of the three observed LiveData sets a bit in
 * mDirtyFlags, and executeBindings takes and clears those bits under the lock, then recomputes and
 * applies only the view updates whose masks overlap them. The slider is wired through
 * SliderListenerImpl, which forwards a completed slide to the view model's confirmPayment.
 */
package dk.lorbelio.p2p.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class PayOutMyShopBindingImpl extends MyShopPayoutBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // These four views get slots 9 to 12 because slots 0 to 8 go to the views the layout tags
        // for binding; 13 slots in total are passed to mapBindings.
        sViewsWithIds.put(dk.lorbelio.mobilepay.R.id.sv_printer, 9);
        sViewsWithIds.put(dk.lorbelio.mobilepay.R.id.rp_receipt, 10);
        sViewsWithIds.put(dk.lorbelio.mobilepay.R.id.sv_data_frame, 11);
        sViewsWithIds.put(dk.lorbelio.mobilepay.R.id.data_frame, 12);
    }

    /**
     * Created once on first need and rebound to each new view model, so the same listener object
     * is reused across rebinds.
     */
    private PayOutMyShopBindingImpl.SliderListenerImpl mSliderListener;
    /**
     * Bits: 0x1 payment-confirmed LiveData, 0x2 confirmation data, 0x4 loading LiveData, 0x8 view
     * model replaced, 0x10 full invalidate; 0x20 and 0x40 are only set on the local copy in
     * executeBindings to record the loading branch. -1 starts with every bit set.
     */
    private long mDirtyFlags = -1L;

    public PayOutMyShopBindingImpl(@Nullable androidx.databinding.DataBindingComponent
                                           bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root,
                13, sIncludes, sViewsWithIds));
    }

    private PayOutMyShopBindingImpl(androidx.databinding.DataBindingComponent
                                            bindingComponent, View root, Object[] bindings) {
        // The 3 reserves three observed-field slots, matching the registrations 0, 1 and 2 made in
        // executeBindings and dispatched by onFieldChange.
        super(bindingComponent, root, 3
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
                , (androidx.constraintlayout.widget.Group) bindings[8]
                , (com.makeramen.roundedimageview.RoundedImageView) bindings[3]
                , (dk.lorbelio.p2p.widget.progress.LoadingView) bindings[6]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , (dk.lorbelio.p2p.feature.component.receipt.ReceiptPrinter) bindings[10]
                , (dk.lorbelio.p2p.feature.component.slider.Slider) bindings[7]
                , (android.widget.ScrollView) bindings[11]
                , (android.widget.ScrollView) bindings[9]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[1]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[5]
        );
        this.group.setTag(null);
        this.image.setTag(null);
        this.loadingView.setTag(null);
        this.contentLayout.setTag(null);
        this.slider.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.amountText.setTag(null);
        this.statusText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Invalidates any pending data-bound expressions that have previously been marked as dirty.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x10 alone overlaps every mask in executeBindings (0x1f, 0x1d, 0x1c, 0x1a, 0x18), so
            // every value is re-read and every view updated.
            mDirtyFlags = 16;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 176 is the binding id of the view model variable
        if (176 == variableId) {
            setPayOutModel((dk.lorbelio.p2p.feature.money.send.box.payout.myshop.BoxPayOutMyShopConfirmViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setPayOutModel(@Nullable dk.lorbelio.p2p.feature.money.send.box.payout.myshop.BoxPayOutMyShopConfirmViewModel PayOutModel) {
        this.viewModel = PayOutModel;
        synchronized (this) {
            // 0x8 also falls inside every mask, so a new view model re-reads all LiveData and
            // rewires the slider; notifyPropertyChanged then tells observers of this binding that
            // variable 176 changed.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(176);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: slot 0 holds
        // getPaymentConfirmed, slot 1 getConfirmData and slot 2 getLoadingState, whatever the
        // handler names say.
        switch (localFieldId) {
            case 0:
                return onChangeToggleLiveData((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1:
                return onChangeConfirmData((androidx.lifecycle.MutableLiveData<dk.lorbelio.p2p.feature.box.model.PayOutMyShopConfirmData>) object, fieldId);
            case 2:
                return onChangeFlagLiveData((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToggleLiveData(androidx.lifecycle.MutableLiveData<java.lang.Boolean> LiveData, int fieldId) {
        // field id 0 stands for a change of the whole value
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            // Returning true reports that the binding is now dirty, so a rebind gets scheduled.
            return true;
        }
        return false;
    }
    private boolean onChangeConfirmData(androidx.lifecycle.MutableLiveData<dk.lorbelio.p2p.feature.box.model.PayOutMyShopConfirmData> LiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFlagLiveData(androidx.lifecycle.MutableLiveData<java.lang.Boolean> flagLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and zeroing under the lock means a change that arrives while views are being
            // updated sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        dk.lorbelio.p2p.feature.money.send.box.payout.myshop.BoxPayOutMyShopConfirmViewModel viewModel = this.viewModel;
        boolean groupVisible = false;
        dk.lorbelio.p2p.feature.component.slider.SliderChangeListener viewModelGetSliderListener = null;
        androidx.lifecycle.LiveData<dk.lorbelio.p2p.feature.box.model.PayOutMyShopConfirmData> viewModelConfirmDataLiveData = null;
        dk.lorbelio.p2p.feature.box.model.PayOutMyShopConfirmData viewModelConfirmDataGet = null;
        java.math.BigDecimal viewModelConfirmDataAmount = null;
        java.lang.String viewModelConfirmDataSenderOccasionName = null;
        java.lang.String viewModelConfirmDataReceiverMyShopAlias = null;
        java.lang.String viewModelConfirmDataReceiverMyShopName = null;
        java.lang.String viewModelConfirmDataReceiverMyShopId = null;
        java.lang.String viewModelConfirmDataAmountText = null;
        java.lang.String viewModelConfirmDataSenderOccasionNameSubtitleText = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelLoading = null;
        java.lang.Boolean viewModelLoadingGet = null;
        boolean viewModelNotLoading = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelPaymentConfirmed = null;
        boolean viewModelPaymentNotConfirmed = false;

        if ((dirtyFlags & 0x1fL) != 0) {
            // With no view model the listener stays null and the slider's listener is set to null
            // below, so an old view model no longer receives slides.
            if ((dirtyFlags & 0x18L) != 0 && viewModel != null) {
                if (mSliderListener == null) {
                    mSliderListener = new SliderListenerImpl();
                }
                viewModelGetSliderListener = mSliderListener.bindModel(viewModel);
            }
            if ((dirtyFlags & 0x1aL) != 0) {
                if (viewModel != null) {
                    viewModelConfirmDataLiveData = viewModel.getConfirmData();
                }
                // Registering even a null LiveData replaces the previous observation on slot 1, so
                // the old view model's data stops triggering rebinds.
                updateLiveDataRegistration(1, viewModelConfirmDataLiveData);

                if (viewModelConfirmDataLiveData != null) {
                    viewModelConfirmDataGet = viewModelConfirmDataLiveData.getValue();
                }

                if (viewModelConfirmDataGet != null) {
                    viewModelConfirmDataAmount = viewModelConfirmDataGet.getAmount();
                    viewModelConfirmDataReceiverMyShopAlias = viewModelConfirmDataGet.getReceiverMyShopAlias();
                    viewModelConfirmDataReceiverMyShopName = viewModelConfirmDataGet.getReceiverMyShopName();
                    viewModelConfirmDataReceiverMyShopId = viewModelConfirmDataGet.getReceiverMyShopId();
                    viewModelConfirmDataSenderOccasionName = viewModelConfirmDataGet.getSenderOccasionName();
                }

                // Runs even when the confirmation data is null, so the formatter and the string
                // resource then receive null arguments.
                viewModelConfirmDataAmountText = dk.lorbelio.p2p.utils.DateAmountFormatter.formatAmountWithCurrency(viewModelConfirmDataAmount);
                viewModelConfirmDataSenderOccasionNameSubtitleText = subtitleText.getResources()
                        .getString(dk.lorbelio.mobilepay.R.string.occasions_from_name, viewModelConfirmDataSenderOccasionName);
            }
            if ((dirtyFlags & 0x1dL) != 0) {
                if (viewModel != null) {
                    viewModelLoading = viewModel.getLoadingState();
                }
                updateLiveDataRegistration(2, viewModelLoading);

                if (viewModelLoading != null) {
                    viewModelLoadingGet = viewModelLoading.getValue();
                }

                // safeUnbox turns a null loading value into false, so an unset LiveData counts as
                // not loading.
                viewModelNotLoading = !androidx.databinding.ViewDataBinding.safeUnbox(viewModelLoadingGet);
                // the payment state is only read while not loading
                if ((dirtyFlags & 0x1dL) != 0) {
                    if (viewModelNotLoading) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }
            }
        }
        // Example: if only the loading LiveData changed, to false (bits 0x4), the block above
        // gives notLoading true and sets 0x40, so this block reads payment-confirmed; with
        // confirmed false the group is shown, while the 0x1a text updates are skipped. While
        // loading, 0x20 is set instead and payment-confirmed is neither read nor re-registered.
        if ((dirtyFlags & 0x40L) != 0) {
            if (viewModel != null) {
                viewModelPaymentConfirmed = viewModel.getPaymentConfirmed();
            }
            updateLiveDataRegistration(0, viewModelPaymentConfirmed);

            viewModelPaymentNotConfirmed = !androidx.databinding.ViewDataBinding.safeUnbox(
                    viewModelPaymentConfirmed != null ? viewModelPaymentConfirmed.getValue() : null);
        }
        // Outside the not-loading branch groupVisible keeps its default false, so the group is
        // hidden while loading.
        if ((dirtyFlags & 0x1dL) != 0 && viewModelNotLoading) {
            groupVisible = viewModelPaymentNotConfirmed;
        }
        if ((dirtyFlags & 0x1dL) != 0) {
            dk.lorbelio.p2p.databinding.VisibilityAdapter.setVisible(this.group, groupVisible);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            dk.lorbelio.p2p.feature.util.BindingAdapters.loadMerchantLogo(this.image, viewModelConfirmDataReceiverMyShopId);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, viewModelConfirmDataReceiverMyShopName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, viewModelConfirmDataSenderOccasionNameSubtitleText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.amountText, viewModelConfirmDataAmountText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.statusText, viewModelConfirmDataReceiverMyShopAlias);
        }
        // The mask leaves out 0x1 and 0x2 because the loading view depends only on the loading
        // value and the view model.
        if ((dirtyFlags & 0x1cL) != 0) {
            dk.lorbelio.p2p.databinding.VisibilityAdapter.setVisible(this.loadingView, viewModelLoadingGet);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            this.slider.setSliderListener(viewModelGetSliderListener);
        }
    }
    // Listener Stub Implementations
    public static class SliderListenerImpl implements dk.lorbelio.p2p.feature.component.slider.SliderChangeListener {
        /**
         * Replaced by each bindModel call; onSliderUpdated uses whichever model was bound last.
         */
        private dk.lorbelio.p2p.feature.money.send.box.payout.myshop.BoxPayOutMyShopConfirmViewModel value;

        @Override
        public void onSliderUpdated() {
            this.value.confirmPayment();
        }
        public SliderListenerImpl bindModel(dk.lorbelio.p2p.feature.money.send.box.payout.myshop.BoxPayOutMyShopConfirmViewModel value) {
            this.value = value;
            // Returning null for a null model means the slider gets no listener when there is no
            // view model to confirm.
            return  value == null ? null : this;
        }
    }
}
