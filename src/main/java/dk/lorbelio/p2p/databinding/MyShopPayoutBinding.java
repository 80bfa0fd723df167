/*
 * Exposes the views of a payout confirmation screen as final fields. These include two constraint
 * layouts, a group, a rounded image, a loading view, a receipt printer, a slider, two scroll views
 * and four text views. A protected view model slot is left for subclasses to fill. The constructor
 * calls ViewDataBinding first and then copies each argument into its field.
 */
package dk.lorbelio.p2p.databinding;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;

import com.makeramen.roundedimageview.RoundedImageView;

import dk.lorbelio.p2p.feature.component.receipt.ReceiptPrinter;
import dk.lorbelio.p2p.feature.component.slider.Slider;
import dk.lorbelio.p2p.feature.money.send.box.payout.myshop.BoxPayOutMyShopConfirmViewModel;
import dk.lorbelio.p2p.widget.progress.LoadingView;

public abstract class MyShopPayoutBinding extends ViewDataBinding {
   /**
    * Both rootLayout and contentLayout below are ConstraintLayouts, so their names are the only
    * thing that tells them apart.
    */
   public final ConstraintLayout rootLayout;

   /**
    * A ConstraintLayout Group toggles the visibility of all the views it references together.
    */
   public final Group group;

   public final RoundedImageView image;

   public final LoadingView loadingView;

   public final ConstraintLayout contentLayout;

   public final ReceiptPrinter receiptPrinter;

   public final Slider slider;

   public final ScrollView scrollView;

   public final ScrollView secondaryScrollView;

   /**
    * The four TextView fields share one type, so a misplaced constructor argument would not be
    * caught at compile time.
    */
   public final TextView titleText;

   public final TextView subtitleText;

   public final TextView amountText;

   public final TextView statusText;

   protected BoxPayOutMyShopConfirmViewModel viewModel;

   /**
    * Arguments are positional. The two ConstraintLayouts, the two ScrollViews and the four
    * TextViews each share a type, so their order has to be kept exactly.
    */
   protected MyShopPayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
       ConstraintLayout rootLayout, Group group, RoundedImageView image, LoadingView loadingView,
       ConstraintLayout contentLayout, ReceiptPrinter receiptPrinter, Slider slider,
       ScrollView scrollView, ScrollView secondaryScrollView, TextView titleText,
       TextView subtitleText, TextView amountText, TextView statusText) {
      super(_bindingComponent, _root, _localFieldCount);
      this.rootLayout = rootLayout;
      this.group = group;
      this.image = image;
      this.loadingView = loadingView;
      this.contentLayout = contentLayout;
      this.receiptPrinter = receiptPrinter;
      this.slider = slider;
      this.scrollView = scrollView;
      this.secondaryScrollView = secondaryScrollView;
      this.titleText = titleText;
      this.subtitleText = subtitleText;
      this.amountText = amountText;
      this.statusText = statusText;
   }
}
