/*
 * Fills a gift payout receipt from a view model. setPayoutViewModel stores the model, and
 * executeBindings reads two LiveData values from it, a can-save flag and the receipt data, then
 * formats date, amount and giver name into the receipt's views. Both LiveData objects are
 * registered as local fields 0 and 1, so when either emits, onFieldChange sets bit 0x1 or 0x2 and
 * another pass runs. Bit 0x4 marks a new model and 0x8 a full refresh; masks 13 and 14 decide
 * which of the two reads a pass repeats. Taps on noteText and footer reach onPositionClick, which
 * calls showLoading or hideLoading on the current model.
 */
package dk.lorbelio.p2p.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import java.math.BigDecimal;
import java.util.Date;

import dk.lorbelio.mobilepay.R;
import dk.lorbelio.p2p.feature.base.mvvm.BaseReceiptViewModel;
import dk.lorbelio.p2p.feature.gifts.money.receive.payout.self.MoneyGiftPayOutSelfReceiptControlData;
import dk.lorbelio.p2p.feature.gifts.money.receive.payout.self.GiftPayOutSelfReceiptPresenter;
import dk.lorbelio.p2p.feature.util.BindingAdapters;
import dk.lorbelio.p2p.feature.util.BindingAdapters2;
import dk.lorbelio.p2p.feature.util.extensions.StringKt;
import dk.lorbelio.p2p.generated.callback.PositionClickListener;
import dk.lorbelio.p2p.utils.DateAmountFormatter;

public class PayoutReceiptBindingImpl extends PayoutSelfBinding implements PositionClickListener.PositionClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 10–16 are located by view id; the remaining slots of the 17 are not listed here.
        sViewsWithIds.put(R.id.wReceiptTop, 10);
        sViewsWithIds.put(R.id.tvReceiptStatus, 11);
        sViewsWithIds.put(R.id.brBody, 12);
        sViewsWithIds.put(R.id.vDashedLineBg, 13);
        sViewsWithIds.put(R.id.ivDashedLine, 14);
        sViewsWithIds.put(R.id.wReceiptBottom, 15);
        sViewsWithIds.put(R.id.tvTransactionDetailsText, 16);
    }

    /**
     * Slot 0 is not passed to the superclass, so the root ConstraintLayout is held in this class.
     */
    private final ConstraintLayout rootLayout;

    /**
     * Each listener carries this binding as its callback plus the number that onPositionClick
     * switches on: 1 for noteText, 2 for footer.
     */
    private final View.OnClickListener firstClickListener;
    private final View.OnClickListener secondClickListener;
    /**
     * Bits 0x1–0x8 are set by the LiveData callbacks, setPayoutViewModel and invalidateAll; bits
     * 16 and 32 exist only in the local copy inside executeBindings.
     */
    private long dirtyFlags = -1L;

    public PayoutReceiptBindingImpl(@Nullable DataBindingComponent bindingComponent,
                                    @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }

    private PayoutReceiptBindingImpl(DataBindingComponent bindingComponent, View root,
                                     Object[] bindings) {
        // The 2 reserves two local field ids for observed objects, used by
        // updateLiveDataRegistration(0, …) and (1, …) in executeBindings.
        super(bindingComponent, root, 2
              , (androidx.constraintlayout.widget.Barrier) bindings[12]
              , (android.widget.ImageView) bindings[14]
              , (com.makeramen.roundedimageview.RoundedImageView) bindings[3]
              , (android.widget.TextView) bindings[6]
              , (android.widget.TextView) bindings[2]
              , (android.widget.TextView) bindings[5]
              , (android.widget.TextView) bindings[4]
              , (android.widget.TextView) bindings[11]
              , (android.widget.TextView) bindings[7]
              , (android.widget.TextView) bindings[9]
              , (android.widget.TextView) bindings[16]
              , (android.view.View) bindings[13]
              , (android.view.View) bindings[1]
              , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
              , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
              , (android.widget.LinearLayout) bindings[8]
        );
        this.roundedAvatar.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.amountText.setTag(null);
        this.dateText.setTag(null);
        this.noteText.setTag(null);
        this.referenceText.setTag(null);
        this.separator.setTag(null);
        this.footer.setTag(null);
        setRootTag(root);
        // listeners
        this.firstClickListener = new PositionClickListener(this, 1);
        // Listeners are created before invalidateAll so they already exist when the first pass,
        // which carries bit 8, attaches them.
        this.secondClickListener = new PositionClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 8 lies inside masks 15, 13, 14 and 8, so a full refresh rereads both LiveData values
            // and reattaches the click listeners.
            dirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 for the can-save
        // LiveData, 1 for the receipt data.
        switch (localFieldId) {
            case 0:
                return onFlagChanged((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1:
                return onPayoutChanged((androidx.lifecycle.MutableLiveData<MoneyGiftPayOutSelfReceiptControlData>) object, fieldId);
        }
        return false;
    }

    private boolean onFlagChanged(androidx.lifecycle.MutableLiveData<java.lang.Boolean> LiveDataObject, int fieldId) {
        // Only fieldId 0 sets bit 0x1; returning true makes the base class schedule a rebind,
        // while false leaves the change ignored.
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onPayoutChanged(androidx.lifecycle.MutableLiveData<MoneyGiftPayOutSelfReceiptControlData> LiveDataObject, int fieldId) {
        switch (fieldId) {
            // Same pattern for the receipt LiveData: fieldId 0 sets bit 0x2, which lies in masks
            // 14 and 15 but not 13, so the can-save read is skipped on that pass.
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Other ids return false and change nothing; a value of another type throws
        // ClassCastException at the cast.
        if (176 == variableId) {
            setPayoutViewModel((GiftPayOutSelfReceiptPresenter) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setPayoutViewModel(@Nullable GiftPayOutSelfReceiptPresenter PayoutViewModel) {
        // A new model sets bit 0x4, which is in both masks 13 and 14, so the next pass registers
        // local fields 0 and 1 against the new model's LiveData objects.
        this.viewModel = PayoutViewModel;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(176);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Each local stays null or false unless its mask is hit, so a pass with only the can-save
        // bit leaves the receipt views untouched.
        Boolean baseReceiptViewModelGetCanSave = null;
        MoneyGiftPayOutSelfReceiptControlData baseReceiptViewModelGetConfirmReceiptDataGetValue = null;
        LiveData<MoneyGiftPayOutSelfReceiptControlData> baseReceiptViewModelGetConfirmReceiptData = null;
        LiveData<Boolean> baseReceiptViewModelGetCanSave1 = null;
        Date giftPayOutSelfReceiptDataGetDate = null;
        String truncatedGiverName = null;
        BigDecimal giftPayOutSelfReceiptDataGetAmount = null;
        String dateAmountFormatterModelFormatAmountWithCurrency = null;
        String baseReceiptViewModelGetName = null;
        String dateAmountFormatterModelFormatDateAndTimeSeparated = null;
        String giftPayOutSelfReceiptDataGetGiverProfileId = null;
        String giftPayOutSelfReceiptDataGetId = null;
        String giftPayOutSelfReceiptDataGetGiverAlias = null;
        String giftPayOutSelfReceiptDataGetGiverName = null;
        boolean baseReceiptViewModelGetNameInstanceOfString = false;

        long dirtyFlags = 0;
        // Snapshot and clear under the lock; a LiveData emission during the pass sets its bit
        // again for the next pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        BaseReceiptViewModel viewModel = this.viewModel;
        if ((dirtyFlags & 15) != 0) {
            // Mask 13 is 0x1|0x4|0x8: a can-save emission, a new model or a full refresh.
            if ((dirtyFlags & 13) != 0) {
                {
                    // read baseReceiptViewModel.getCanSave()
                    baseReceiptViewModelGetCanSave1 = viewModel != null ? viewModel.getCanSave() : null;
                    // Registration ties this LiveData to local field 0 so its later changes reach
                    // onFlagChanged; with a null model, null is registered.
                    updateLiveDataRegistration(0, baseReceiptViewModelGetCanSave1);
                    // read baseReceiptViewModel.getCanSave().getValue()
                    baseReceiptViewModelGetCanSave = baseReceiptViewModelGetCanSave1 != null ? baseReceiptViewModelGetCanSave1.getValue() : null;
                }
            }
            // Mask 14 is 0x2|0x4|0x8: a receipt-data emission, a new model or a full refresh.
            if ((dirtyFlags & 14) != 0) {
                {
                    // read baseReceiptViewModel.getConfirmReceiptData()
                    baseReceiptViewModelGetConfirmReceiptData = viewModel != null ? viewModel.getConfirmReceiptData() : null;
                    updateLiveDataRegistration(1, baseReceiptViewModelGetConfirmReceiptData);
                    // read baseReceiptViewModel.getConfirmReceiptData().getValue()
                    baseReceiptViewModelGetConfirmReceiptDataGetValue = baseReceiptViewModelGetConfirmReceiptData != null ? baseReceiptViewModelGetConfirmReceiptData.getValue() : null;
                    // With no receipt value yet, all six fields stay null and the views below are
                    // still written with those nulls.
                    if (baseReceiptViewModelGetConfirmReceiptDataGetValue != null) {
                        // read giftPayOutSelfReceiptData.getGiverProfileId()
                        giftPayOutSelfReceiptDataGetGiverProfileId = baseReceiptViewModelGetConfirmReceiptDataGetValue.getGiverProfileId();
                        // read giftPayOutSelfReceiptData.getId()
                        giftPayOutSelfReceiptDataGetId = baseReceiptViewModelGetConfirmReceiptDataGetValue.getId();
                        // read giftPayOutSelfReceiptData.getGiverAlias()
                        giftPayOutSelfReceiptDataGetGiverAlias = baseReceiptViewModelGetConfirmReceiptDataGetValue.getGiverAlias();
                        // read giftPayOutSelfReceiptData.getDate()
                        giftPayOutSelfReceiptDataGetDate = baseReceiptViewModelGetConfirmReceiptDataGetValue.getDate();
                        // read giftPayOutSelfReceiptData.getGiverName()
                        giftPayOutSelfReceiptDataGetGiverName = baseReceiptViewModelGetConfirmReceiptDataGetValue.getGiverName();
                        // read giftPayOutSelfReceiptData.getAmount()
                        giftPayOutSelfReceiptDataGetAmount = baseReceiptViewModelGetConfirmReceiptDataGetValue.getAmount();
                    }

                    // From here on the code runs even without a receipt value: the date is
                    // formatted, the name checked, and the amount made non-negative with abs
                    // before formatting, so -150.00 and 150.00 both format from 150.00.
                    dateAmountFormatterModelFormatDateAndTimeSeparated = DateAmountFormatter.formatDateAndTimeSeparated(giftPayOutSelfReceiptDataGetDate, "\u00b7");
                    // read giftPayOutSelfReceiptData.getGiverName() instanceof String
                    baseReceiptViewModelGetNameInstanceOfString = giftPayOutSelfReceiptDataGetGiverName instanceof String;
                    // The name is declared String, so the instanceof test is true exactly when it
                    // is non-null; bit 32 (present) or 16 (absent) is set only on the local copy
                    // and decides whether truncate runs.
                    if ((dirtyFlags & 14) != 0) {
                        if (baseReceiptViewModelGetNameInstanceOfString) {
                            dirtyFlags |= 32;
                        } else {
                            dirtyFlags |= 16;
                        }
                    }

                    // read (giftPayOutSelfReceiptData.getAmount()).abs()
                    giftPayOutSelfReceiptDataGetAmount = giftPayOutSelfReceiptDataGetAmount != null ? giftPayOutSelfReceiptDataGetAmount.abs() : null;
                    // read dateAmountFormatter.formatAmountWithCurrency((giftPayOutSelfReceiptData.getAmount()).abs())
                    dateAmountFormatterModelFormatAmountWithCurrency = DateAmountFormatter.formatAmountWithCurrency(giftPayOutSelfReceiptDataGetAmount);
                }
            }
        }
        // Example: a giver name of "Anna" sets bit 32 and is passed to truncate with limit 30; a
        // null name sets bit 16, skips truncate, and the null name itself is used below.
        if ((dirtyFlags & 32) != 0) {
            truncatedGiverName = StringKt.truncate(giftPayOutSelfReceiptDataGetGiverName, 30);
        }
        if ((dirtyFlags & 14) != 0) {
            // the giver name is shortened to 30 characters when present
            baseReceiptViewModelGetName = baseReceiptViewModelGetNameInstanceOfString ? truncatedGiverName : giftPayOutSelfReceiptDataGetGiverName;
        }
        if ((dirtyFlags & 14) != 0) {
            // In this block the avatar gets profile id, alias and name; titleText the formatted
            // date; subtitleText the formatted amount; amountText the alias; dateText the possibly
            // truncated name; referenceText the receipt id.
            BindingAdapters.loadPlaceholderImage(this.roundedAvatar, null, giftPayOutSelfReceiptDataGetGiverProfileId, giftPayOutSelfReceiptDataGetGiverAlias, giftPayOutSelfReceiptDataGetGiverName);
            TextViewBindingAdapter.setText(this.titleText, dateAmountFormatterModelFormatDateAndTimeSeparated);
            TextViewBindingAdapter.setText(this.subtitleText, dateAmountFormatterModelFormatAmountWithCurrency);
            TextViewBindingAdapter.setText(this.amountText, giftPayOutSelfReceiptDataGetGiverAlias);
            BindingAdapters.setTextFromAny(this.dateText, baseReceiptViewModelGetName);
            BindingAdapters2.setPaymentIdText(this.referenceText, giftPayOutSelfReceiptDataGetId);
        }
        // Bit 8 comes only from invalidateAll, so the listeners are reattached on a full refresh
        // and not on each data change.
        if ((dirtyFlags & 8) != 0) {
            this.noteText.setOnClickListener(firstClickListener);
            this.footer.setOnClickListener(secondClickListener);
        }
        if ((dirtyFlags & 13) != 0) {
            // The Boolean is null when there is no model or no value yet, and is handed to
            // setVisibility as it is.
            BindingAdapters.setVisibility(this.separator, baseReceiptViewModelGetCanSave);
        }
    }

    @Override
    public final void onPositionClick(int position, android.view.View callbackArg_0) {

        // The model is read when the tap happens, not at bind time, so a model set later is used;
        // with no model the tap does nothing.
        switch (position) {
            // Position 1 comes from firstClickListener on noteText.
            case 1: {
                // baseReceiptViewModel != null
                boolean baseReceiptViewModelJavaLangObjectNull = false;
                // baseReceiptViewModel
                BaseReceiptViewModel baseReceiptViewModel = viewModel;


                baseReceiptViewModelJavaLangObjectNull = (baseReceiptViewModel) != (null);
                if (baseReceiptViewModelJavaLangObjectNull) {


                    baseReceiptViewModel.showLoading();
                }
                break;
            }
            // Position 2 comes from secondClickListener on footer.
            case 2: {
                // baseReceiptViewModel != null
                boolean baseReceiptViewModelJavaLangObjectNull = false;
                // baseReceiptViewModel
                BaseReceiptViewModel baseReceiptViewModel = viewModel;


                baseReceiptViewModelJavaLangObjectNull = (baseReceiptViewModel) != (null);
                if (baseReceiptViewModelJavaLangObjectNull) {


                    baseReceiptViewModel.hideLoading();
                }
                break;
            }
        }
    }
}
