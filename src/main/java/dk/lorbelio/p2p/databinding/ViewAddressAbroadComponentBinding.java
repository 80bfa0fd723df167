package dk.lorbelio.p2p.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import dk.lorbelio.p2p.feature.identification.missingaddress.info.MissingAddressInfoViewModel;

public abstract class ViewAddressAbroadComponentBinding extends ViewDataBinding {
  public final ImageView iconView;

  public final RadioButton radioButton;

  public final TextView titleText;

  public final TextView subtitleText;

  protected MissingAddressInfoViewModel viewModel;

  /**
   * titleText and subtitleText share a type and are positional, so swapping them compiles.
   */
  protected ViewAddressAbroadComponentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iconView, RadioButton radioButton, TextView titleText, TextView subtitleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconView = iconView;
    this.radioButton = radioButton;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  /**
   * This is the only way declared here to supply the view model. Because it is abstract, its
   * behaviour lives in the subclass.
   */
  public abstract void setViewModel(MissingAddressInfoViewModel viewModel);
}
