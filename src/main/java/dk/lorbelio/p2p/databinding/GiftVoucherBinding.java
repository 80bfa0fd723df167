/*
 * Holds typed references to the fourteen views of a gift voucher layout: a redeem button, logo and
 * background images, a spacer, eight text views and two cards. It also has a voucherModel slot for
 * its view model. The constructor hands the binding component, root and local field count straight
 * to ViewDataBinding. It then stores each view it receives unchanged.
 */
package dk.lorbelio.p2p.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import dk.lorbelio.p2p.feature.gifts.voucher.GiftsVoucherViewModel;

public abstract class GiftVoucherBinding extends ViewDataBinding {

    public final Button redeemButton;
    public final ImageView logoImage;
    public final ImageView backgroundImage;
    public final Space spacer;
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView amountText;
    public final TextView codeText;
    public final TextView expiryText;
    public final TextView recipientText;
    public final TextView senderText;
    public final TextView noteText;
    public final CardView topCard;
    public final CardView bottomCard;
    /**
     * The constructor does not set this, so it stays null until assigned. Being protected, only
     * subclasses and classes in this package can reach it.
     */
    protected GiftsVoucherViewModel voucherModel;

    protected GiftVoucherBinding(Object bindingComponent, View root, int localFieldCount, Button redeemButton, ImageView logoImage, ImageView backgroundImage, Space spacer, TextView titleText, TextView subtitleText, TextView amountText, TextView codeText, TextView expiryText, TextView recipientText, TextView senderText, TextView noteText, CardView topCard, CardView bottomCard) {
        super(bindingComponent, root, localFieldCount);
        this.redeemButton = redeemButton;
        this.logoImage = logoImage;
        this.backgroundImage = backgroundImage;
        this.spacer = spacer;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.amountText = amountText;
        this.codeText = codeText;
        this.expiryText = expiryText;
        this.recipientText = recipientText;
        this.senderText = senderText;
        this.noteText = noteText;
        this.topCard = topCard;
        this.bottomCard = bottomCard;
    }

}
