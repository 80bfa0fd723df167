/*
 * Exposes every view of a gift-card confirmation screen as a final typed field, and keeps a
 * protected slot for the screen's view model. Among the fields are a gift card component, a
 * receipt printer, a slider, a loading view, two visibility groups and a nested binding for an
 * included layout. The constructor first calls ViewDataBinding with the binding component, root
 * and observed-field count. It then copies each argument into the field of the same name, so the
 * fields are fixed once construction ends.
 */
package dk.lorbelio.p2p.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.galbeto.design.component.giftcard.GiftCardComponent;

import dk.lorbelio.p2p.feature.component.RoundedDrawableButton;
import dk.lorbelio.p2p.feature.component.receipt.ReceiptPrinter;
import dk.lorbelio.p2p.feature.component.slider.Slider;
import dk.lorbelio.p2p.feature.gifts.confirm.GiftsConfirmViewModel;
import dk.lorbelio.p2p.widget.progress.LoadingView;

public abstract class GiftCardConfirmBinding extends ViewDataBinding {
   public final RoundedDrawableButton confirmButton;

   /**
    * The fully qualified name resolves to the same Barrier type that the constructor parameter
    * gets through its import.
    */
   public final androidx.constraintlayout.widget.Barrier barrier;

   public final GiftCardComponent giftCard;

   public final CardView cardView;

   /**
    * A ConstraintLayout Group shows or hides all of the views it references together, so both
    * groups let whole sections be toggled at once.
    */
   public final Group primaryGroup;

   public final Group secondaryGroup;

   public final RoundedImageView imageView;

   public final ImageView logoImage;

   public final LoadingView loadingView;

   public final ConstraintLayout contentLayout;

   public final ReceiptPrinter receiptPrinter;

   public final Slider slider;

   public final ScrollView scrollView;

   public final TextView titleText;

   public final TextView subtitleText;

   public final TextView amountText;

   public final TextView feeText;

   public final TextView totalText;

   public final ConstraintLayout footerLayout;

   public final FrameLayout overlayFrame;

   /**
    * Unlike the other fields, this is a DrawableTextBinding rather than a View subtype.
    */
   public final DrawableTextBinding includedView;

   public final FrameLayout frameContainer;

   public final ConstraintLayout bottomLayout;

   /**
    * This field is not set in the constructor and starts as null.
    */
   protected GiftsConfirmViewModel viewModel;

   /**
    * Arguments are matched by position. Several share a type (two ConstraintLayouts, two
    * FrameLayouts and five TextViews), so swapping two of them still compiles but wires the wrong
    * view into a field.
    */
   protected GiftCardConfirmBinding(Object _bindingComponent, View _root, int _localFieldCount,
       RoundedDrawableButton confirmButton, Barrier barrier, GiftCardComponent giftCard,
       CardView cardView, Group primaryGroup, Group secondaryGroup, RoundedImageView imageView,
       ImageView logoImage, LoadingView loadingView, ConstraintLayout contentLayout,
       ReceiptPrinter receiptPrinter, Slider slider, ScrollView scrollView, TextView titleText,
       TextView subtitleText, TextView amountText, TextView feeText, TextView totalText,
       ConstraintLayout footerLayout, FrameLayout overlayFrame, DrawableTextBinding includedView,
       FrameLayout frameContainer, ConstraintLayout bottomLayout) {
      super(_bindingComponent, _root, _localFieldCount);
      this.confirmButton = confirmButton;
      this.barrier = barrier;
      this.giftCard = giftCard;
      this.cardView = cardView;
      this.primaryGroup = primaryGroup;
      this.secondaryGroup = secondaryGroup;
      this.imageView = imageView;
      this.logoImage = logoImage;
      this.loadingView = loadingView;
      this.contentLayout = contentLayout;
      this.receiptPrinter = receiptPrinter;
      this.slider = slider;
      this.scrollView = scrollView;
      this.titleText = titleText;
      this.subtitleText = subtitleText;
      this.amountText = amountText;
      this.feeText = feeText;
      this.totalText = totalText;
      this.footerLayout = footerLayout;
      this.overlayFrame = overlayFrame;
      this.includedView = includedView;
      this.frameContainer = frameContainer;
      this.bottomLayout = bottomLayout;
   }
}
