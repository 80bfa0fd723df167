/*
 * Holds an icon, a radio button and two text views from one layout, with a slot for a
 * MissingAddressInfoViewModel.
 */
package dk.lorbelio.p2p.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import dk.lorbelio.p2p.feature.identification.missingaddress.info.MissingAddressInfoViewModel;

public abstract class MissingAddressInfoBinding extends ViewDataBinding {
  public final ImageView iconView;

  public final RadioButton radioButton;

  public final TextView titleText;

  public final TextView subtitleText;

  protected MissingAddressInfoViewModel mViewModel;

  protected MissingAddressInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iconView, RadioButton radioButton, TextView titleText, TextView subtitleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconView = iconView;
    this.radioButton = radioButton;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  /**
   * The only setter declared here and public, so callers attach the model through it while
   * mViewModel itself stays protected; the body comes from the subclass.
   */
  public abstract void setViewModel(MissingAddressInfoViewModel viewModel);
}
