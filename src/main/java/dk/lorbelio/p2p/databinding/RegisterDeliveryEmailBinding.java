/*
 * Holds a title, a button and a linear container inside a scroll view, with a slot for the
 * delivery email view model.
 */
package dk.lorbelio.p2p.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import dk.lorbelio.p2p.feature.online.delivery.registration.email.mainframe.RegisterDeliveryEmailMainframeViewModel;

public abstract class RegisterDeliveryEmailBinding extends ViewDataBinding {
  public final TextView titleText;

  public final Button button;

  public final ScrollView scrollView;

  public final LinearLayout container;

  /**
   * Neither written nor read in this class, and no setter for it is declared here.
   */
  protected RegisterDeliveryEmailMainframeViewModel mViewModel;

  protected RegisterDeliveryEmailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleText, Button button, ScrollView scrollView, LinearLayout container) {
    // Passes the first three arguments to ViewDataBinding and stores the four views as given.
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.button = button;
    this.scrollView = scrollView;
    this.container = container;
  }
}
