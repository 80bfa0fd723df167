/*
 * Binds a payment source picker card. Card and account fields fill text views, two Boolean flags
 * pick text colours and one visibility, and the view model's selected-source and
 * payment-source-list LiveData decide which content layout and which detail views are shown. Five
 * setters and two LiveData callbacks each OR their own bit into mDirtyFlags and request a rebind.
 * executeBindings takes and clears the bits, then computes each input group's values only when a
 * mask containing that group's bit or the full-rebind bit 128 is set. It applies them under the
 * same mask, so views unrelated to a change are left untouched.
 */
package dk.lorbelio.p2p.databinding;

import android.content.res.Resources;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import dk.lorbelio.p2p.databinding.VisibilityAdapter;

import com.galbeto.design.component.paymentsource.BankIconBinder;

import dk.lorbelio.mobilepay.R;
import dk.lorbelio.p2p.feature.component.paymentsourcepickercomponent.BaseSelectPaymentSourceButtonViewModel;
import dk.lorbelio.p2p.feature.component.receipt.CardNumberMasker;
import dk.lorbelio.p2p.feature.repository.paymentsources.PaymentSource;
import dk.lorbelio.p2p.feature.util.BindingAdapters;
import dk.lorbelio.p2p.helper.FormatHelper;

import java.util.List;

public class PaymentSourcePickerCardBinding extends PaymentSourcePickerBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    /**
     * Bit 1 is the selected-source LiveData, 2 the payment-source list LiveData, 4 card, 8
     * enabledFlag, 16 sendingAccount, 32 selectedFlag, 64 view model and 128 a full rebind; the
     * higher bits set inside executeBindings stay in its local copy.
     */
    private long mDirtyFlags;
    /**
     * Own contentLayout from slot 1, separate from the inherited contentLayout in slot 2 whose
     * visibility executeBindings switches; this one only has its tag cleared.
     */
    private final ConstraintLayout contentLayout;
    /**
     * Taken from slot 4; it gets the drawable chosen from the card type.
     */
    private final ImageView cardTypeImage;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.cv_empty_card_picker_button, 13);
    }

    public PaymentSourcePickerCardBinding(DataBindingComponent bindingComponent, View view) {
        // Locates 14 views; only slot 13 comes from an id without a binding expression.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 14, sIncludes, sViewsWithIds));
    }

    private PaymentSourcePickerCardBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The 2 declares two observed fields: local id 0 is the selected-source LiveData and local
        // id 1 is the payment-source list.
        super(bindingComponent, view, 2, (View) bindings[13], (CardView) bindings[0], (ImageView) bindings[9], (ImageView) bindings[12], (TextView) bindings[11], (TextView) bindings[6], (TextView) bindings[5], (TextView) bindings[7], (TextView) bindings[10], (FrameLayout) bindings[3], (ConstraintLayout) bindings[2], (ConstraintLayout) bindings[8]);
        this.mDirtyFlags = -1L;
        this.cardContainer.setTag(null);
        this.iconOne.setTag(null);
        this.iconTwo.setTag(null);
        ConstraintLayout constraintLayout = (ConstraintLayout) bindings[1];
        this.contentLayout = constraintLayout;
        constraintLayout.setTag(null);
        ImageView imageView = (ImageView) bindings[4];
        this.cardTypeImage = imageView;
        imageView.setTag(null);
        this.titleText.setTag(null);
        this.numberText.setTag(null);
        this.balanceText.setTag(null);
        this.subtitleText.setTag(null);
        this.expiryText.setTag(null);
        this.badgeFrame.setTag(null);
        super.contentLayout.setTag(null);
        this.footerLayout.setTag(null);
        setRootTag(view);
        // Overwrites the -1 above with 128, so the first executeBindings runs every group.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Every mask tested in executeBindings includes 128, so assigning instead of ORing
            // loses no pending bit.
            this.mDirtyFlags = 128;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Ids 0 and 1 match the registrations made in executeBindings; other ids report no change.
        if (localFieldId == 0) {
            return onChangeSelectedSource((MutableLiveData) object, fieldId);
        }
        if (localFieldId != 1) {
            return false;
        }
        return onChangePaymentSources((MutableLiveData) object, fieldId);
    }

    private boolean onChangeSelectedSource(MutableLiveData<PaymentSource> selectedSource, int fieldId) {
        // Only fieldId 0 marks the pending bit and returns true so a rebind is requested; any
        // other id returns false.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    private boolean onChangePaymentSources(MutableLiveData<List<PaymentSource>> paymentSources, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Each known variable id goes to its setter; 176 is the view model and unknown ids return
        // false; each cast throws ClassCastException on a wrong type.
        if (15 == variableId) {
            setCard((PaymentSource.Card) variable);
        } else if (61 == variableId) {
            setEnabledFlag((Boolean) variable);
        } else if (143 == variableId) {
            setSendingAccount((PaymentSource.SendingAccount) variable);
        } else if (71 == variableId) {
            setSelectedFlag((Boolean) variable);
        } else if (176 != variableId) {
            return false;
        } else {
            setViewModel((BaseSelectPaymentSourceButtonViewModel) variable);
        }
        return true;
    }

    public void setCard(PaymentSource.Card card) {
        this.card = card;
        synchronized (this) {
            // Bit 4 is only in mask 132, so a new card redraws the card image and three text views
            // without touching the account texts, colours or visibilities.
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    public void setEnabledFlag(Boolean enabledFlag) {
        this.enabledFlag = enabledFlag;
        synchronized (this) {
            // Bit 8 is in masks 152 and 136, so an enabled change recolours titleText and
            // expiryText and redraws the bank icon, but mask 144 excludes it, so the account texts
            // are not reset.
            this.mDirtyFlags |= 8;
        }
        notifyPropertyChanged(61);
        super.requestRebind();
    }

    public void setSendingAccount(PaymentSource.SendingAccount sendingAccount) {
        this.sendingAccount = sendingAccount;
        synchronized (this) {
            // Bit 16 is in masks 152 and 144: account texts and the bank icon are redone, colours
            // are not.
            this.mDirtyFlags |= 16;
        }
        notifyPropertyChanged(143);
        super.requestRebind();
    }

    public void setSelectedFlag(Boolean selectedFlag) {
        this.selectedFlag = selectedFlag;
        synchronized (this) {
            // Bit 32 is only in mask 160: numberText visibility and the balance and subtitle
            // colours.
            this.mDirtyFlags |= 32;
        }
        notifyPropertyChanged(71);
        super.requestRebind();
    }

    public void setViewModel(BaseSelectPaymentSourceButtonViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 64 is in masks 193, 194 and 195, so both LiveData are re-registered and the
            // visibilities reapplied, while the card and account texts stay as they are.
            this.mDirtyFlags |= 64;
        }
        notifyPropertyChanged(176);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        PaymentSource.Card card = this.card;
        Boolean enabledFlag = this.enabledFlag;
        PaymentSource.SendingAccount sendingAccount = this.sendingAccount;
        Boolean selectedFlag = this.selectedFlag;
        BaseSelectPaymentSourceButtonViewModel viewModel = this.viewModel;
        // 132 is 128 or 4, the card bit.
        long cardDirty = 132 & dirtyFlags;
        String maskedCardNumber;
        String maskedTail;
        String formattedCardName;
        String cardError;
        String cardType;
        if (cardDirty != 0) {
            boolean expired;
            String cardName;
            if (card != null) {
                maskedCardNumber = card.getMaskedCardNumber();
                cardType = card.getCardType();
                cardName = card.getCardName();
                expired = card.isExpired();
            } else {
                // With no card, expired is false, so cardError still becomes the card_invalid text
                // and is written to numberText.
                expired = false;
                cardName = null;
                maskedCardNumber = null;
                cardType = null;
            }
            if (cardDirty != 0) {
                if (expired) {
                    dirtyFlags |= 131072;
                } else {
                    dirtyFlags |= 65536;
                }
            }
            maskedTail = CardNumberMasker.maskedTail(maskedCardNumber);
            formattedCardName = FormatHelper.getInstance().format(cardName);
            // Resources come from numberText, the view that shows this message.
            Resources resources = this.numberText.getResources();
            int errorRes;
            if (expired) {
                errorRes = R.string.card_expired;
            } else {
                errorRes = R.string.card_invalid;
            }
            cardError = resources.getString(errorRes);
        } else {
            cardError = null;
            formattedCardName = null;
            cardType = null;
            maskedTail = null;
            maskedCardNumber = null;
        }
        String accountNumber;
        int accountNumberColor;
        String formattedAccountName;
        String bankIdentifier;
        int accountNameColor;
        // 152 is 128, 16 and 8: the sendingAccount and enabledFlag bits.
        if ((dirtyFlags & 152) != 0) {
            long enabledDirty = dirtyFlags & 136;
            if (enabledDirty != 0) {
                // A null enabledFlag unboxes to false, so disabled is true and both account texts
                // get dark_blue_60.
                boolean disabled = !ViewDataBinding.safeUnbox(enabledFlag);
                if (enabledDirty != 0) {
                    if (disabled) {
                        dirtyFlags |= 8192;
                        dirtyFlags |= 524288;
                    } else {
                        dirtyFlags |= 4096;
                        dirtyFlags |= 262144;
                    }
                }
                if (disabled) {
                    accountNameColor = ViewDataBinding.getColorFromResource(this.expiryText, R.color.dark_blue_60);
                } else {
                    accountNameColor = ViewDataBinding.getColorFromResource(this.expiryText, R.color.dark_blue);
                }
                if (disabled) {
                    accountNumberColor = ViewDataBinding.getColorFromResource(this.titleText, R.color.dark_blue_60);
                } else {
                    accountNumberColor = ViewDataBinding.getColorFromResource(this.titleText, R.color.dark_blue);
                }
            } else {
                // These zero colours never reach the views, because they are applied under mask
                // 136, the same test that decides whether real colours are computed.
                accountNumberColor = 0;
                accountNameColor = 0;
            }
            // 144 is 128 or 16, the sendingAccount bit.
            if ((dirtyFlags & 144) != 0) {
                String accountName;
                if (sendingAccount != null) {
                    accountNumber = sendingAccount.getAccountNumber();
                    accountName = sendingAccount.getAccountName();
                } else {
                    accountName = null;
                    accountNumber = null;
                }
                formattedAccountName = FormatHelper.getInstance().format(accountName);
            } else {
                formattedAccountName = null;
                accountNumber = null;
            }
            // The bank identifier is read whenever this group runs, including an enabled-only
            // change, because the bank icon call needs both it and enabledFlag.
            if (sendingAccount != null) {
                bankIdentifier = sendingAccount.getBankIdentifier();
            } else {
                bankIdentifier = null;
            }
        } else {
            formattedAccountName = null;
            bankIdentifier = null;
            accountNumberColor = 0;
            accountNameColor = 0;
            accountNumber = null;
        }
        // 160 is 128 or 32, the selectedFlag bit.
        long selectedDirty = dirtyFlags & 160;
        int cardNumberColor;
        int cardNameColor;
        if (selectedDirty != 0) {
            // A null selectedFlag unboxes to false and gives dark_blue; true gives dark_blue_60
            // for both texts.
            boolean selected = ViewDataBinding.safeUnbox(selectedFlag);
            if (selectedDirty != 0) {
                if (selected) {
                    dirtyFlags |= 2048;
                    dirtyFlags |= 32768;
                } else {
                    dirtyFlags |= 1024;
                    dirtyFlags |= 16384;
                }
            }
            if (selected) {
                cardNameColor = ViewDataBinding.getColorFromResource(this.balanceText, R.color.dark_blue_60);
            } else {
                cardNameColor = ViewDataBinding.getColorFromResource(this.balanceText, R.color.dark_blue);
            }
            if (selected) {
                cardNumberColor = ViewDataBinding.getColorFromResource(this.subtitleText, R.color.dark_blue_60);
            } else {
                cardNumberColor = ViewDataBinding.getColorFromResource(this.subtitleText, R.color.dark_blue);
            }
        } else {
            cardNameColor = 0;
            cardNumberColor = 0;
        }
        boolean hasPaymentSources;
        int accountVisibility;
        boolean noPaymentSources;
        int cardVisibility;
        // 195 is 128, 64, 2 and 1, covering the view model and both LiveData.
        if ((dirtyFlags & 195) != 0) {
            // 193 is 128, 64 and 1: the selected-source part.
            long selectedSourceDirty = dirtyFlags & 193;
            if (selectedSourceDirty != 0) {
                LiveData selectedSourceLiveData;
                if (viewModel != null) {
                    selectedSourceLiveData = viewModel.getSelectedSource();
                } else {
                    selectedSourceLiveData = null;
                }
                // Registers the current selected-source LiveData as field 0, or null when there is
                // no model, which stops observing the previous one.
                updateLiveDataRegistration(0, selectedSourceLiveData);
                PaymentSource selectedSource;
                if (selectedSourceLiveData != null) {
                    selectedSource = (PaymentSource) selectedSourceLiveData.getValue();
                } else {
                    selectedSource = null;
                }
                // A null selected source is neither a card nor an account, so both content layouts
                // end up GONE.
                boolean isCard = selectedSource instanceof PaymentSource.Card;
                boolean isAccount = selectedSource instanceof PaymentSource.SendingAccount;
                if (selectedSourceDirty != 0) {
                    if (isCard) {
                        dirtyFlags |= 2097152;
                    } else {
                        dirtyFlags |= 1048576;
                    }
                }
                if ((dirtyFlags & 193) != 0) {
                    if (isAccount) {
                        dirtyFlags |= 512;
                    } else {
                        dirtyFlags |= 256;
                    }
                }
                // For example, a SendingAccount gives cardVisibility GONE and accountVisibility
                // VISIBLE, and a Card gives the reverse.
                accountVisibility = View.GONE;
                if (isCard) {
                    cardVisibility = View.VISIBLE;
                } else {
                    cardVisibility = View.GONE;
                }
                if (isAccount) {
                    accountVisibility = View.VISIBLE;
                }
            } else {
                // These placeholders are never applied, since the visibilities are set under the
                // same mask 193.
                cardVisibility = 0;
                accountVisibility = 0;
            }
            // 194 is 128, 64 and 2: the payment-source list part.
            if ((dirtyFlags & 194) != 0) {
                LiveData paymentSourcesLiveData;
                if (viewModel != null) {
                    paymentSourcesLiveData = viewModel.getPaymentSources();
                } else {
                    paymentSourcesLiveData = null;
                }
                updateLiveDataRegistration(1, paymentSourcesLiveData);
                List paymentSources;
                if (paymentSourcesLiveData != null) {
                    paymentSources = (List) paymentSourcesLiveData.getValue();
                } else {
                    paymentSources = null;
                }
                // A null list, a null LiveData or no model leaves noPaymentSources false and
                // hasPaymentSources true; only a non-null empty list gives the divider true and
                // the detail views false.
                if (paymentSources != null) {
                    noPaymentSources = paymentSources.isEmpty();
                } else {
                    noPaymentSources = false;
                }
                hasPaymentSources = !noPaymentSources;
            } else {
                hasPaymentSources = false;
                noPaymentSources = false;
            }
        } else {
            cardVisibility = 0;
            hasPaymentSources = false;
            noPaymentSources = false;
            accountVisibility = 0;
        }
        // Same mask 194 as the computation, so the false defaults from the skipped branches never
        // reach these views.
        if ((dirtyFlags & 194) != 0) {
            VisibilityAdapter.setVisibility(this.divider, noPaymentSources);
            VisibilityAdapter.setVisibility(this.iconOne, hasPaymentSources);
            VisibilityAdapter.setVisibility(this.iconTwo, hasPaymentSources);
            VisibilityAdapter.setVisibility(this.titleText, hasPaymentSources);
            VisibilityAdapter.setVisibility(this.balanceText, hasPaymentSources);
            VisibilityAdapter.setVisibility(this.subtitleText, hasPaymentSources);
            VisibilityAdapter.setVisibility(this.expiryText, hasPaymentSources);
            VisibilityAdapter.setVisibility(this.badgeFrame, hasPaymentSources);
        }
        if ((dirtyFlags & 152) != 0) {
            // Passes the bank identifier, a drawable resource and the raw enabledFlag, which may
            // be null.
            BankIconBinder.setBankIconWithAlpha(this.iconOne, bankIdentifier, R.drawable.ic_bank_w_padding_medium, enabledFlag);
        }
        if ((132 & dirtyFlags) != 0) {
            // Passes the card type, the masked number and false; both strings are null when no
            // card is set.
            BindingAdapters.setDrawableByName(this.cardTypeImage, cardType, maskedCardNumber, false);
            TextViewBindingAdapter.setText(this.numberText, cardError);
            TextViewBindingAdapter.setText(this.balanceText, formattedCardName);
            TextViewBindingAdapter.setText(this.subtitleText, maskedTail);
        }
        if ((dirtyFlags & 144) != 0) {
            TextViewBindingAdapter.setText(this.titleText, accountNumber);
            TextViewBindingAdapter.setText(this.expiryText, formattedAccountName);
        }
        if ((dirtyFlags & 136) != 0) {
            this.titleText.setTextColor(accountNumberColor);
            this.expiryText.setTextColor(accountNameColor);
        }
        if ((dirtyFlags & 160) != 0) {
            // numberText visibility follows the raw selectedFlag, which may be null, while the
            // colours below use the unboxed value.
            VisibilityAdapter.setVisibility(this.numberText, selectedFlag);
            this.balanceText.setTextColor(cardNameColor);
            this.subtitleText.setTextColor(cardNumberColor);
        }
        if ((dirtyFlags & 193) != 0) {
            // The inherited contentLayout shows a selected card and footerLayout shows a selected
            // account.
            super.contentLayout.setVisibility(cardVisibility);
            this.footerLayout.setVisibility(accountVisibility);
        }
    }
}
