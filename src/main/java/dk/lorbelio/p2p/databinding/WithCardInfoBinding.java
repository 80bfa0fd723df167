/*
 * Holds an action button, an icon image, a root constraint layout, and title and subtitle texts,
 * plus a protected view-model field. The constructor initialises ViewDataBinding and then stores
 * each view once.
 */
package dk.lorbelio.p2p.databinding;

import androidx.databinding.ViewDataBinding;

public abstract class WithCardInfoBinding extends ViewDataBinding {

  public final android.widget.Button actionButton;
  public final android.widget.ImageView iconImage;
  public final androidx.constraintlayout.widget.ConstraintLayout container;
  public final android.widget.TextView titleText;
  public final android.widget.TextView subtitleText;
  protected dk.lorbelio.p2p.feature.regainaccess.withcard.info.RegainAccessWithCardInfoViewModel mViewModel;

  /**
   * titleText and subtitleText share a type, so only argument order separates them.
   */
  protected WithCardInfoBinding(Object _bindingComponent, android.view.View _root,
      int _localFieldCount, android.widget.Button actionButton,
      android.widget.ImageView iconImage, androidx.constraintlayout.widget.ConstraintLayout container,
      android.widget.TextView titleText, android.widget.TextView subtitleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = actionButton;
    this.iconImage = iconImage;
    this.container = container;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

}
