/*
 * Holds typed references to the views of an activation-code delay screen, which are a button, a
 * content layout and three text views, along with a view model slot. The constructor passes the
 * binding component, root view and observed-field count to ViewDataBinding and then stores each
 * view once, so the public fields never change afterwards.
 */
package dk.lorbelio.p2p.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import dk.lorbelio.p2p.feature.login.activationcodedelay.ActivationCodeDelayViewModel;

public abstract class ActivationCodeDelayBinding extends ViewDataBinding {
   public final Button actionButton;

   public final ConstraintLayout contentLayout;

   public final TextView titleText;

   public final TextView subtitleText;

   public final TextView timerText;

   /**
    * The constructor does not set this field, so it stays null until a subclass assigns it.
    */
   protected ActivationCodeDelayViewModel viewModel;

   protected ActivationCodeDelayBinding(Object _bindingComponent, View _root, int _localFieldCount,
       Button actionButton, ConstraintLayout contentLayout, TextView titleText,
       TextView subtitleText, TextView timerText) {
      super(_bindingComponent, _root, _localFieldCount);
      this.actionButton = actionButton;
      this.contentLayout = contentLayout;
      this.titleText = titleText;
      this.subtitleText = subtitleText;
      this.timerText = timerText;
   }
}
