/*
 * Binds a pay-in confirmation screen to a BoxPayInConfirmViewModel. setVariable() or
 * setPayInModel() stores the model, marks it dirty and asks for a rebind, which later runs
 * executeBindings(). That pass reads the model's LiveData values and registers each one in a
 * local-field slot, so a later value change comes back through onFieldChange(), which sets that
 * slot's bit and returns true to request another pass. Bit masks choose which sections are
 * recomputed and which views are written: the title and the two included bindings, the message
 * component's enabled state, the visibility of the content group and the loading view, and the
 * slider listener. Both included bindings share this binding's lifecycle owner and pending state,
 * and they are executed at the end of every pass.
 */
package dk.lorbelio.p2p.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import dk.lorbelio.p2p.feature.util.BindingAdapters;

import com.galbeto.design.component.message.MessageComponent;

import dk.lorbelio.p2p.feature.base.customview.expandableconstraintlayout.ExpandableConstraintLayout;
import dk.lorbelio.p2p.feature.box.model.ConfirmPayInData;
import dk.lorbelio.p2p.feature.component.receipt.ReceiptPrinter;
import dk.lorbelio.p2p.feature.component.slider.Slider;
import dk.lorbelio.p2p.feature.component.slider.SliderChangeListener;
import dk.lorbelio.p2p.feature.money.send.box.payin.BoxPayInConfirmViewModel;
import dk.lorbelio.p2p.utils.DateAmountFormatter;
import dk.lorbelio.p2p.widget.progress.LoadingView;

import java.math.BigDecimal;

public class ConfirmPayInBinding extends PayinBinding  {

    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    private static final SparseIntArray VIEW_ID_MAP;

    static {
        // Thirteen binding slots. The included layouts inside the view in slot 1 go into slots 7
        // and 8, and the ids in VIEW_ID_MAP fill slots 9 to 12. The constructor casts each slot to
        // its view type.
        INCLUDES = new ViewDataBinding.IncludedLayouts(13);
        INCLUDES.setIncludes(1,
                new String[]{"view_box_details", "view_box_owner_details"},
                new int[]{7, 8},
                new int[]{dk.lorbelio.mobilepay.R.layout.view_box_details,
                        dk.lorbelio.mobilepay.R.layout.view_box_owner_details});
        VIEW_ID_MAP = new SparseIntArray();
        VIEW_ID_MAP.put(dk.lorbelio.mobilepay.R.id.root, 9);
        VIEW_ID_MAP.put(dk.lorbelio.mobilepay.R.id.sv_printer, 10);
        VIEW_ID_MAP.put(dk.lorbelio.mobilepay.R.id.rp_receipt, 11);
        VIEW_ID_MAP.put(dk.lorbelio.mobilepay.R.id.wPaymentSource, 12);
    }

    /**
     * One listener instance is kept for the binding's lifetime and rebound to each new model
     * instead of being recreated.
     */
    private PayInSliderListener sliderListener;
    /**
     * Bits 0x1 to 0x20 are the six local fields in K's order, 0x40 a new model and 0x80 a full
     * rebind. 0x100 and 0x200 are set only inside executeBindings() to record the loading branch.
     */
    private long dirtyFlags = -1L;

    public ConfirmPayInBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(
                bindingComponent, root, mapBindings(
                        bindingComponent, root, 13, INCLUDES, VIEW_ID_MAP
                )
        );
    }

    private ConfirmPayInBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] objects) {
        // Six local fields, matching the six onFieldChange() cases, each of which sets bit 1 << n
        // for its case n.
        super(
                bindingComponent, root, 6, (MessageComponent) objects[4], (Group) objects[6],
                (LoadingView) objects[3],
                (NestedScrollView) objects[9],
                (ReceiptPrinter) objects[11],
                (Slider) objects[5], (ScrollView) objects[10],
                (TextView) objects[2],
                (TextValuesBinding) objects[7],
                (RoundedImageTextBinding) objects[8],
                (CoordinatorLayout) objects[0],
                (ExpandableConstraintLayout) objects[1], (FrameLayout) objects[12]
        );
        // Clears the tags that mapBindings() used to locate these views.
        this.messageComponent.setTag(null);
        this.contentGroup.setTag(null);
        this.loadingView.setTag(null);
        this.slider.setTag(null);
        this.titleText.setTag(null);
        // Attaches each included binding to this one so that it follows this binding's rebinds.
        this.setContainedBinding(this.leftInclude);
        this.setContainedBinding(this.rightInclude);
        this.coordinatorLayout.setTag(null);
        this.expandableLayout.setTag(null);
        this.setRootTag(root);
        // Runs last, so the first pass covers every section, including the 0x80-only static texts.
        this.invalidateAll();
    }

    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 176 is the same id that setPayInModel() passes to notifyPropertyChanged(). Any other id
        // returns false.
        if (176 == variableId) {
            this.setPayInModel((BoxPayInConfirmViewModel) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    public void setPayInModel(BoxPayInConfirmViewModel payInModel) {
        this.payinModel = payInModel;
        synchronized (this) {
            // 64 is 0x40. It lies in every mask in executeBindings() except 128, so a new model recomputes every
            // value section.
            this.dirtyFlags |= 64L;
        }

        // Notifies observers of the variable before scheduling the rebind that will apply the new
        // model.
        this.notifyPropertyChanged(176);
        super.requestRebind();
    }

    protected void executeBindings() {
        long dirtyFlags;
        PayInSliderListener sliderListener = null;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // Takes the pending bits and clears them under the lock. A change that arrives during
            // this pass sets fresh bits and leads to another pass instead of being lost.
            this.dirtyFlags = 0L;
        }

        BoxPayInConfirmViewModel payInModel = this.payinModel;
        String ownerUserName = null;
        String ownerUserAlias = null;
        String receiverOccasionAlias = null;
        String receiverOccasionImageUrl = null;
        String receiverOccasionName = null;
        String titleAmount = null;
        boolean contentLoadedValue = false;
        boolean sendEnabled = false;
        // Left as a boxed value that can be null, because it is passed as is to the loading view's
        // visibility adapter.
        Boolean loadingValue = null;
        boolean detailsEnabled = false;
        boolean showDetailsValue = false;
        boolean showDetailsLoading = false;

        // 235 is 0x80|0x40|0x20|0x8|0x2|0x1. If only 0x4 or 0x10 is pending, no value is
        // recomputed and only the includes are executed.
        if ((dirtyFlags & 235L) != 0L) {

            // Applies only on a new model or a full rebind (0xC0). With no model, the listener
            // becomes null and the slider is left with no callback.
            if (
                    (dirtyFlags & 192L) != 0L
                            && payInModel != null
            ) {
                if (this.sliderListener == null) {
                    this.sliderListener = new PayInSliderListener();
                }

                sliderListener = this.sliderListener
                        .bindPayInModel(payInModel);
            } else {
                sliderListener = null;
            }

            // 194 is 0xC0|0x2, where 0x2 is the change bit of local field 1, the pay-in data
            // registered below.
            if ((dirtyFlags & 194L) != 0L) {
                LiveData payInDataLiveData = null;

                if (payInModel != null) {
                    payInDataLiveData = payInModel.getConfirmPayInData();
                }

                // Observes this LiveData in slot 1 and replaces any earlier one there. Passing
                // null stops the observation.
                this.updateLiveDataRegistration(1, payInDataLiveData);

                ConfirmPayInData payInData = null;
                if (payInDataLiveData != null) {
                    payInData = (ConfirmPayInData) payInDataLiveData.getValue();
                }

                // With no data yet, every text stays null and the expandable layout is told that
                // its content is not loaded.
                contentLoadedValue = payInData != null;

                BigDecimal amount = null;
                if (payInData != null) {
                    ownerUserAlias = payInData.getOwnerUserAlias();
                    receiverOccasionAlias = payInData.getReceiverOccasionAlias();
                    receiverOccasionImageUrl = payInData.getReceiverOccasionImageUrl();
                    amount = payInData.getAmount();
                    receiverOccasionName = payInData.getReceiverOccasionName();
                    ownerUserName = payInData.getOwnerUserName();
                }

                titleAmount = DateAmountFormatter.formatAmountWithCurrency(amount);
            }

            // 200 is 0xC0|0x8, where 0x8 is local field 3, the confirm-enabled LiveData registered
            // below.
            if ((dirtyFlags & 200L) != 0L) {

                LiveData sendEnabledLiveData = null;
                if (payInModel != null) {
                    sendEnabledLiveData = payInModel.getConfirmEnabled();
                }

                this.updateLiveDataRegistration(3, sendEnabledLiveData);

                Boolean sendEnabledValue = null;
                if (sendEnabledLiveData != null) {
                    sendEnabledValue = (Boolean) sendEnabledLiveData.getValue();
                }

                // safeUnbox turns a missing value into false, so the message component stays
                // disabled until a value arrives.
                sendEnabled = ViewDataBinding.safeUnbox(sendEnabledValue);
            }

            // 225 is 0xC0|0x20|0x1, so a change in the loading value (field 5) or in the
            // payment-confirmed value (field 0) recomputes this branch. For example, loading
            // switching to false sets 0x20, detailsEnabled becomes true and 0x200 is added.
            if ((dirtyFlags & 225L) != 0L) {
                LiveData loadingLiveData = null;

                if (payInModel != null) {
                    loadingLiveData = payInModel.getLoading();
                }

                this.updateLiveDataRegistration(5, loadingLiveData);

                if (loadingLiveData != null) {
                    loadingValue = (Boolean) loadingLiveData.getValue();
                }

                // A null loading value unboxes to false, so detailsEnabled is true until loading
                // is reported.
                detailsEnabled = !ViewDataBinding.safeUnbox(loadingValue);
                if ((dirtyFlags & 225L) != 0L) {
                    if(detailsEnabled) {
                        dirtyFlags |= 512L;
                    } else {
                        dirtyFlags |= 256L;
                    }
                }
            }
        }

        // the payment-confirmed value is only read while not loading
        if ((dirtyFlags & 512L) != 0L) {

            // Reached only when the branch above found the screen not loading. While loading, this
            // slot's registration is left as it was.
            LiveData paymentConfirmedLiveData = null;

            if (payInModel != null) {
                paymentConfirmedLiveData = payInModel.getPaymentConfirmed();
            }

            // Slot 0 has bit 0x1, which is inside mask 225, so a change in payment-confirmed
            // re-runs the loading branch and this read.
            this.updateLiveDataRegistration(0, paymentConfirmedLiveData);

            Boolean paymentConfirmedValue = null;
            if (paymentConfirmedLiveData != null) {
                paymentConfirmedValue = (Boolean) paymentConfirmedLiveData.getValue();
            }

            // The details are shown only while the payment is not confirmed. A null value counts
            // as not confirmed.
            showDetailsValue = !ViewDataBinding.safeUnbox(paymentConfirmedValue);
        }

        if ((dirtyFlags & 225L) != 0L) {
            if(detailsEnabled) {
                // The content group becomes visible only when the screen is not loading and the
                // payment is not confirmed. Otherwise it stays false.
                showDetailsLoading = showDetailsValue;
            }
        }

        if ((dirtyFlags & 200L) != 0L) {
            this.messageComponent.setEnabled(sendEnabled);
        }


        if ((dirtyFlags & 225L) != 0L) {
            BindingAdapters.bindVisibility(this.contentGroup, showDetailsLoading);
        }

        // 224 leaves out 0x1, so a payment-confirmed change updates the content group but not the
        // loading view.
        if ((dirtyFlags & 224L) != 0L) {
            BindingAdapters.bindVisibility(this.loadingView, loadingValue);
        }

        if ((dirtyFlags & 192L) != 0L) {
            // Written only on a new model or a full rebind, so LiveData changes keep the listener
            // that is already installed.
            this.slider.setSliderListener(sliderListener);
        }

        if ((dirtyFlags & 194L) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, titleAmount);
            // The left include receives the receiver fields and the right include the owner
            // fields, each passed to the setter named here.
            this.leftInclude.setTitle(receiverOccasionImageUrl);
            this.leftInclude.setSubtitle(receiverOccasionAlias);
            this.leftInclude.setAmount(receiverOccasionName);
            this.rightInclude.setTitle(ownerUserAlias);
            this.rightInclude.setSubtitle(ownerUserName);
            this.expandableLayout.setContentLoaded(contentLoadedValue);
        }

        // Only invalidateAll() sets 0x80, so these fixed texts and the scroll parent are applied
        // once per full rebind and not on model changes.
        if ((dirtyFlags & 128L) != 0L) {
            this.expandableLayout.setExpandViewText(this.expandableLayout.getResources()
                    .getString(dk.lorbelio.mobilepay.R.string.mpr_oneoff_payment_show_details_text));
            // Points the expandable layout at the view with id root, which maps to the
            // NestedScrollView in slot 9.
            this.expandableLayout.setParentScrollViewId(dk.lorbelio.mobilepay.R.id.root);
            this.expandableLayout.setShrinkViewText(this.expandableLayout.getResources()
                    .getString(dk.lorbelio.mobilepay.R.string.mpr_oneoff_payment_hide_details_text));
        }

        // Runs on every pass whatever the flags, so pending work in either include is flushed
        // along with this binding's own work.
        ViewDataBinding.executeBindingsOn(this.leftInclude);
        ViewDataBinding.executeBindingsOn(this.rightInclude);
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Each case casts the object to the type this binding's slot is meant to hold and
                // marks only that slot's bit.
                return onChangeSendEnabled((androidx.lifecycle.MutableLiveData<Boolean>) object, fieldId);
            case 1:
                return onChangePayInData((androidx.lifecycle.MutableLiveData<ConfirmPayInData>) object, fieldId);
            case 2:
                return onChangeBoxDetails((TextValuesBinding) object, fieldId);
            case 3:
                return onChangeShowDetails((androidx.lifecycle.MutableLiveData<Boolean>) object, fieldId);
            case 4:
                return onChangeOwnerDetails((RoundedImageTextBinding) object, fieldId);
            case 5:
                return onChangeSliderEnabled((androidx.lifecycle.MutableLiveData<Boolean>) object, fieldId);
            default:
                return false;
        }
    }

    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Gives both includes the same owner, so their LiveData observation follows the same
        // lifecycle.
        this.leftInclude.setLifecycleOwner(lifecycleOwner);
        this.rightInclude.setLifecycleOwner(lifecycleOwner);
    }

    private boolean onChangeSendEnabled(androidx.lifecycle.MutableLiveData<Boolean> liveData, int fieldId) {
        // Only fieldId 0 marks the binding dirty. Any other id is ignored and returns false.
        if (fieldId != 0) {
            return false;
        } else {
            synchronized (this) {
                this.dirtyFlags |= 0x1L;
            }
            return true;
        }
    }

    private boolean onChangePayInData(androidx.lifecycle.MutableLiveData<ConfirmPayInData> liveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        } else {
            synchronized (this) {
                this.dirtyFlags |= 0x2L;
            }

            return true;
        }
    }

    private boolean onChangeBoxDetails(TextValuesBinding binding, int fieldId) {
        if (fieldId != 0) {
            return false;
        } else {
            synchronized (this) {
                this.dirtyFlags |= 0x4L;
            }

            return true;
        }
    }

    private boolean onChangeShowDetails(androidx.lifecycle.MutableLiveData<Boolean> liveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        } else {
            synchronized (this) {
                this.dirtyFlags |= 0x8L;
            }
            return true;
        }
    }

    private boolean onChangeOwnerDetails(RoundedImageTextBinding binding, int fieldId) {
        if (fieldId != 0) {
            return false;
        } else {
            synchronized (this) {
                this.dirtyFlags |= 0x10L;
            }
            return true;
        }
    }

    private boolean onChangeSliderEnabled(androidx.lifecycle.MutableLiveData<Boolean> liveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        } else {
            synchronized (this) {
                this.dirtyFlags |= 0x20L;
            }

            return true;
        }
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }

        // Pending work in either include also counts as pending for this binding.
        if (this.leftInclude.hasPendingBindings()) {
            return true;
        } else {
            return this.rightInclude.hasPendingBindings();
        }
    }

    /**
     * Assigns 0x80 rather than OR-ing it, replacing other pending bits. 0x80 lies in every section
     * mask of executeBindings(), and both includes are marked too.
     */
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 0x80L;
        }

        // The includes are invalidated as well, so a full rebind also refreshes their views when
        // executeBindingsOn() runs.
        this.leftInclude.invalidateAll();
        this.rightInclude.invalidateAll();
        super.requestRebind();
    }

    /**
     * Slider callback that forwards a slider update to the bound model's confirmPayment().
     */
    public static class PayInSliderListener implements SliderChangeListener {
        private BoxPayInConfirmViewModel payInModel;

        @Override
        public void onSliderUpdated() {
            // Uses the model from the last bindPayInModel() call. executeBindings() installs this
            // listener only after binding a model that is not null.
            this.payInModel.confirmPayment();
        }

        public PayInSliderListener bindPayInModel(BoxPayInConfirmViewModel payInModel) {
            this.payInModel = payInModel;
            // Returns null for a null model, so the caller can install no listener at all.
            return payInModel == null ? null : this;
        }
    }
}
