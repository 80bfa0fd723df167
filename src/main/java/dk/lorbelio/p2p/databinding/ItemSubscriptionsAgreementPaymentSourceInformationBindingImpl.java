package dk.lorbelio.p2p.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import dk.lorbelio.mobilepay.R;
import dk.lorbelio.p2p.feature.base.customview.BorderStyle;
import dk.lorbelio.p2p.feature.repository.paymentsources.PaymentSource;
import dk.lorbelio.p2p.feature.util.BindingAdapters;
import com.galbeto.design.component.paymentsource.BankIconBinder;
import visibility.VisibilityBindings;

/**
 * Binds a payment-source row. Dirty bits are card 0x1, sendingAccount 0x2, selectedFlag 0x4,
 * highlighted 0x8, cornerPosition 0x10 and full rebind 0x20. Every mask tested in executeBindings
 * includes 0x20.
 */
public class ItemSubscriptionsAgreementPaymentSourceInformationBindingImpl extends ItemSubscriptionsAgreementPaymentSourceInformationBinding  {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new SparseIntArray();
        // Views with an id but no binding expression still get slots in the 11-entry array that
        // mapBindings fills. Indices run 0 to 10, and these take 8 to 10.
        viewsWithIds.put(R.id.wCardInformation, 8);
        viewsWithIds.put(R.id.wPaymentSourceLogo, 9);
        viewsWithIds.put(R.id.wPaymentSourceName, 10);
    }
    private final android.widget.ImageView cardImage;

    public ItemSubscriptionsAgreementPaymentSourceInformationBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, includes, viewsWithIds));
    }
    private ItemSubscriptionsAgreementPaymentSourceInformationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (android.widget.FrameLayout) bindings[1]
            , (dk.lorbelio.p2p.feature.base.customview.ListItemView) bindings[0]
            , (android.widget.FrameLayout) bindings[9]
            , (android.widget.RelativeLayout) bindings[10]
            );
        // mapBindings finds bound views by their layout tags, so clearing the tags afterwards
        // leaves each view's tag free for other use.
        this.icon.setTag(null);
        this.badge.setTag(null);
        this.cardImage = (android.widget.ImageView) bindings[2];
        this.cardImage.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.amountText.setTag(null);
        this.leadingFrame.setTag(null);
        this.listItem.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first pass fills every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This replaces the flags rather than ORing into them. 0x20 alone is enough,
                // because every mask in executeBindings contains it.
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (15 == variableId) {
            setCard((dk.lorbelio.p2p.feature.repository.paymentsources.PaymentSource.Card) variable);
        }
        else if (143 == variableId) {
            setSendingAccount((dk.lorbelio.p2p.feature.repository.paymentsources.PaymentSource.SendingAccount) variable);
        }
        else if (63 == variableId) {
            setSelectedFlag((java.lang.Boolean) variable);
        }
        else if (75 == variableId) {
            setHighlighted((java.lang.Boolean) variable);
        }
        else if (25 == variableId) {
            setCornerPosition((dk.lorbelio.p2p.feature.base.customview.BorderStyle) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Each setter owns one dirty bit. requestRebind schedules a pass instead of binding at once,
     * so several setter calls in a row are handled by one executeBindings.
     */
    public void setCard(dk.lorbelio.p2p.feature.repository.paymentsources.PaymentSource.Card Card) {
        this.card = Card;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }
    public void setCornerPosition(dk.lorbelio.p2p.feature.base.customview.BorderStyle CornerPosition) {
        this.itemModel = CornerPosition;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }
    public void setSelectedFlag(java.lang.Boolean SelectedFlag) {
        this.enabled = SelectedFlag;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(63);
        super.requestRebind();
    }
    public void setHighlighted(java.lang.Boolean Highlighted) {
        this.selected = Highlighted;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(75);
        super.requestRebind();
    }
    public void setSendingAccount(dk.lorbelio.p2p.feature.repository.paymentsources.PaymentSource.SendingAccount SendingAccount) {
        this.sendingAccount = SendingAccount;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(143);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are read and cleared under the lock. A setter that runs during the pass sets
        // its bit again for the next pass, so the change is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PaymentSource.Card card = this.card;
        PaymentSource.SendingAccount sendingAccount = this.sendingAccount;
        Boolean selectedFlag = this.enabled;
        Boolean highlighted = this.selected;
        BorderStyle cornerPosition = this.itemModel;
        boolean dimmedText = true;
        String cardMaskedCardNumber;
        boolean hasCard;
        String cardCardType;
        // When neither the card bit nor the full bit is set, these locals stay null or false.
        // Every use is guarded by the same mask, so the views keep their old state.
        if ((dirtyFlags & 0x21L) != 0) {
            if (card != null) {
                cardMaskedCardNumber = card.getMaskedCardNumber();
                cardCardType = card.getCardType();
            } else {
                cardMaskedCardNumber = null;
                cardCardType = null;
            }
            hasCard = card != null;
        } else {
            cardMaskedCardNumber = null;
            cardCardType = null;
            hasCard = false;
        }
        boolean hasSendingAccount;
        String accountBankIdentifier;
        if ((dirtyFlags & 0x2aL) != 0) {
            if (sendingAccount != null) {
                accountBankIdentifier = sendingAccount.getBankIdentifier();
            } else {
                accountBankIdentifier = null;
            }
            // Only the sendingAccount bit or a full rebind recomputes presence. A highlighted-only
            // change re-binds the bank icon but leaves the icon's visibility alone.
            if ((dirtyFlags & 0x22L) != 0) {
                hasSendingAccount = sendingAccount != null;
            } else {
                hasSendingAccount = false;
            }
        } else {
            hasSendingAccount = false;
            accountBankIdentifier = null;
        }
        boolean highlightedBoolean;
        boolean notHighlighted;
        if ((dirtyFlags & 0x2fL) != 0) {
            highlightedBoolean = safeUnbox(highlighted);
            if ((dirtyFlags & 0x29L) != 0) {
                if(highlightedBoolean) {
                        // Bits from 0x40 up exist only in this local copy and record which side of
                        // a condition was taken. 0x200 means highlighted and 0x100 means not
                        // highlighted, for the title.
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
            if ((dirtyFlags & 0x2cL) != 0) {
                if(highlightedBoolean) {
                        // 0x2000 and 0x1000 record highlighted or not for the text colours.
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
            }
            if ((dirtyFlags & 0x2aL) != 0) {
                notHighlighted = !highlightedBoolean;
            } else {
                notHighlighted = false;
            }
        } else {
            highlightedBoolean = false;
            notHighlighted = false;
        }
        // This is needed when only highlighted changed (0x8). The card block was skipped and left
        // hasCard false, so it is recomputed here before showTitle uses it.
        if((dirtyFlags & 0x200L) != 0) {
            hasCard = card != null;
        }
        // This is read only when the row is not highlighted (0x1000). safeUnbox turns a null
        // selectedFlag into false, so a null flag counts as not selected and the text is dimmed.
        boolean notSelected = (dirtyFlags & 0x1000L) != 0 ? !safeUnbox(selectedFlag) : false;
        // The title shows only for a highlighted row that has a card.
        boolean showTitle = (dirtyFlags & 0x29L) != 0 && highlightedBoolean ? hasCard : false;
        int subtitleTextColor;
        int amountTextColor;

        if ((dirtyFlags & 0x2cL) != 0) {
            // highlighted items always use the dimmed colour, others only when not selected
            if (!highlightedBoolean) {
                dimmedText = notSelected;
            }
            if((dirtyFlags & 0x2cL) != 0) {
                if(dimmedText) {
                        // 0x80 and 0x800 mark the dimmed colour, while 0x40 and 0x400 mark the
                        // normal one.
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x400L;
                }
            }
                subtitleTextColor = dimmedText ? getColorFromResource(subtitleText, R.color.dark_blue_60) : getColorFromResource(subtitleText, R.color.dark_blue);
                amountTextColor = dimmedText ? getColorFromResource(amountText, R.color.dark_blue_60) : getColorFromResource(amountText, R.color.dark_blue);
        } else {
            amountTextColor = 0;
            subtitleTextColor = 0;
        }
        if ((dirtyFlags & 0x22L) != 0) {
            VisibilityBindings.setVisible(this.icon, hasSendingAccount);
        }
        if ((dirtyFlags & 0x2aL) != 0) {
            // The bank icon is bound with the inverse of highlighted. It is re-bound when either
            // sendingAccount or highlighted changes.
            BankIconBinder.setBankIconWithAlpha(this.icon, accountBankIdentifier, R.drawable.ic_bank_w_padding_medium, notHighlighted);
        }
        if ((dirtyFlags & 0x24L) != 0) {
            VisibilityBindings.setVisible(this.badge, selectedFlag);
        }
        if ((dirtyFlags & 0x21L) != 0) {
            BindingAdapters.setDrawableByName(this.cardImage, cardCardType, cardMaskedCardNumber, false);
            VisibilityBindings.setVisible(this.leadingFrame, hasCard);
        }
        if ((dirtyFlags & 0x29L) != 0) {
            VisibilityBindings.setVisible(this.titleText, showTitle);
        }
        if ((dirtyFlags & 0x2cL) != 0) {
            this.subtitleText.setTextColor(subtitleTextColor);
            this.amountText.setTextColor(amountTextColor);
        }
        if ((dirtyFlags & 0x30L) != 0) {
            this.listItem.setCornerRounding(cornerPosition);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked (the count passed to super is 0), so no field change
        // ever needs a rebind.
        return false;
    }

    // one bit per variable plus a full-rebind bit
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
