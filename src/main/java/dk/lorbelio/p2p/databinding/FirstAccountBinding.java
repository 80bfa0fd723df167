/*
 * Gives typed access to the views of a first-account screen: an action button, an icon, two text
 * views and a linear container. The constructor hands the binding component, root and field count
 * to ViewDataBinding and then stores each view in a final field.
 */
package dk.lorbelio.p2p.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import dk.lorbelio.p2p.feature.card.addnew.sendingaccount.firstaccount.FirstAccountViewModel;

public abstract class FirstAccountBinding extends ViewDataBinding {
   public final Button actionButton;

   public final ImageView iconImage;

   public final TextView titleText;

   public final TextView subtitleText;

   public final LinearLayout container;

   /**
    * The constructor leaves this null; only subclasses can set it, because it is protected and not
    * final.
    */
   protected FirstAccountViewModel viewModel;

   protected FirstAccountBinding(Object _bindingComponent, View _root, int _localFieldCount,
       Button actionButton, ImageView iconImage, TextView titleText, TextView subtitleText,
       LinearLayout container) {
      super(_bindingComponent, _root, _localFieldCount);
      this.actionButton = actionButton;
      this.iconImage = iconImage;
      this.titleText = titleText;
      this.subtitleText = subtitleText;
      this.container = container;
   }
}
