/*
 * Abstract binding for a title and subtitle pair of TextViews, with two string slots that
 * subclasses fill through abstract setters. Each setter's implementation decides how its string
 * reaches the views.
 */
package dk.lorbelio.p2p.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class TwoLineTextBinding extends ViewDataBinding {
  public final TextView titleText;

  public final TextView subtitleText;

  /**
   * Both strings are null until the matching setter runs.
   */
  protected String primaryText;

  protected String secondaryText;

  protected TwoLineTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleText, TextView subtitleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  /**
   * Abstract, so every subclass must implement both setters.
   */
  public abstract void setPrimaryText(String primaryText);

  public abstract void setSecondaryText(String secondaryText);
}
