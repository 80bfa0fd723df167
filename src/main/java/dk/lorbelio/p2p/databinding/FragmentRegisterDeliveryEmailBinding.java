package dk.lorbelio.p2p.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import dk.lorbelio.p2p.feature.online.delivery.registration.email.RegisterDeliveryEmailViewModel;

/**
 * Email registration form: a title, a submit button and a LinearLayout container inside a scroll
 * view. viewModel is protected and stays null until a subclass assigns it.
 */
public abstract class FragmentRegisterDeliveryEmailBinding extends ViewDataBinding {
  public final TextView titleText;

  public final Button submitButton;

  public final ScrollView scrollView;

  public final LinearLayout container;

  protected RegisterDeliveryEmailViewModel viewModel;

  protected FragmentRegisterDeliveryEmailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView titleText, Button submitButton, ScrollView scrollView,
      LinearLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.submitButton = submitButton;
    this.scrollView = scrollView;
    this.container = container;
  }
}
