/*
 * Binds a gift purchase receipt screen from two view models, a gift card view model and a purchase
 * receipt view model, which are set as variables. Their LiveData are observed through numbered
 * slots, and each change sets a bit in mDirtyFlags so executeBindings redraws only the views whose
 * inputs changed. Purchase data (sellers, list items) flows into the action and detail included
 * bindings. The receipt view model drives button visibility, the status section texts, the divider
 * background and the formatted date and amount. Four click listeners built in the constructor
 * route back into onPositionClick, which calls the receipt view model.
 */
package dk.lorbelio.p2p.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import com.makeramen.roundedimageview.RoundedImageView;
import com.galbeto.design.component.giftcard.GiftCardComponent;

import dk.lorbelio.p2p.databinding.VisibilityAdapter;
import dk.lorbelio.mobilepay.R;
import dk.lorbelio.p2p.feature.base.mvvm.BaseReceiptViewModel;
import dk.lorbelio.p2p.feature.gifts.model.GiftType;
import dk.lorbelio.p2p.feature.gifts.model.GiftsSeller;
import dk.lorbelio.p2p.feature.gifts.model.PurchaseOverview;
import dk.lorbelio.p2p.feature.gifts.receipt.purchase.PurchaseReceiptViewModel;
import dk.lorbelio.p2p.feature.util.BindingAdapters;
import dk.lorbelio.p2p.utils.DateAmountFormatter;
import app.gift.GiftTransaction;
import giftcard.GiftCardViewModel;

import java.math.BigDecimal;
import java.util.Date;

/**
 * Layout of mDirtyFlags: bits 0x1 to 0x200 follow observed slots 0 to 9 as 1 << slot, 0x400 is
 * setPurchase, 0x800 is setViewModel and 0x1000 is invalidateAll. The bits 0x2000 and 0x4000 are
 * only ever added to the local copy inside executeBindings.
 */
public class GiftReceiptPurchaseBinding extends GiftCardReceiptBinding   implements dk.lorbelio.p2p.generated.callback.PositionClickListener.PositionClickCallback {

    /**
     * Describes which root-array slots hold included layouts and which layout each one inflates;
     * used by mapBindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes;
    /**
     * Maps view ids that have no binding expression to their slot in the mapped array, so the
     * constructor can still fetch them.
     */
    @Nullable
    private static final SparseIntArray viewsWithIds;
    @NonNull
    private final ConstraintLayout rootLayout;
    /**
     * Click listeners carry ids 1 to 4, which onPositionClick switches on; 1 and 2 go to the two
     * buttons, 3 and 4 to the status section.
     */
    @Nullable
    private final android.view.View.OnClickListener callback2Listener;
    @Nullable
    private final android.view.View.OnClickListener callback3Listener;
    @Nullable
    private final android.view.View.OnClickListener callback4Listener;
    @Nullable
    private final android.view.View.OnClickListener callback1Listener;
    /**
     * Pending-change bits; every read and write happens inside synchronized (this).
     */
    private long mDirtyFlags;

    static {
        // 28 is the total slot count and must match the count passed to mapBindings.
        @Nullable ViewDataBinding.IncludedLayouts localIncludedLayouts = new ViewDataBinding.IncludedLayouts(28);
        // The view at slot 1 hosts two includes, stored at slots 13 and 14, which the constructor
        // casts to RecyclerListBinding and GiftsSellerBinding.
        localIncludedLayouts.setIncludes(1, new String[]{"view_purchase_summary_details", "view_gift_receipt_sellers"}, new int[]{13, 14}, new int[]{R.layout.view_purchase_summary_details, R.layout.view_gift_receipt_sellers});
        // The view at slot 12 hosts the include stored at slot 15, later cast to
        // P2bTransactionDetailsBinding.
        localIncludedLayouts.setIncludes(12, new String[]{"view_p2b_receipt_transaction_details"}, new int[]{15}, new int[]{R.layout.view_p2b_receipt_transaction_details});
        includes = localIncludedLayouts;
        // Id-only views occupy slots 16 to 27, after the tagged views and includes.
        @Nullable SparseIntArray localSparseIntArray = new SparseIntArray();
        localSparseIntArray.put(R.id.tvReceiptStatus, 16);
        localSparseIntArray.put(R.id.wIcons, 17);
        localSparseIntArray.put(R.id.ivRecipientAvatar, 18);
        localSparseIntArray.put(R.id.wReceiptReceiver, 19);
        localSparseIntArray.put(R.id.tvRecipientName, 20);
        localSparseIntArray.put(R.id.tvRecipientAlias, 21);
        localSparseIntArray.put(R.id.brBody, 22);
        localSparseIntArray.put(R.id.ivContentDivider, 23);
        localSparseIntArray.put(R.id.ivContentDividerSummaryDetails, 24);
        localSparseIntArray.put(R.id.tvSellersInfoHeader, 25);
        localSparseIntArray.put(R.id.vDashedLineBg, 26);
        localSparseIntArray.put(R.id.ivDashedLine, 27);
        viewsWithIds = localSparseIntArray;
    }

    public GiftReceiptPurchaseBinding(@NonNull androidx.databinding.DataBindingComponent paramDataBindingComponent, @NonNull View paramView) {
        // mapBindings walks the view tree into a 28-element array that the private constructor
        // unpacks by index.
        this(paramDataBindingComponent, paramView, ViewDataBinding.mapBindings(paramDataBindingComponent, paramView, 28, includes, viewsWithIds));
    }

    /**
     * Each onChange handler follows one pattern. A notification with property id 0 sets this
     * slot's bit under the lock and returns true, so the base class schedules a rebind. Any other
     * id is ignored and returns false.
     */
    private boolean onChangeSummaryDetails(P2bTransactionDetailsBinding paramP2bTransactionDetailsBinding, int paramInt) {
        if (paramInt == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1;

            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x80 makes executeBindings reread getGiftSellerLabel and call detailSection.setSeller.
     */
    private boolean onChangeGiftSellerLabel(androidx.lifecycle.MutableLiveData<GiftsSeller> paramLiveData, int paramInt) {
        if (paramInt == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x80;

            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x4 makes executeBindings reread getGiftSeller and call detailSection.setSellerAlt.
     */
    private boolean onChangeGiftSeller(androidx.lifecycle.MutableLiveData<GiftsSeller> paramLiveData, int paramInt) {
        if (paramInt == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x4;

            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x20 refreshes statusSection's primary text from getCardNameText.
     */
    private boolean onChangeRecipientAlias(androidx.lifecycle.MutableLiveData<String> paramLiveData, int paramInt) {
        if (paramInt == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x20;

            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x100 rereads getConfirmReceiptData and redraws every view that depends on the
     * transaction.
     */
    private boolean onChangeReceiptState(androidx.lifecycle.MutableLiveData<GiftTransaction> paramLiveData, int paramInt) {
        if (paramInt == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x100;

            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x200 refreshes statusSection.setShowDetails from isAccountToAccount.
     */
    private boolean onChangeDividerVisible(dk.lorbelio.p2p.feature.base.livedata.NonNullLiveData<Boolean> paramNonNullLiveData, int paramInt) {
        if (paramInt == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x200;

            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x2 refreshes the bottomDivider background from getCanSave.
     */
    private boolean onChangeIsVisible(androidx.lifecycle.MutableLiveData<Boolean> paramLiveData, int paramInt) {
        if (paramInt == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x2;

            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x8 refreshes the status text from getSendBodyText.
     */
    private boolean onChangeCardLabel(androidx.lifecycle.MutableLiveData<String> paramLiveData, int paramInt) {
        if (paramInt == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x8;

            }
            return true;
        }
        return false;
    }

    private boolean onChangeSummaryDetailsBinding(RecyclerListBinding paramRecyclerListBinding, int paramInt) {
        if (paramInt == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x40;

            }
            return true;
        }
        return false;
    }

    private boolean onChangeTransactionDetails(GiftsSellerBinding paramGiftsSellerBinding, int paramInt) {
        if (paramInt == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x10;

            }
            return true;
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        // Only the own flags are read under the lock; the three included bindings are then checked
        // outside it, and any pending child counts as pending here.
        synchronized (this) {
            if (this.mDirtyFlags != 0L)
                return true;
        }
        if (actionSection.hasPendingBindings())
            return true;
        if (detailSection.hasPendingBindings())
            return true;
        if (statusSection.hasPendingBindings())
            return true;
        else
            return false;

    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1000 is part of every mask in executeBindings, so the next pass runs every branch
            // and rebinds every view. The constructor relies on this for the first full bind.
            this.mDirtyFlags = 4096L;

        }
        actionSection.invalidateAll();
        detailSection.invalidateAll();
        statusSection.invalidateAll();
        requestRebind();

    }

    @Override
    protected boolean onFieldChange(int paramInt1, Object paramObject, int paramInt2) {
        // Slot numbers match the updateLiveDataRegistration calls in executeBindings; an unknown
        // slot returns false and changes nothing.
        switch (paramInt1) {
            case 0:
                return onChangeSummaryDetails((P2bTransactionDetailsBinding) paramObject, paramInt2);
            case 1:
                return onChangeIsVisible((androidx.lifecycle.MutableLiveData<Boolean>) paramObject, paramInt2);
            case 2:
                return onChangeGiftSeller((androidx.lifecycle.MutableLiveData<GiftsSeller>) paramObject, paramInt2);
            case 3:
                return onChangeCardLabel((androidx.lifecycle.MutableLiveData<String>) paramObject, paramInt2);
            case 4:
                return onChangeTransactionDetails((GiftsSellerBinding) paramObject, paramInt2);
            case 5:
                return onChangeRecipientAlias((androidx.lifecycle.MutableLiveData<String>) paramObject, paramInt2);
            case 6:
                return onChangeSummaryDetailsBinding((RecyclerListBinding) paramObject, paramInt2);
            case 7:
                return onChangeGiftSellerLabel((androidx.lifecycle.MutableLiveData<GiftsSeller>) paramObject, paramInt2);
            case 8:
                return onChangeReceiptState((androidx.lifecycle.MutableLiveData<GiftTransaction>) paramObject, paramInt2);
            case 9:
                return onChangeDividerVisible((dk.lorbelio.p2p.feature.base.livedata.NonNullLiveData<Boolean>) paramObject, paramInt2);
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner paramLifecycleOwner) {
        // The included bindings get the same owner so that their own LiveData observers follow
        // this screen's lifecycle.
        super.setLifecycleOwner(paramLifecycleOwner);
        actionSection.setLifecycleOwner(paramLifecycleOwner);
        detailSection.setLifecycleOwner(paramLifecycleOwner);
        statusSection.setLifecycleOwner(paramLifecycleOwner);

    }

    @Override
    public boolean setVariable(int paramInt, @Nullable Object paramObject) {
        // Id 134 routes to setPurchase and id 176 to setViewModel; returning false for any other
        // id tells the caller that the variable was not handled.
        if (134 == paramInt) {
            setPurchase((GiftCardViewModel) paramObject);

        } else if (176 == paramInt) {
            setViewModel((PurchaseReceiptViewModel) paramObject);

        } else {
            return false;
        }
        return true;

    }

    @Override
    public final void onPositionClick(int paramInt, android.view.View paramView) {
        @Nullable BaseReceiptViewModel localBaseReceiptViewModel;
        switch (paramInt) {
            case 1:
                localBaseReceiptViewModel = purchaseViewModel;
                if (localBaseReceiptViewModel != null)
                    ((PurchaseReceiptViewModel) localBaseReceiptViewModel).publishCode();
                break;
            case 2:
                localBaseReceiptViewModel = purchaseViewModel;
                if (localBaseReceiptViewModel != null)
                    ((PurchaseReceiptViewModel) localBaseReceiptViewModel).publishVoucherDetails();
                break;
            case 3:
                localBaseReceiptViewModel = purchaseViewModel;
                if (localBaseReceiptViewModel != null)
                    localBaseReceiptViewModel.toggleLoading();
                break;
            case 4:
                localBaseReceiptViewModel = purchaseViewModel;
                if (localBaseReceiptViewModel != null)
                    localBaseReceiptViewModel.toggleLoading();
                break;
        }
    }

    @Override
    protected void executeBindings() {
        long l;
        // Snapshot and clear under the lock, so a change that arrives during binding sets fresh
        // bits for the next pass instead of being wiped.
        synchronized (this) {
            l = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // Fields are read once into locals so that one pass uses a consistent pair of view models.
        @Nullable GiftCardViewModel localGiftCardViewModel = giftCardViewModel;
        @Nullable PurchaseReceiptViewModel localPurchaseReceiptViewModel = purchaseViewModel;

        GiftsSeller giftSellerLabel;
        GiftsSeller giftSeller;
        // 0x1484 is invalidate, setPurchase and the two seller slots. For example, after
        // setViewModel alone l is 0x800, this test fails, and both seller values stay null; they
        // are unused because their own masks also fail.
        if ((0x1484L & l) != 0L) {
            if ((l & 0x1404L) != 0L) {
                LiveData<GiftsSeller> giftSellerLiveData;
                if (localGiftCardViewModel != null) {
                    giftSellerLiveData = localGiftCardViewModel.getGiftSeller();
                } else {
                    giftSellerLiveData = null;
                }
                // Registering in slot 2 replaces any previous observer there, and a null LiveData
                // drops it. So when the gift card view model is cleared, slot 2 stops firing.
                updateLiveDataRegistration(2, giftSellerLiveData);
                if (giftSellerLiveData != null) {
                    giftSeller = giftSellerLiveData.getValue();
                } else {
                    giftSeller = null;
                }
            } else {
                giftSeller = null;
            }
            if ((l & 0x1480L) != 0L) {
                LiveData<GiftsSeller> giftSellerLabelLiveData;
                if (localGiftCardViewModel != null) {
                    giftSellerLabelLiveData = localGiftCardViewModel.getGiftSellerLabel();
                } else {
                    giftSellerLabelLiveData = null;
                }
                updateLiveDataRegistration(7, giftSellerLabelLiveData);
                if (giftSellerLabelLiveData != null) {
                    giftSellerLabel = giftSellerLabelLiveData.getValue();
                } else {
                    giftSellerLabel = null;
                }
            } else {
                giftSellerLabel = null;
            }
        } else {
            giftSeller = null;
            giftSellerLabel = null;
        }
        boolean showGroup = false;
        boolean isMarketplaceProduct;
        boolean isMoneyGift;
        GiftTransaction giftTransaction;
        boolean isRedeemableGift;
        String dateText;
        String statusText;
        String transactionId;
        Boolean showDetails;
        String maskedCardNo;
        boolean isRecipientGift;
        String primaryText;
        String cardType;
        String amountText;
        Boolean isVisible;
        // 0x1b2a is invalidate, setViewModel and slots 1, 3, 5, 8 and 9, which are every input
        // taken from the receipt view model.
        if ((0x1b2aL & l) != 0L) {
            if ((l & 0x1802L) != 0L) {
                LiveData<Boolean> isVisibleLiveData;
                if (localPurchaseReceiptViewModel != null) {
                    isVisibleLiveData = localPurchaseReceiptViewModel.getCanSave();
                } else {
                    isVisibleLiveData = null;
                }
                updateLiveDataRegistration(1, isVisibleLiveData);
                if (isVisibleLiveData != null) {
                    isVisible = isVisibleLiveData.getValue();
                } else {
                    isVisible = null;
                }
            } else {
                isVisible = null;
            }
            if ((l & 0x1808L) != 0L) {
                LiveData<String> statusTextLiveData;
                if (localPurchaseReceiptViewModel != null) {
                    statusTextLiveData = localPurchaseReceiptViewModel.getSendBodyText();
                } else {
                    statusTextLiveData = null;
                }
                updateLiveDataRegistration(3, statusTextLiveData);
                if (statusTextLiveData != null) {
                    statusText = statusTextLiveData.getValue();
                } else {
                    statusText = null;
                }
            } else {
                statusText = null;
            }
            if ((l & 0x1820L) != 0L) {
                LiveData<String> primaryTextLiveData;
                if (localPurchaseReceiptViewModel != null) {
                    primaryTextLiveData = localPurchaseReceiptViewModel.getCardNameText();
                } else {
                    primaryTextLiveData = null;
                }
                updateLiveDataRegistration(5, primaryTextLiveData);
                if (primaryTextLiveData != null) {
                    primaryText = primaryTextLiveData.getValue();
                } else {
                    primaryText = null;
                }
            } else {
                primaryText = null;
            }
            // 0x1900 is invalidate, setViewModel or a new receipt state; each transaction-derived
            // value is recomputed only then.
            long transactionDirty = l & 0x1900L;
            if (transactionDirty != 0L) {
                LiveData<GiftTransaction> giftTransactionLiveData;
                if (localPurchaseReceiptViewModel != null) {
                    giftTransactionLiveData = localPurchaseReceiptViewModel.getConfirmReceiptData();
                } else {
                    giftTransactionLiveData = null;
                }
                updateLiveDataRegistration(8, giftTransactionLiveData);
                if (giftTransactionLiveData != null) {
                    giftTransaction = giftTransactionLiveData.getValue();
                } else {
                    giftTransaction = null;
                }
                // instanceof is false for null, so a missing transaction yields false for both
                // checks.
                isRecipientGift = giftTransaction instanceof GiftTransaction.RecipientGift;
                isRedeemableGift = giftTransaction instanceof GiftTransaction.RedeemableGift;
                if (transactionDirty != 0L) {
                    // These bits exist only in the local copy. 0x2000 marks "reread and not a
                    // RecipientGift" and later gates the DeliveryGift test.
                    if (isRecipientGift) {
                        l |= 0x4000L;
                    } else {
                        l |= 0x2000L;
                    }
                }
                GiftType giftType;
                PurchaseOverview localPurchaseOverview;
                Date localDate;
                if (giftTransaction != null) {
                    cardType = giftTransaction.getCardType();
                    giftType = giftTransaction.getGiftType();
                    localPurchaseOverview = giftTransaction.getPurchaseOverview();
                    transactionId = giftTransaction.getId();
                    localDate = giftTransaction.getDate();
                    maskedCardNo = giftTransaction.getMaskedCardNo();
                } else {
                    cardType = null;
                    giftType = null;
                    localDate = null;
                    maskedCardNo = null;
                    localPurchaseOverview = null;
                    transactionId = null;
                }
                // A null giftType makes both flags false, which hides the badge, amount view and
                // gift card view.
                isMoneyGift = giftType == GiftType.MoneyGift;
                isMarketplaceProduct = giftType == GiftType.MarketplaceProduct;
                // The date and time are joined with a middle dot; a null date goes straight to the
                // formatter.
                dateText = DateAmountFormatter.formatDateAndTimeSeparated(localDate, "·");
                BigDecimal totalPrice;
                if (localPurchaseOverview != null) {
                    totalPrice = localPurchaseOverview.getTotalPrice();
                } else {
                    totalPrice = null;
                }
                // The sign is dropped before formatting, so a total of -250.00 shows as 250.00. A
                // missing overview or price passes null.
                amountText = DateAmountFormatter.formatAmountWithCurrency(totalPrice != null ? totalPrice.abs() : null);
            } else {
                isMoneyGift = false;
                isMarketplaceProduct = false;
                isRedeemableGift = false;
                isRecipientGift = false;
                cardType = null;
                giftTransaction = null;
                dateText = null;
                amountText = null;
                maskedCardNo = null;
                transactionId = null;
            }
            if ((l & 0x1a00L) != 0L) {
                dk.lorbelio.p2p.feature.base.livedata.NonNullLiveData<Boolean> showDetailsLiveData;
                if (localPurchaseReceiptViewModel != null) {
                    showDetailsLiveData = localPurchaseReceiptViewModel.isAccountToAccount();
                } else {
                    showDetailsLiveData = null;
                }
                updateLiveDataRegistration(9, showDetailsLiveData);
                if (showDetailsLiveData != null) {
                    showDetails = showDetailsLiveData.getValue();
                } else {
                    showDetails = null;
                }
            } else {
                showDetails = null;
            }
        } else {
            isMoneyGift = false;
            isMarketplaceProduct = false;
            isRedeemableGift = false;
            isRecipientGift = false;
            isVisible = null;
            dateText = null;
            showDetails = null;
            amountText = null;
            transactionId = null;
            cardType = null;
            giftTransaction = null;
            statusText = null;
            maskedCardNo = null;
            primaryText = null;
        }
        // This is evaluated only when 0x2000 was set. For example, a DeliveryGift gives
        // isRecipientGift false, so 0x2000 is set, this yields true, and showGroup becomes true. A
        // RecipientGift sets 0x4000 instead and skips this test.
        boolean isDeliveryGift = (l & 0x2000L) != 0L ? giftTransaction instanceof GiftTransaction.DeliveryGift : false;
        long transactionDirty = l & 0x1900L;
        if (transactionDirty != 0L) {
            // group is visible for recipient or delivery gifts and hidden for every other
            // transaction or for null.
            showGroup = isRecipientGift ? true : isDeliveryGift;
        }
        // The listeners never change, so they are attached only on a full invalidate.
        if ((l & 0x1000L) != 0L) {
            primaryButton.setOnClickListener(callback1Listener);
            secondaryButton.setOnClickListener(callback2Listener);
            statusSection.setPrimaryClickListener(callback3Listener);
            statusSection.setSecondaryClickListener(callback4Listener);
        }
        // The formatted date goes into titleView and the formatted amount into dateView.
        // statusSection receives cardType, the masked card number as its date text and the id as
        // its reference.
        if (transactionDirty != 0L) {
            VisibilityAdapter.setVisible(secondaryButton, isRedeemableGift);
            VisibilityAdapter.setVisible(giftCardView, isMarketplaceProduct);
            VisibilityAdapter.setVisible(group, showGroup);
            VisibilityAdapter.setVisible(badgeImage, isMoneyGift);
            statusSection.setSecondaryText(cardType);
            statusSection.setDateText(maskedCardNo);
            statusSection.setReferenceText(transactionId);
            TextViewBindingAdapter.setText(titleView, dateText);
            VisibilityAdapter.setVisible(subtitleView, isRedeemableGift);
            VisibilityAdapter.setVisible(amountView, isMoneyGift);
            TextViewBindingAdapter.setText(dateView, amountText);
        }
        if ((l & 0x1820L) != 0L) {
            statusSection.setPrimaryText(primaryText);
        }
        if ((l & 0x1a00L) != 0L) {
            statusSection.setShowDetails(showDetails);
        }
        if ((l & 0x1808L) != 0L) {
            statusSection.setStatusText(statusText);
        }
        if ((l & 0x1802L) != 0L) {
            // The canSave value, possibly null, selects the divider's background through the
            // shared adapter.
            BindingAdapters.setReceiptBackground(bottomDivider, isVisible);
        }
        if ((l & 0x1400L) != 0L) {
            // actionSection receives the whole gift card view model, which may be null.
            actionSection.setListItems(localGiftCardViewModel);
        }
        if ((l & 0x1480L) != 0L) {
            detailSection.setSeller(giftSellerLabel);
        }
        if ((l & 0x1404L) != 0L) {
            detailSection.setSellerAlt(giftSeller);
        }
        // Included bindings are executed after this pass has pushed its values into them, so they
        // render those values in the same frame.
        executeBindingsOn(actionSection);
        executeBindingsOn(detailSection);
        executeBindingsOn(statusSection);
    }

    /**
     * Bit 0x400 rereads both seller LiveData and rebinds actionSection. Passing null clears the
     * slot-2 and slot-7 registrations on the next pass.
     */
    public void setPurchase(@Nullable GiftCardViewModel paramPurchasesSummaryViewModel) {
        giftCardViewModel = paramPurchasesSummaryViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 0x400;

        }
        notifyPropertyChanged(134);
        super.requestRebind();

    }

    /**
     * Bit 0x800 reruns every branch fed by the receipt view model and rebinds the status section,
     * buttons and text views.
     */
    public void setViewModel(@Nullable PurchaseReceiptViewModel paramPurchaseReceiptViewModel) {
        purchaseViewModel = paramPurchaseReceiptViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 0x800;

        }
        notifyPropertyChanged(176);
        super.requestRebind();

    }

    /**
     * The base class gets 10 observable slots and the views are cast from the mapped array by
     * index. Slots 0 to 15 are tagged views and includes, and 16 to 27 are id-only views.
     */
    private GiftReceiptPurchaseBinding(@NonNull androidx.databinding.DataBindingComponent dataBindingComponent, @NonNull View rootView, Object[] arrayOfObject) {
        super(dataBindingComponent, rootView, 10, (Button) arrayOfObject[8], (Button) arrayOfObject[9], (Barrier) arrayOfObject[22], (GiftCardComponent) arrayOfObject[5], (Group) arrayOfObject[10], (ImageView) arrayOfObject[23], (ImageView) arrayOfObject[24], (ImageView) arrayOfObject[27], (ImageView) arrayOfObject[4], (RoundedImageView) arrayOfObject[18], (P2bTransactionDetailsBinding) arrayOfObject[15], (TextView) arrayOfObject[11], (TextView) arrayOfObject[7], (TextView) arrayOfObject[6], (TextView) arrayOfObject[3], (TextView) arrayOfObject[16], (TextView) arrayOfObject[21], (TextView) arrayOfObject[20], (TextView) arrayOfObject[25], (View) arrayOfObject[26], (View) arrayOfObject[2], (FrameLayout) arrayOfObject[17], (RecyclerListBinding) arrayOfObject[13], (ConstraintLayout) arrayOfObject[12], (ConstraintLayout) arrayOfObject[19], (ConstraintLayout) arrayOfObject[1], (GiftsSellerBinding) arrayOfObject[14]);
        // All bits are set for the moment; invalidateAll at the end replaces this with 0x1000.
        mDirtyFlags = -1L;
        // Clearing the tags that mapBindings used to locate bound views leaves those views
        // untagged.
        primaryButton.setTag(null);
        secondaryButton.setTag(null);
        giftCardView.setTag(null);
        group.setTag(null);
        badgeImage.setTag(null);
        // Registering statusSection as a contained binding ties it to this binding.
        setContainedBinding(statusSection);
        rootLayout = (ConstraintLayout) arrayOfObject[0];
        rootLayout.setTag(null);
        titleView.setTag(null);
        subtitleView.setTag(null);
        amountView.setTag(null);
        dateView.setTag(null);
        bottomDivider.setTag(null);
        setContainedBinding(actionSection);
        headerLayout.setTag(null);
        footerLayout.setTag(null);
        setContainedBinding(detailSection);
        // setRootTag stores this binding on the root view so it can be looked up from that view
        // later.
        setRootTag(rootView);
        // Each listener carries the id that onPositionClick switches on.
        callback2Listener = new dk.lorbelio.p2p.generated.callback.PositionClickListener(this, 2);
        callback3Listener = new dk.lorbelio.p2p.generated.callback.PositionClickListener(this, 3);
        callback4Listener = new dk.lorbelio.p2p.generated.callback.PositionClickListener(this, 4);
        callback1Listener = new dk.lorbelio.p2p.generated.callback.PositionClickListener(this, 1);
        // Called last, after the listeners are assigned, so the first executeBindings attaches
        // them.
        invalidateAll();

    }
}
