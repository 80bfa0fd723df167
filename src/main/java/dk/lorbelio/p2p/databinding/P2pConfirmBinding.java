/*
 * Binds a person-to-person payment confirmation screen, holding a message component, a receipt
 * printer, a slider, a loading view, an avatar and icon, three text views and several containers.
 * It also holds a protected title string and a view model slot, neither of which the constructor
 * sets. The constructor calls ViewDataBinding first and then stores every view in a final field.
 */
package dk.lorbelio.p2p.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.galbeto.design.component.message.MessageComponent;

import dk.lorbelio.p2p.feature.component.receipt.ReceiptPrinter;
import dk.lorbelio.p2p.feature.component.slider.Slider;
import dk.lorbelio.p2p.feature.money.send.p2p.confirm.P2pConfirmViewModel;
import dk.lorbelio.p2p.widget.progress.LoadingView;

public abstract class P2pConfirmBinding extends ViewDataBinding {
   /**
    * This field is not final and not passed to the constructor, so it starts null and can change
    * later, unlike the view fields.
    */
   protected String title;

   /**
    * The fully qualified name is the same Barrier type that the constructor parameter gets through
    * its import.
    */
   public final androidx.constraintlayout.widget.Barrier barrier;

   public final MessageComponent messageComponent;

   /**
    * A ConstraintLayout Group shows or hides its referenced views as one unit.
    */
   public final Group group;

   public final ImageView iconImage;

   public final RoundedImageView avatarImage;

   public final LoadingView loadingView;

   public final CoordinatorLayout coordinatorLayout;

   public final ReceiptPrinter receiptPrinter;

   public final Slider slider;

   public final ScrollView scrollView;

   public final TextView titleText;

   public final TextView subtitleText;

   public final TextView amountText;

   public final CardView cardView;

   public final FrameLayout frameContainer;

   /**
    * Both containers are LinearLayouts, so they are told apart only by name and by their position
    * among the constructor arguments.
    */
   public final LinearLayout topContainer;

   public final LinearLayout bottomContainer;

   protected P2pConfirmViewModel viewModel;

   /**
    * The arguments map to fields by position, and there are three TextViews and two LinearLayouts
    * of the same type. Reordering them compiles but puts views in the wrong fields. No argument
    * supplies title.
    */
   protected P2pConfirmBinding(Object _bindingComponent, View _root, int _localFieldCount,
       Barrier barrier, MessageComponent messageComponent, Group group, ImageView iconImage,
       RoundedImageView avatarImage, LoadingView loadingView, CoordinatorLayout coordinatorLayout,
       ReceiptPrinter receiptPrinter, Slider slider, ScrollView scrollView, TextView titleText,
       TextView subtitleText, TextView amountText, CardView cardView, FrameLayout frameContainer,
       LinearLayout topContainer, LinearLayout bottomContainer) {
      super(_bindingComponent, _root, _localFieldCount);
      this.barrier = barrier;
      this.messageComponent = messageComponent;
      this.group = group;
      this.iconImage = iconImage;
      this.avatarImage = avatarImage;
      this.loadingView = loadingView;
      this.coordinatorLayout = coordinatorLayout;
      this.receiptPrinter = receiptPrinter;
      this.slider = slider;
      this.scrollView = scrollView;
      this.titleText = titleText;
      this.subtitleText = subtitleText;
      this.amountText = amountText;
      this.cardView = cardView;
      this.frameContainer = frameContainer;
      this.topContainer = topContainer;
      this.bottomContainer = bottomContainer;
   }
}
