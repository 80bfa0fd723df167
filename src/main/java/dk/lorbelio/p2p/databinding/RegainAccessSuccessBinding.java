/*
 * Binds a success screen for regaining access: an action button, an icon and title and subtitle
 * texts, with RegainAccessSuccessViewModel as its only bindable value.
 */
package dk.lorbelio.p2p.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import dk.lorbelio.p2p.feature.regainaccess.success.RegainAccessSuccessViewModel;

public abstract class RegainAccessSuccessBinding extends ViewDataBinding {
  public final Button actionButton;

  public final ImageView iconView;

  public final TextView titleText;

  public final TextView subtitleText;

  /**
   * Null until a subclass stores a model, so reading it must allow for null.
   */
  protected RegainAccessSuccessViewModel mViewModel;

  protected RegainAccessSuccessBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button actionButton, ImageView iconView, TextView titleText, TextView subtitleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = actionButton;
    this.iconView = iconView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }
}
