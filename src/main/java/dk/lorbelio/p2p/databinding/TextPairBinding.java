/*
 * Binds a title, a subtitle and a checked state to two text views, with an abstract setter for
 * each of the three variables.
 */
package dk.lorbelio.p2p.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class TextPairBinding extends ViewDataBinding {
  public final TextView firstText;

  public final TextView secondText;

  @Bindable
  protected String subtitle;

  @Bindable
  protected String title;

  /**
   * Primitive boolean, so it defaults to false and cannot be null, unlike the two String
   * variables.
   */
  @Bindable
  protected boolean checked;

  protected TextPairBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView firstText, TextView secondText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstText = firstText;
    this.secondText = secondText;
  }

  public abstract void setSubtitle(String subtitle);

  public abstract void setTitle(String title);

  public abstract void setChecked(boolean checked);
}
