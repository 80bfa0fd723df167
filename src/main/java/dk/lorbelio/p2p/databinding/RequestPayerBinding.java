/*
 * Binds a layout to a RequestPayerConfirmViewModel. It fills four texts and an image from the
 * payment data, toggles the visibility of a loading view, a group and a container, and routes
 * slider updates to makePayment. setViewModel and four LiveData observers (loading, paymentData,
 * receipt, canConfirm) each set one bit in mDirtyFlags and ask for a rebind. executeBindings takes
 * and clears those bits, reads only the sources they mark, and writes only the views that depend
 * on them. Bits set during the pass itself make receipt be read only when loading is not true, and
 * canConfirm only when receipt is also null, following the short-circuit of the && chain.
 */
package dk.lorbelio.p2p.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import dk.lorbelio.mobilepay.R;
import dk.lorbelio.p2p.feature.component.slider.SliderChangeListener;
import dk.lorbelio.p2p.feature.contacts.Alias;
import dk.lorbelio.p2p.feature.request.repository.model.RequestPaymentData;
import dk.lorbelio.p2p.feature.request.repository.model.RequestReceipt;
import dk.lorbelio.p2p.feature.request.ui.requestpayer.RequestPayerConfirmViewModel;
import dk.lorbelio.p2p.utils.DateAmountFormatter;

import java.math.BigDecimal;

public class RequestPayerBinding extends ReceiptPrinterBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Views listed here have ids but no bound expressions; mapBindings places them in slots 10
        // to 15, after the root in slot 0 and the nine bound views in slots 1 to 9.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.svRequestReceipt, 10);
        sViewsWithIds.put(R.id.rpRequestReceipt, 11);
        sViewsWithIds.put(R.id.ivArrow, 12);
        sViewsWithIds.put(R.id.wRequesterContent, 13);
        sViewsWithIds.put(R.id.ivRequesterImage, 14);
        sViewsWithIds.put(R.id.wPaymentSource, 15);
    }
    // views
    @NonNull
    private final ConstraintLayout root;
    // listeners
    @Nullable
    private RequestPayerSliderListener sliderListener;

    public RequestPayerBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 is the slot count: the root, nine bound views and the six id-only views above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private RequestPayerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the number of observable local fields, slots 0 to 3, which
        // updateLiveDataRegistration and onFieldChange use for loading, paymentData, receipt and
        // canConfirm in that order.
        super(bindingComponent, root, 4
            , (androidx.constraintlayout.widget.Group) bindings[8]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[5]
            , (dk.lorbelio.p2p.widget.progress.LoadingView) bindings[9]
            , (dk.lorbelio.p2p.feature.component.receipt.ReceiptPrinter) bindings[11]
            , (dk.lorbelio.p2p.feature.component.slider.Slider) bindings[7]
            , (android.widget.ScrollView) bindings[10]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (androidx.emoji.widget.EmojiAppCompatTextView) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.widget.FrameLayout) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            );
        this.group.setTag(null);
        this.imageThree.setTag(null);
        this.loadingView.setTag(null);
        // The root ConstraintLayout stays in this class only and is not handed to the parent.
        this.root = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.root.setTag(null);
        this.slider.setTag(null);
        this.textOne.setTag(null);
        this.textTwo.setTag(null);
        this.textThree.setTag(null);
        this.emojiText.setTag(null);
        this.containerOne.setTag(null);
        setRootTag(root);
        // The first pass runs with only bit 0x20 set, and every group mask in executeBindings
        // includes it, so every bound view is written once.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x20 stands for a full refresh; it replaces any pending bits because every
                // group mask already covers it.
                mDirtyFlags = 0x20L;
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (176 == variableId) {
            setViewModel((dk.lorbelio.p2p.feature.request.ui.requestpayer.RequestPayerConfirmViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable dk.lorbelio.p2p.feature.request.ui.requestpayer.RequestPayerConfirmViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x10 marks a new view model; the masks that include it re-read every LiveData
            // and rebuild the slider listener.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(176);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration in executeBindings;
        // returning true makes the base class schedule a rebind, and false ignores the event.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelLoading((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelPaymentData((androidx.lifecycle.MutableLiveData<RequestPaymentData>) object, fieldId);
            case 2 :
                return onChangeViewModelReceipt((androidx.lifecycle.MutableLiveData<RequestReceipt>) object, fieldId);
            case 3 :
                return onChangeViewModelReady((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelLoading(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelLoading, int fieldId) {
        // LiveData changes arrive with fieldId 0, so any change in loading sets bit 0x1.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPaymentData(androidx.lifecycle.MutableLiveData<RequestPaymentData> ViewModelPaymentData, int fieldId) {
        // Marks paymentData with bit 0x2, which drives only the image and the four texts.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelReceipt(androidx.lifecycle.MutableLiveData<RequestReceipt> ViewModelReceipt, int fieldId) {
        // Marks receipt with bit 0x4.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelReady(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelReady, int fieldId) {
        // Marks canConfirm with bit 0x8, which reaches only the container's visibility.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are copied and cleared under the lock, so a change that arrives during the pass
        // sets a fresh bit and starts another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each local starts as null or false, and that is what the views receive when the view
        // model, a LiveData or its value is missing.
        boolean viewModelReceiptReceiptNull = false;
        boolean viewModelLoadingNotGetValue = false;
        java.lang.Boolean viewModelLoadingGetValue = null;
        java.lang.String viewModelPaymentDataGetValueRequesterUserName = null;
        LiveData<RequestReceipt> viewModelReceipt = null;
        java.lang.String viewModelPaymentDataGetValueImageId = null;
        boolean viewModelPaymentDataGetValueImageIdIsEmpty = false;
        boolean viewModelPaymentDataGetValueImageIdNotEmpty = false;
        LiveData<RequestPaymentData> viewModelPaymentData = null;
        LiveData<java.lang.Boolean> viewModelLoading = null;
        RequestPayerSliderListener viewModelSliderListener = null;
        java.lang.Boolean viewModelReadyGetValue = null;
        RequestPaymentData viewModelPaymentDataGetValue = null;
        RequestReceipt viewModelReceiptGetValue = null;
        boolean viewModelLoadingNotGetValueViewModelReceiptReceiptNull = false;
        Alias viewModelPaymentDataGetValueAlias = null;
        java.lang.String viewModelPaymentDataGetValueAliasFormatted = null;
        BigDecimal viewModelPaymentDataGetValueAmount = null;
        BigDecimal viewModelPaymentDataGetValueAmountAbs = null;
        java.lang.String viewModelPaymentDataGetValueAmountAbsValueToString = null;
        java.lang.String viewModelPaymentDataGetValueMessage = null;
        LiveData<java.lang.Boolean> viewModelReady = null;
        boolean viewModelReadyGetValueViewModelLoadingNotGetValueViewModelReceiptReceiptNull = false;

        dk.lorbelio.p2p.feature.request.ui.requestpayer.RequestPayerConfirmViewModel viewModel = RequestPayerBinding.this.viewModel;
        // 0x3f covers all six source bits; the derived bits 0x40 to 0x200 are added only inside
        // this block.
        if ((dirtyFlags & 0x3fL) != 0) {


            // 0x3d is every source bit except paymentData (0x2), because payment data takes no
            // part in the loading, receipt and canConfirm chain.
            if ((dirtyFlags & 0x3dL) != 0) {
                if (viewModel != null) {
                    // read viewModel.loading
                    viewModelLoading = viewModel.getLoading();
                }
                // Registering on slot 0 makes later loading changes reach onFieldChange; a null
                // LiveData leaves that slot without an observer.
                updateLiveDataRegistration(0, viewModelLoading);


                if (viewModelLoading != null) {
                    // read viewModel.loading.getValue()
                    viewModelLoadingGetValue = viewModelLoading.getValue();
                }


                // read viewModel.loading.getValue() != true
                viewModelLoadingNotGetValue = !androidx.databinding.ViewDataBinding.safeUnbox(viewModelLoadingGetValue);
            // safeUnbox turns a null Boolean into false, so a missing loading value counts as not
            // loading. Bit 0x200 then lets receipt be read below, and 0x100 records that the chain
            // stops: loading true gives 0x100 and receipt is never touched.
            if((dirtyFlags & 0x3dL) != 0) {
                if(viewModelLoadingNotGetValue) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
            }
            // The listener depends only on the view model, so it is rebuilt only for a new view
            // model or a full refresh.
            if ((dirtyFlags & 0x30L) != 0) {


                    // One listener object is created on first use and then reused; setValue only
                    // changes the view model it forwards to.
                    if (viewModel != null) {
                        // slider listener bound to viewModel.makePayment()
                        viewModelSliderListener = (((sliderListener == null) ? (sliderListener = new RequestPayerSliderListener()) : sliderListener)).setValue(viewModel);
                    }



            }
            // 0x32 means paymentData changed, the view model changed, or a full refresh is
            // running.
            if ((dirtyFlags & 0x32L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.paymentData
                        viewModelPaymentData = viewModel.getPaymentData();
                    }
                    updateLiveDataRegistration(1, viewModelPaymentData);


                    if (viewModelPaymentData != null) {
                        // read viewModel.paymentData.getValue()
                        viewModelPaymentDataGetValue = viewModelPaymentData.getValue();
                    }


                    // With no payment data value, all five fields stay null, so every text is set
                    // to null.
                    if (viewModelPaymentDataGetValue != null) {
                        // read viewModel.paymentData.getValue().getAlias()
                        viewModelPaymentDataGetValueAlias = viewModelPaymentDataGetValue.getAlias();
                        // read viewModel.paymentData.getValue().getImageId()
                        viewModelPaymentDataGetValueImageId = viewModelPaymentDataGetValue.getImageId();
                        // read viewModel.paymentData.getValue().getRequesterUserName()
                        viewModelPaymentDataGetValueRequesterUserName = viewModelPaymentDataGetValue.getRequesterUserName();
                        // read viewModel.paymentData.getValue().getAmount()
                        viewModelPaymentDataGetValueAmount = viewModelPaymentDataGetValue.getAmount();
                        // read viewModel.paymentData.getValue().getMessage()
                        viewModelPaymentDataGetValueMessage = viewModelPaymentDataGetValue.getMessage();
                    }


                    if (viewModelPaymentDataGetValueAlias != null) {
                        // read viewModel.paymentData.getValue().getAlias().getFormatted()
                        viewModelPaymentDataGetValueAliasFormatted = viewModelPaymentDataGetValueAlias.getFormatted();
                    }


                    // isEmpty true is negated below into a false flag, which hides the image view.
                    if (viewModelPaymentDataGetValueImageId != null) {
                        // read viewModel.paymentData.getValue().getImageId().isEmpty()
                        viewModelPaymentDataGetValueImageIdIsEmpty = viewModelPaymentDataGetValueImageId.isEmpty();
                    }


                    // abs drops the sign before formatting; for example, an amount of -150.00 is
                    // formatted from 150.00.
                    if (viewModelPaymentDataGetValueAmount != null) {
                        // read viewModel.paymentData.getValue().getAmount().abs()
                        viewModelPaymentDataGetValueAmountAbs = viewModelPaymentDataGetValueAmount.abs();
                    }


                    // read !viewModel.paymentData.getValue().getImageId().isEmpty()
                    viewModelPaymentDataGetValueImageIdNotEmpty = !viewModelPaymentDataGetValueImageIdIsEmpty;
                    // formatted absolute amount, also for a missing amount
                    viewModelPaymentDataGetValueAmountAbsValueToString = DateAmountFormatter.formatAmountWithCurrency(viewModelPaymentDataGetValueAmountAbs);
            }
            // 0x200 is set only by the loading step above, so receipt is read and observed only
            // when loading is not true.
            if ((dirtyFlags & 0x200L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.receipt
                        viewModelReceipt = viewModel.getReceipt();
                    }
                    updateLiveDataRegistration(2, viewModelReceipt);


                    if (viewModelReceipt != null) {
                        // read viewModel.receipt.getValue()
                        viewModelReceiptGetValue = viewModelReceipt.getValue();
                    }


                    // read viewModel.receipt.getValue() == null
                    viewModelReceiptReceiptNull = ((viewModelReceiptGetValue) == (null));
            }
            // When loading is true the receipt read was skipped, and the ternary yields false
            // without using the stale receipt flag.
            if ((dirtyFlags & 0x3dL) != 0) {
                // read !viewModel.loading.getValue() && viewModel.receipt.getValue() == null
                viewModelLoadingNotGetValueViewModelReceiptReceiptNull = viewModelLoadingNotGetValue ? viewModelReceiptReceiptNull : false;
            // 0x80 lets canConfirm be read in the next step; 0x40 records that the chain stops at
            // this point.
            if((dirtyFlags & 0x3dL) != 0) {
                if(viewModelLoadingNotGetValueViewModelReceiptReceiptNull) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            }
            // canConfirm is read and registered on slot 3 only when loading is not true and there
            // is no receipt.
            if ((dirtyFlags & 0x80L) != 0) {
                if (viewModel != null) {
                    // read viewModel.canConfirm
                    viewModelReady = viewModel.getCanConfirm();
                }
                updateLiveDataRegistration(3, viewModelReady);


                if (viewModelReady != null) {
                    // read viewModel.canConfirm.getValue()
                    viewModelReadyGetValue = viewModelReady.getValue();
                }
            }
            // Example: loading false, receipt null and canConfirm true give true; a null
            // canConfirm unboxes to false and hides the container.
            if ((dirtyFlags & 0x3dL) != 0) {
                // read !viewModel.loading.getValue() && viewModel.receipt.getValue() == null && viewModel.canConfirm.getValue()
                viewModelReadyGetValueViewModelLoadingNotGetValueViewModelReceiptReceiptNull = viewModelLoadingNotGetValueViewModelReceiptReceiptNull ? androidx.databinding.ViewDataBinding.safeUnbox(viewModelReadyGetValue) : false;
            }
        }
        // batch finished
        if ((dirtyFlags & 0x35L) != 0) {

            // 0x35 leaves out paymentData and canConfirm, because the group's visibility depends
            // on neither.
            dk.lorbelio.p2p.feature.util.BindingAdapters.setVisible(this.group, viewModelLoadingNotGetValueViewModelReceiptReceiptNull);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            // Both the image URL and the image's visibility come from the same image id.
            dk.lorbelio.p2p.feature.util.BindingAdapters.loadImageUrl(this.imageThree, viewModelPaymentDataGetValueImageId);
            dk.lorbelio.p2p.feature.util.BindingAdapters.setVisible(this.imageThree, viewModelPaymentDataGetValueImageIdNotEmpty);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textOne, viewModelPaymentDataGetValueAmountAbsValueToString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textTwo, viewModelPaymentDataGetValueRequesterUserName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textThree, viewModelPaymentDataGetValueAliasFormatted);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.emojiText, viewModelPaymentDataGetValueMessage);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            // The raw Boolean is passed here, unlike the unboxed chain, so a null loading value
            // reaches setVisible as null.
            dk.lorbelio.p2p.feature.util.BindingAdapters.setVisible(this.loadingView, viewModelLoadingGetValue);
        }
        if ((dirtyFlags & 0x30L) != 0) {

            // When there is no view model this sets a null listener, so any earlier listener is
            // detached.
            this.slider.setSliderListener(viewModelSliderListener);
        }
        if ((dirtyFlags & 0x3dL) != 0) {

            // 0x3d includes canConfirm, so of all the views only this container updates when
            // canConfirm alone changes.
            dk.lorbelio.p2p.feature.util.BindingAdapters.setVisible(this.containerOne, viewModelReadyGetValueViewModelLoadingNotGetValueViewModelReceiptReceiptNull);
        }
    }
    // Listener Stub Implementations
    public static class RequestPayerSliderListener implements SliderChangeListener {
        /**
         * Holds the view model that slider updates are forwarded to; it is set through setValue
         * during each view-model pass.
         */
        private RequestPayerConfirmViewModel value;
        @Override
        public void onSliderUpdated() {
            this.value.makePayment();
        }
        public RequestPayerSliderListener setValue(RequestPayerConfirmViewModel value) {
            this.value = value;
            // Returning null for a null view model leaves the slider with no listener instead of
            // one that points at nothing.
            return value == null ? null : this;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.loading
        flag 1 (0x2L): viewModel.paymentData
        flag 2 (0x4L): viewModel.receipt
        flag 3 (0x8L): viewModel.canConfirm
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
        flag 6 (0x40L): !viewModel.loading.getValue() && viewModel.receipt.getValue() == null is false
        flag 7 (0x80L): !viewModel.loading.getValue() && viewModel.receipt.getValue() == null is true
        flag 8 (0x100L): !viewModel.loading.getValue() is false
        flag 9 (0x200L): !viewModel.loading.getValue() is true
    flag mapping end*/
}
