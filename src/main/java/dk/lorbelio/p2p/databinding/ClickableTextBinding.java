/*
 * Holds final references to three labels and their container, and declares two click listeners and
 * two strings as layout variables. The variables are passed in only through the four abstract
 * setters, each of which accepts null. The view references are fixed at construction and cannot be
 * replaced.
 */
package dk.lorbelio.p2p.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class ClickableTextBinding extends ViewDataBinding {

  @NonNull
  public final TextView primaryLabel;
  @NonNull
  public final TextView secondaryLabel;
  /**
   * No bindable text field or setter in this class is paired with this label, unlike the primary
   * and secondary labels.
   */
  @NonNull
  public final TextView tertiaryLabel;
  @NonNull
  public final ConstraintLayout container;
  @Bindable
  protected View.OnClickListener mPrimaryClick;
  @Bindable
  protected View.OnClickListener mSecondaryClick;
  @Bindable
  protected String primaryText;
  @Bindable
  protected String secondaryText;

  protected ClickableTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView primaryLabel,
      TextView secondaryLabel, TextView tertiaryLabel, ConstraintLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.primaryLabel = primaryLabel;
    this.secondaryLabel = secondaryLabel;
    this.tertiaryLabel = tertiaryLabel;
    this.container = container;
  }

  public abstract void setPrimaryClick(@Nullable View.OnClickListener primaryClick);

  public abstract void setSecondaryClick(@Nullable View.OnClickListener secondaryClick);

  public abstract void setPrimaryText(@Nullable String primaryText);

  public abstract void setSecondaryText(@Nullable String secondaryText);
}
