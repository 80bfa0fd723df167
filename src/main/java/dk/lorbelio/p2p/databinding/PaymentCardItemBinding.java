/*
 * Binds one PaymentSource.Card onto a card row. setCard stores the card, sets dirty bit 0x1 and
 * asks for a rebind, and executeBindings later reads the card once and writes every view.
 * invalidateAll sets bit 0x2, and the constructor calls it to force the first pass. Both bits fall
 * under the single mask 0x3, so any change recomputes and rewrites everything together. The
 * expired flag chooses between two colors, two drawables and two status strings, and decides which
 * rows show.
 */
package dk.lorbelio.p2p.databinding;

import dk.lorbelio.p2p.databinding.VisibilityAdapter;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import dk.lorbelio.mobilepay.R;
import dk.lorbelio.p2p.feature.component.receipt.CardNumberMasker;
import dk.lorbelio.p2p.feature.repository.paymentsources.PaymentSource;
import dk.lorbelio.p2p.feature.util.BindingAdapters;
import dk.lorbelio.p2p.helper.FormatHelper;
import dk.lorbelio.p2p.utils.FormatUtils;

import java.util.Calendar;

public class PaymentCardItemBinding extends CardSourceBinding{

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Holds the ids of views that have no binding expression, each with its slot in the bindings
     * array. mapBindings fills those slots; for example R.id.wPaymentCard lands at index 9, which
     * the constructor hands to the superclass as the FrameLayout.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.wPaymentCard, 9);
        sViewsWithIds.put(R.id.wCardName, 10);
        sViewsWithIds.put(R.id.wCardDetails, 11);
    }


    public PaymentCardItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Passes 12 as the array size, covering slots 0 to 11: slots 0 to 8 come from tagged views
        // and slots 9 to 11 from sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }


    private final CardView cardView;
    private final ImageView cardLogo;
    // we use the dirty flag to form an OR and force data update in the executeBindings method
    private long dirtyFlags = -1;

    private PaymentCardItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root,
                                   Object[] bindings) {
        // The casts must follow the superclass constructor's parameter order. The third argument,
        // 0, is the number of observed LiveData slots, which is why onFieldChange always returns
        // false. Slots 0 and 1 are not passed up and are kept in this class as cardView and
        // cardLogo.
        super(bindingComponent, root, 0
                , (ImageView) bindings[8]
                , (TextView) bindings[5]
                , (TextView) bindings[6]
                , (TextView) bindings[2]
                , (TextView) bindings[3]
                , (TextView) bindings[7]
                , (RelativeLayout) bindings[11]
                , (LinearLayout) bindings[4]
                , (RelativeLayout) bindings[10]
                , (FrameLayout) bindings[9]
        );
        // The tags only let mapBindings find these views, so each one is cleared once the view is
        // held in a field.
        this.iconImage.setTag(null);
        this.cardView = (CardView) bindings[0];
        this.cardView.setTag(null);
        this.cardLogo = (ImageView) bindings[1];
        this.cardLogo.setTag(null);
        this.nameText.setTag(null);
        this.numberText.setTag(null);
        this.expiryText.setTag(null);
        this.typeText.setTag(null);
        this.statusText.setTag(null);
        this.middleRow.setTag(null);
        setRootTag(root);
        // Sets dirtyFlags to 0x2 and requests a rebind, so the first executeBindings writes every
        // view even before a card is set. With a null card, the texts become null and the
        // non-expired choices apply.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment replaces any pending bits with 0x2 alone, which is still inside
                // mask 0x3, so nothing is skipped.
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true until executeBindings has copied and cleared the flags.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 15 is the id of the card variable. Any other id leaves the state untouched and returns
        // false, telling the caller nothing was set.
        if (15 == variableId) {
            setCard((PaymentSource.Card) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setCard(PaymentSource.Card Card) {
        // The field is written outside the lock, and only the flag update is synchronized.
        this.card = Card;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying the flags and clearing the field in one locked step means a setCard that
            // arrives during the pass sets a fresh bit and triggers another pass instead of being
            // lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Reads the field once, so the whole pass works on a single card reference.
        PaymentSource.Card card = this.card;

        java.lang.String cardName = null;
        java.lang.String cardMaskedCardNumber = null;
        boolean cardExpired = false;
        Calendar cardExpiryDate1 = null;
        java.lang.String cardName2 = null;
        java.lang.String formattedCardName = null;
        java.lang.String cardMaskedCardNumberSubStringCard2SubStringCard9 = null;
        int valueOfR512O8R256DarkBlueColor = 0;
        boolean cardNotExpired = false;
        Drawable valueOfR512D0R256 = null;
        java.lang.String cardStatusText = null;
        int valueOfR512O8LinearLayoutGONEViewVISIBLE = 0;
        java.lang.String cardExpiryDate = null;

        if ((dirtyFlags & 0x3L) != 0) {
            // When the card is null, every getter is skipped. The strings stay null and
            // cardExpired stays false, so every choice below takes the non-expired branch.
            if (card != null) {
                cardName = card.getCardName();
                cardMaskedCardNumber = card.getMaskedCardNumber();
                cardExpired = card.isExpired();
                cardName2 = card.getCardType();
                cardExpiryDate1 = card.getExpiryDate();
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (cardExpired) {
                    dirtyFlags |= 0x8L;
                    dirtyFlags |= 0x20L;
                    dirtyFlags |= 0x80L;
                } else {
                    dirtyFlags |= 0x4L;
                    dirtyFlags |= 0x10L;
                    dirtyFlags |= 0x40L;
                }
            }

            if ((dirtyFlags & 0x3L) != 0) {
                if (cardExpired) {
                    dirtyFlags |= 0x200L;
                } else {
                    dirtyFlags |= 0x100L;
                }
            }
            formattedCardName = FormatHelper.getInstance().format(cardName);
            cardMaskedCardNumberSubStringCard2SubStringCard9 = CardNumberMasker.maskedTail(cardMaskedCardNumber);

            if (cardExpired) {
                valueOfR512O8R256DarkBlueColor = ViewDataBinding.getColorFromResource(this.expiryText, R.color.dark_blue_60);
            } else {
                valueOfR512O8R256DarkBlueColor = ViewDataBinding.getColorFromResource(this.expiryText, R.color.dark_blue);
            }

            cardNotExpired = !cardExpired;

            if (cardExpired) {
                valueOfR512D0R256 = AppCompatResources.getDrawable(this.expiryText.getContext(), R.drawable.ic_wallet_cards_disabled);
            } else {
                valueOfR512D0R256 = AppCompatResources.getDrawable(this.expiryText.getContext(), R.drawable.ic_wallet_cards);
            }

            if (cardExpired) {
                cardStatusText = this.nameText.getResources().getString(R.string.card_expired);
            } else {
                cardStatusText = this.nameText.getResources().getString(R.string.card_invalid);
            }

            if (cardExpired) {
                // 0x0 and 0x8 are View.VISIBLE and View.GONE, so iconImage shows only for an
                // expired card.
                valueOfR512O8LinearLayoutGONEViewVISIBLE = 0x0;
            } else {
                valueOfR512O8LinearLayoutGONEViewVISIBLE = 0x8;
            }

            // Receives null when there is no card.
            cardExpiryDate = FormatUtils.formatExpiryDate(cardExpiryDate1);
        }

        // One mask covers every write, so a card change or an invalidate rewrites all views.
        if ((dirtyFlags & 0x3L) != 0) {
            this.iconImage.setVisibility(valueOfR512O8LinearLayoutGONEViewVISIBLE);
            BindingAdapters.setDrawableByName(this.cardLogo, cardName2, cardMaskedCardNumber, false);
            // nameText receives the status string, numberText the expiry date, and expiryText the
            // formatted card name with its color and end drawable. typeText shows the card type
            // only when the card is not expired, and middleRow shows only when it is expired.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, cardStatusText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.numberText, cardExpiryDate);
            androidx.databinding.adapters.TextViewBindingAdapter.setDrawableEnd(this.expiryText, valueOfR512D0R256);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.expiryText, formattedCardName);
            this.expiryText.setTextColor(valueOfR512O8R256DarkBlueColor);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.typeText, cardName2);
            VisibilityAdapter.setVisible(this.typeText, cardNotExpired);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.statusText, cardMaskedCardNumberSubStringCard2SubStringCard9);
            VisibilityAdapter.setVisible(this.middleRow, cardExpired);
        }
    }
}
