/*
 * Fills a payment-card picker row from two inputs: a PaymentSource.Card and a Boolean passed to
 * setEnabledState. Each setter stores its value in an inherited field, sets its dirty bit,
 * notifies observers under that variable's id and requests a rebind. executeBindings later takes
 * and clears the flags. It recomputes the card texts and logo when the card bit or the full-rebind
 * bit is set, and the colors and drawables when the selection bit or the full-rebind bit is set.
 * Each group is written to the views only when its own bits are set, so changing one input leaves
 * the other group's views as they were.
 */
package dk.lorbelio.p2p.databinding;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import bindingadapter.VisibilityBindingAdapter;
import dk.lorbelio.mobilepay.R;
import dk.lorbelio.p2p.feature.component.receipt.CardNumberMasker;
import dk.lorbelio.p2p.feature.repository.paymentsources.PaymentSource;
import dk.lorbelio.p2p.feature.util.BindingAdapters;
import dk.lorbelio.p2p.helper.FormatHelper;
import dk.lorbelio.p2p.utils.FormatUtils;

public class CardInfoBinding extends ItemCardPickerPaymentCardBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray viewIdToIndex = new SparseIntArray();
    static {
        // These three views carry no expressions and take slots 6 to 8; slots 0 to 5 hold the
        // views this binding writes to.
        viewIdToIndex.put(R.id.wCardInfo, 6);
        viewIdToIndex.put(R.id.wLogoBackground, 7);
        viewIdToIndex.put(R.id.wCardName, 8);
    }
    // bit 0: card, bit 1: selected, bit 2: full rebind
    private long dirtyFlags = -1L;
    @NonNull
    private final ImageView logoBackground;
    @NonNull
    private final TextView cardInfoView;

    public CardInfoBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, includedLayouts, viewIdToIndex));
    }
    private CardInfoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (CheckBox) bindings[5]
            , (CardView) bindings[0]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            , (ConstraintLayout) bindings[6]
            , (RelativeLayout) bindings[8]
            , (FrameLayout) bindings[7]
            );
        this.checkBox.setTag(null);
        this.cardView.setTag(null);
        this.logoBackground = (ImageView) bindings[1];
        this.logoBackground.setTag(null);
        this.cardInfoView = (TextView) bindings[2];
        this.cardInfoView.setTag(null);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        setRootTag(root);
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
            // Only bit 2 is left set, and both masks in executeBindings (5 and 6) include it, so
            // the next pass rewrites every bound view.
            dirtyFlags = 4L;
        }
        requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 15 and 75 are the same ids the setters pass to notifyPropertyChanged; any other id
        // returns false so the caller knows the variable is not part of this layout.
        if (15 == variableId) {
            setCard((PaymentSource.Card) variable);
        }else if (75 == variableId) {
            setEnabledState((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setCard(@Nullable PaymentSource.Card Card) {
        this.mCard = Card;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }
    public void setEnabledState(@Nullable java.lang.Boolean EnabledState) {
        // The Boolean goes into the inherited mSelected field, which executeBindings reads as the
        // disabled switch for colors and drawables.
        this.mSelected = EnabledState;

        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(75);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long localDirtyFlags;
        synchronized (this) {
            // Taking and clearing the flags under the lock means a setter running during this pass
            // sets a fresh bit and schedules another rebind instead of being lost.
            localDirtyFlags = dirtyFlags;
            dirtyFlags = 0L;
        }
        PaymentSource.Card paymentCard = mCard;
        Boolean isSelected = mSelected;
        // Example: after only setCard the flags are 1, so 1 & 5 = 1 recomputes the card texts
        // while 1 & 6 = 0 leaves the colors and drawables untouched.
        long cardChanged = localDirtyFlags & 5L;
        Drawable cardBackground = null;
        String accountNumber;
        String provider;
        String expirationText;
        String maskedAccountNumber;
        String statusText;
        if (cardChanged != 0L) {
            String expirationDate;
            boolean expired;
            // A null card yields null texts and expired = false, so the status line takes the
            // card_invalid string.
            if (paymentCard != null) {
                expirationDate = FormatUtils.formatCardExpiry(paymentCard.getExpiryDate());
                accountNumber = paymentCard.getMaskedCardNumber();
                expired = paymentCard.isExpired();
                provider = paymentCard.getCardType();
            } else {
                provider = null;
                expirationDate = null;
                accountNumber = null;
                expired = false;
            }
            if (cardChanged != 0L) {
                // Sets bit 12 or bit 11 to mark which status branch this pass takes.
                localDirtyFlags |= expired ? 4096L : 2048L;
            }
            // The expiry runs through FormatUtils and then FormatHelper. The full masked number is
            // kept for the logo lookup, and maskedTail shortens it for the subtitle.
            expirationText = FormatHelper.getInstance().formatExpirationDate(expirationDate);
            maskedAccountNumber = CardNumberMasker.maskedTail(accountNumber);
            Resources resources;
            int statusRes;
            if (expired) {
                resources = titleView.getResources();
                statusRes = R.string.card_expired;
            } else {
                resources = titleView.getResources();
                statusRes = R.string.card_invalid;
            }
            statusText = resources.getString(statusRes);
        } else {
            provider = null;
            expirationText = null;
            maskedAccountNumber = null;
            accountNumber = null;
            statusText = null;
        }
        long selectedChanged = localDirtyFlags & 6L;
        int numberColor;
        Drawable walletIcon;
        int infoColor;
        boolean enabled;
        if (selectedChanged != 0L) {
            // safeUnbox turns a null Boolean into false, so an unset value gives the normal colors
            // and drawables.
            boolean disabled = ViewDataBinding.safeUnbox(isSelected);
            if (selectedChanged != 0L) {
                long withColorFlags;
                long withDrawableFlag;
                if (disabled) {
                    // Marks the disabled colour and drawable branches in the local flags; the else
                    // arm marks the normal ones.
                    withColorFlags = localDirtyFlags | 0x10L | 0x40L | 0x100L;
                    withDrawableFlag = 1024L;
                } else {
                    withColorFlags = localDirtyFlags | 8L | 0x20L | 0x80L;
                    withDrawableFlag = 512L;
                }
                localDirtyFlags = withColorFlags | withDrawableFlag;
            }
            TextView numberView = subtitleView;
            numberColor = disabled ? ViewDataBinding.getColorFromResource(numberView, R.color.dark_blue_60)
                    : ViewDataBinding.getColorFromResource(numberView, R.color.dark_blue);
            walletIcon = AppCompatResources.getDrawable(cardInfoView.getContext(),
                    disabled ? R.drawable.ic_wallet_cards_disabled
                    : R.drawable.ic_wallet_cards);
            cardBackground = AppCompatResources.getDrawable(cardView.getContext(),
                    disabled ? R.drawable.bg_card_disabled
                    : R.drawable.bg_card);
            infoColor = disabled ? ViewDataBinding.getColorFromResource(cardInfoView, R.color.dark_blue_60)
                    : ViewDataBinding.getColorFromResource(cardInfoView, R.color.dark_blue);
            // In this branch enabled is the inverse of disabled. The else branch sets it to false,
            // but that value is only read when bit 1 or 2 is set, and those bits always route
            // through this branch.
            enabled = ViewDataBinding.safeUnbox(!disabled);
        } else {
            walletIcon = null;
            infoColor = 0;
            numberColor = 0;
            enabled = false;
        }
        // Mask 6 is the same test as selectedChanged, so every value written here came from that
        // branch. cardBackground stays null otherwise, but it is never applied in that case.
        if ((6L & localDirtyFlags) != 0L) {
            checkBox.setEnabled(enabled);
            ViewBindingAdapter.setBackground(cardView, cardBackground);
            TextViewBindingAdapter.setDrawableEnd(cardInfoView, walletIcon);
            cardInfoView.setEnabled(enabled);
            cardInfoView.setTextColor(infoColor);
            VisibilityBindingAdapter.setVisible(titleView, isSelected);
            subtitleView.setEnabled(enabled);
            subtitleView.setTextColor(numberColor);
        }
        // Mask 5 pairs with cardChanged. The logo gets the provider and the full masked number,
        // while the subtitle gets the shortened tail.
        if ((localDirtyFlags & 5L) != 0L) {
            BindingAdapters.setDrawableByName(logoBackground, provider, accountNumber, false);
            TextViewBindingAdapter.setText(cardInfoView, expirationText);
            TextViewBindingAdapter.setText(titleView, statusText);
            TextViewBindingAdapter.setText(subtitleView, maskedAccountNumber);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
