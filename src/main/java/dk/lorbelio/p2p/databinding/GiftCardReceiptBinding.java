/*
 * Abstract binding for a gift card purchase receipt layout. It exposes the layout's buttons,
 * images, text views, sections and three nested bindings as public final fields. The constructor
 * only stores the references a concrete subclass resolves from the inflated view and sets no
 * content. Two protected variables, a PurchaseReceiptViewModel and a GiftCardViewModel, are left
 * for a subclass to bind into these views.
 */
package dk.lorbelio.p2p.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.galbeto.design.component.giftcard.GiftCardComponent;

public abstract class GiftCardReceiptBinding extends ViewDataBinding {

    // views
    public final Button primaryButton;
    public final Button secondaryButton;
    /**
     * A ConstraintLayout Barrier positions constrained views after the furthest of the views it
     * references. It shows no content itself.
     */
    public final Barrier barrier;
    public final GiftCardComponent giftCardView;
    /**
     * A ConstraintLayout Group applies one visibility to all the views it references, so those
     * views are shown or hidden together.
     */
    public final Group group;
    public final ImageView logoImage;
    public final ImageView cardImage;
    public final ImageView iconImage;
    public final ImageView badgeImage;
    public final RoundedImageView avatarImage;
    /**
     * Nested binding for an included layout. Its views are reached through this object rather than
     * through fields of this class.
     */
    public final P2bTransactionDetailsBinding statusSection;
    public final TextView titleView;
    public final TextView subtitleView;
    public final TextView amountView;
    public final TextView dateView;
    public final TextView infoView;
    public final TextView noteView;
    public final TextView expiryView;
    public final TextView codeView;
    public final View topDivider;
    public final View bottomDivider;
    public final FrameLayout frame;
    /**
     * Nested binding whose RecyclerView and other views belong to the included layout, not to this
     * class.
     */
    public final RecyclerListBinding actionSection;
    public final ConstraintLayout headerLayout;
    public final ConstraintLayout bodyLayout;
    public final ConstraintLayout footerLayout;
    /**
     * Nested binding for a further included section, used the same way as statusSection and
     * actionSection.
     */
    public final GiftsSellerBinding detailSection;

    // variables
    protected dk.lorbelio.p2p.feature.gifts.receipt.purchase.PurchaseReceiptViewModel purchaseViewModel;
    protected giftcard.GiftCardViewModel giftCardViewModel;

    /**
     * The subclass must pass the arguments in exactly this order. Each one is assigned as given
     * with no null checks, and localFieldCount goes to ViewDataBinding unchanged.
     */
    protected GiftCardReceiptBinding(Object bindingComponent, View root, int localFieldCount, Button primaryButton, Button secondaryButton, Barrier barrier, GiftCardComponent giftCardView, Group group, ImageView logoImage, ImageView cardImage, ImageView iconImage, ImageView badgeImage, RoundedImageView avatarImage, P2bTransactionDetailsBinding statusSection, TextView titleView, TextView subtitleView, TextView amountView, TextView dateView, TextView infoView, TextView noteView, TextView expiryView, TextView codeView, View topDivider, View bottomDivider, FrameLayout frame, RecyclerListBinding actionSection, ConstraintLayout headerLayout, ConstraintLayout bodyLayout, ConstraintLayout footerLayout, GiftsSellerBinding detailSection) {
        super(bindingComponent, root, localFieldCount);
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.barrier = barrier;
        this.giftCardView = giftCardView;
        this.group = group;
        this.logoImage = logoImage;
        this.cardImage = cardImage;
        this.iconImage = iconImage;
        this.badgeImage = badgeImage;
        this.avatarImage = avatarImage;
        this.statusSection = statusSection;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.amountView = amountView;
        this.dateView = dateView;
        this.infoView = infoView;
        this.noteView = noteView;
        this.expiryView = expiryView;
        this.codeView = codeView;
        this.topDivider = topDivider;
        this.bottomDivider = bottomDivider;
        this.frame = frame;
        this.actionSection = actionSection;
        this.headerLayout = headerLayout;
        this.bodyLayout = bodyLayout;
        this.footerLayout = footerLayout;
        this.detailSection = detailSection;
    }

}
