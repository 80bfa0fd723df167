package dk.lorbelio.p2p.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ViewBoxBoxDetailsBinding extends ViewDataBinding {
  public final ImageView iconImage;

  public final TextView primaryText;

  public final TextView secondaryText;

  /**
   * Primitive boolean, so it starts as false and can never be null, unlike the boxed flags in
   * sibling bindings.
   */
  protected boolean enabled;

  protected String firstText;

  protected String secondText;

  protected ViewBoxBoxDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iconImage, TextView primaryText, TextView secondaryText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconImage = iconImage;
    this.primaryText = primaryText;
    this.secondaryText = secondaryText;
  }

  /**
   * These setters are abstract, so storing each value is left to the concrete subclass.
   */
  public abstract void setEnabled(boolean enabled);

  public abstract void setFirstText(String firstText);

  public abstract void setSecondText(String secondText);
}
