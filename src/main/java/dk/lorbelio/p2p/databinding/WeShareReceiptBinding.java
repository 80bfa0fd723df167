/*
 * Binds a WeSharePaymentViewModel to a receipt screen and observes four of its LiveData values.
 * getNotFound, getPaymentWithDetails, getCanConfirm and getLoading occupy registration slots 0 to
 * 3, and a change in one sets dirty bit 0x1, 0x2, 0x4 or 0x8 through onFieldChange. Setting the
 * view model sets 0x10 and invalidateAll sets 0x20. executeBindings checks the combined flags
 * against per-output masks and re-reads and re-registers only the LiveData an output depends on.
 * The payment details fill three texts, canConfirm enables the slider, loading shows the spinner,
 * and the group shows only when neither loading nor not-found is true.
 */
package dk.lorbelio.p2p.databinding;

import dk.lorbelio.p2p.databinding.VisibilityAdapter;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.makeramen.roundedimageview.RoundedImageView;

import dk.lorbelio.mobilepay.R;
import dk.lorbelio.p2p.feature.component.receipt.ReceiptPrinter;
import dk.lorbelio.p2p.feature.component.slider.SliderChangeListener;
import dk.lorbelio.p2p.feature.component.slider.Slider;
import dk.lorbelio.p2p.feature.money.send.weshare.WeSharePaymentViewModel;
import dk.lorbelio.p2p.service.model.PaymentWithDetails;
import dk.lorbelio.p2p.utils.DateAmountFormatter;
import dk.lorbelio.p2p.widget.progress.LoadingView;

import java.math.BigDecimal;

public class WeShareReceiptBinding extends ReceiptScreenBinding{

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The ids with no binding expression fill slots 7 to 13 of the 14-slot array passed to
     * mapBindings.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.root, 7);
        sViewsWithIds.put(R.id.sv_printer, 8);
        sViewsWithIds.put(R.id.rp_receipt, 9);
        sViewsWithIds.put(R.id.sv_content, 10);
        sViewsWithIds.put(R.id.data_frame, 11);
        sViewsWithIds.put(R.id.riv_confirm_merchant_logo, 12);
        sViewsWithIds.put(R.id.wPaymentSource, 13);
    }


    public WeShareReceiptBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }


    private final Group group;
    // we use the dirty flag to form an OR and force data update in the executeBindings method
    private long dirtyFlags = -1;

    private WeShareReceiptBinding(androidx.databinding.DataBindingComponent bindingComponent, View root,
                                   Object[] bindings) {
        // The third argument, 4, is the number of LiveData slots this binding observes, matching
        // the four cases in onFieldChange.
        super(bindingComponent, root, 4
                , (ConstraintLayout) bindings[11]
                , (LoadingView) bindings[4]
                , (RoundedImageView) bindings[12]
                , (ConstraintLayout) bindings[7]
                , (ReceiptPrinter) bindings[9]
                , (Slider) bindings[5]
                , (ScrollView) bindings[10]
                , (ScrollView) bindings[8]
                , (TextView) bindings[1]
                , (TextView) bindings[3]
                , (TextView) bindings[2]
                , (FrameLayout)bindings[13]
                , (CoordinatorLayout) bindings[0]
        );
        this.loadingView.setTag(null);
        this.group = (Group) bindings[6];
        this.group.setTag(null);
        this.amountSlider.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.detailText.setTag(null);
        this.coordinatorLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is inside every output mask (0x30, 0x32, 0x34, 0x38 and 0x39), so an
                // invalidate recomputes every view.
                dirtyFlags = 0x20L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 176 is the id of the view model. Any other id returns false.
        if (176 == variableId) {
            setWeShareViewModel((WeSharePaymentViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setWeShareViewModel(WeSharePaymentViewModel WeShareViewModel) {
        this.mViewModel = WeShareViewModel;
        synchronized(this) {
            // 0x10 is also inside every mask, so a new view model causes every LiveData to be
            // re-read and re-registered against that model's instances.
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(176);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots follow the registrations in executeBindings: 0 is getNotFound, 1
        // getPaymentWithDetails, 2 getConfirmEnabled and 3 getLoading.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelPayment((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelDetails((androidx.lifecycle.MutableLiveData<PaymentWithDetails>) object, fieldId);
            case 2 :
                return onChangeViewModelFlag((LiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeViewModelConfirmed((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelPayment(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelPayment, int fieldId) {
        // Only fieldId 0 counts as a value change. Returning true tells the caller a rebind is
        // needed, and any other id is ignored.
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDetails(androidx.lifecycle.MutableLiveData<PaymentWithDetails> ViewModelDetails, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelFlag(LiveData<java.lang.Boolean> ViewModelFlag, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelConfirmed(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelConfirmed, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        LiveData viewModelConfirmed = null;
        LiveData<java.lang.Boolean> viewModelPayment = null;
        java.lang.Boolean viewModelPaymentCastRead0 = null;
        BigDecimal dataAmount = null;
        boolean viewModelPaymentReceiptEnableModelViewAnimGroupViewVISIBLEViewGONE = false;
        PaymentWithDetails viewModelDetailsReceiptGet = null;
        java.lang.Boolean viewModelConfirmedCastRead0 = null;
        boolean viewModelConfirmedCastRead0XViewModelPaymentReceiptEnableReceipt = false;
        java.lang.String dataAmountWithCurrencyAmount = null;
        java.lang.String dataPayName = null;
        java.lang.String viewModelDetailsReceiptSubtitle = null;
        WeSharePaymentViewModel mViewModel = this.mViewModel;
        LiveData viewModelReceipt = null;
        WeShareSliderListener callbackWeShareSliderListener = null;

        // 0x3f covers the six input bits. Bits 0x40 and 0x80 are set only inside this pass, on the
        // local copy.
        if ((dirtyFlags & 0x3fL) != 0) {
            if ((dirtyFlags & 0x32L) != 0) {
                if (mViewModel != null) {
                    viewModelReceipt = mViewModel.getPaymentWithDetails();
                }
                // Replaces whatever slot 1 observed with this instance, or with nothing when the
                // view model is null.
                updateLiveDataRegistration(1, viewModelReceipt);

                if (viewModelReceipt != null) {
                    viewModelDetailsReceiptGet = (PaymentWithDetails) viewModelReceipt.getValue();
                }


                if (viewModelDetailsReceiptGet != null) {
                    dataAmount = viewModelDetailsReceiptGet.getAmount();
                    dataPayName = viewModelDetailsReceiptGet.getPayName();
                    viewModelDetailsReceiptSubtitle = viewModelDetailsReceiptGet.getMessage();
                }

                // abs drops the sign before formatting, so an amount of -150.00 is shown as
                // 150.00. A missing amount is passed as null.
                dataAmountWithCurrencyAmount = DateAmountFormatter.formatAmountWithCurrency(dataAmount != null ? dataAmount.abs() : null);
            }
            if ((dirtyFlags & 0x34L) != 0) {
                if (mViewModel != null) {
                    viewModelPayment = mViewModel.getCanConfirm();
                }

                updateLiveDataRegistration(2, viewModelPayment);

                if (viewModelPayment != null) {
                    viewModelPaymentCastRead0 = (viewModelPayment.getValue());
                }

                // safeUnbox turns a null value into false, so the slider stays disabled until
                // canConfirm holds true.
                boolean viewModelPaymentReceiptEnableModelViewAnimGroupViewVISIBLEViewGONE1 = ViewDataBinding.safeUnbox(viewModelPaymentCastRead0);
                viewModelPaymentReceiptEnableModelViewAnimGroupViewVISIBLEViewGONE = viewModelPaymentReceiptEnableModelViewAnimGroupViewVISIBLEViewGONE1;
            }
            if ((dirtyFlags & 0x30L) != 0) {
                if (mViewModel != null) {
                    // One listener instance is created lazily and then reused on later passes.
                    callbackWeShareSliderListener = this.sliderListener;
                    if(callbackWeShareSliderListener ==null) {
                        callbackWeShareSliderListener = new WeShareSliderListener();
                        this.sliderListener = callbackWeShareSliderListener;
                    }
                    // bind is reached only with a non-null view model here, so it returns the same
                    // listener.
                    callbackWeShareSliderListener = callbackWeShareSliderListener.bind(mViewModel);
                }
            }
            // 0x39 includes 0x1 because group visibility depends on both the loading flag and
            // getNotFound. A change to either one recomputes it.
            if ((dirtyFlags & 0x39L) != 0) {
                if (mViewModel != null) {
                    viewModelConfirmed = mViewModel.getLoading();
                }

                updateLiveDataRegistration(3, viewModelConfirmed);

                if (viewModelConfirmed != null) {
                    viewModelConfirmedCastRead0 = (java.lang.Boolean) (viewModelConfirmed.getValue());
                }

                // The not-loading value is the negation of safeUnbox. A null loading value
                // therefore counts as not loading, and sets bit 0x80 below.
                boolean viewModelConfirmedCastRead0XViewModelPaymentReceiptEnableReceipt1 = !ViewDataBinding.safeUnbox(viewModelConfirmedCastRead0);
                viewModelConfirmedCastRead0XViewModelPaymentReceiptEnableReceipt = viewModelConfirmedCastRead0XViewModelPaymentReceiptEnableReceipt1;


                if ((dirtyFlags & 0x39) != 0) {
                    // 0x80 means "not loading", the only case in which getNotFound is read.
                    if (viewModelConfirmedCastRead0XViewModelPaymentReceiptEnableReceipt) {
                        dirtyFlags |= 0x80;
                    } else {
                        dirtyFlags |= 0x40;
                    }
                }
            }
        }

		LiveData viewModelFlag = null;
        boolean viewModelFlagGetXViewModelConfirmedCastRead0XViewModelPaymentReceiptEnable = false;
		java.lang.Boolean viewModelFlagGet = null;
		boolean viewModelFlagGetXViewModelConfirmedCastRead0XViewModelPaymentReceiptEnableButtonGONEViewVI = false;
        // only read when the loading flag is off
        if ((dirtyFlags & 0x80) != 0) {
            if (mViewModel != null) {
                viewModelFlag = mViewModel.getNotFound();
            }

            // Slot 0 is re-registered only on a pass where loading is off.
            updateLiveDataRegistration(0, viewModelFlag);


            if (viewModelFlag != null) {
                viewModelFlagGet = (java.lang.Boolean) viewModelFlag.getValue();
            }
            // A null not-found value unboxes to false, so it counts as found.
            boolean viewModelFlagGetXViewModelConfirmedCastRead0XViewModelPaymentReceiptEnable1 = !ViewDataBinding.safeUnbox(viewModelFlagGet);
            viewModelFlagGetXViewModelConfirmedCastRead0XViewModelPaymentReceiptEnable = viewModelFlagGetXViewModelConfirmedCastRead0XViewModelPaymentReceiptEnable1;
        }

        if ((dirtyFlags & 0x39L) != 0) {
            // When loading is true, bit 0x80 is never set and the not-found local stays false, so
            // the group is hidden. When loading is false and notFound is false, the result is true
            // and the group shows. When loading is null and notFound is true, the result is false.
            viewModelFlagGetXViewModelConfirmedCastRead0XViewModelPaymentReceiptEnableButtonGONEViewVI = viewModelFlagGetXViewModelConfirmedCastRead0XViewModelPaymentReceiptEnable && viewModelConfirmedCastRead0XViewModelPaymentReceiptEnableReceipt;
        }
        if ((dirtyFlags & 0x38L) != 0) {
            // Receives the boxed loading value itself, null included.
            VisibilityAdapter.setVisible(this.loadingView, viewModelConfirmedCastRead0);
        }
        if ((dirtyFlags & 0x39L) != 0) {
            VisibilityAdapter.setVisible(this.group, viewModelFlagGetXViewModelConfirmedCastRead0XViewModelPaymentReceiptEnableButtonGONEViewVI);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            // The slider is disabled whenever canConfirm is null or false.
            this.amountSlider.setEnabled(viewModelPaymentReceiptEnableModelViewAnimGroupViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x30L) != 0) {
            // When the view model is null the callback local stays null, and that null is what the
            // slider receives.
            this.amountSlider.setSliderListener(callbackWeShareSliderListener);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            // titleText gets the formatted amount, subtitleText the message and detailText the pay
            // name. The message and pay name are null when no details are present.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, dataAmountWithCurrencyAmount);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, viewModelDetailsReceiptSubtitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.detailText, dataPayName);
        }
    }

    /**
     * Holds one view model and calls its confirm when the slider reports an update. bind stores
     * the value and returns null for a null model, so a slider given its result never holds a
     * listener that would call confirm on null.
     */
    public static class WeShareSliderListener implements SliderChangeListener{
        private WeSharePaymentViewModel value;
        @Override
        public void onSliderUpdated() { this.value.confirm(); }

        public WeShareSliderListener bind(WeSharePaymentViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
    }

    /**
     * Created on the first pass that has a non-null view model, then rebound on each pass that
     * hits mask 0x30.
     */
    private WeShareSliderListener sliderListener;}
