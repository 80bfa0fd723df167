/*
 * Holds final references to the views of a dialog layout, including a nested body binding, and
 * declares the variables that layout binds: two click listeners, a loading flag and four strings.
 * The view references are fixed once in the constructor. The variables are written through
 * abstract setters, so a concrete subclass must implement all seven before the type can be
 * instantiated.
 */
package dk.lorbelio.p2p.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Dialog layout with a title, a message, an action and a nested ViewBoxBoxDetailsBinding for the body.
 */
public abstract class ActionDialogBinding extends ViewDataBinding {

  @NonNull
  public final TextView titleLabel;
  @NonNull
  public final TextView messageLabel;
  @NonNull
  public final TextView actionLabel;
  @NonNull
  public final ViewBoxBoxDetailsBinding bodyBinding;
  @NonNull
  public final ConstraintLayout container;
  /**
   * Protected, so a subclass setter can store it; setPrimaryClick accepts null, so no listener may
   * be present.
   */
  @Bindable
  protected View.OnClickListener mPrimaryClick;
  /**
   * Primitive, so it reads false until setLoading runs and can never be null.
   */
  @Bindable
  protected boolean loading;
  @Bindable
  protected View.OnClickListener mSecondaryClick;
  @Bindable
  protected String title;
  @Bindable
  protected String message;
  @Bindable
  protected String actionText;
  @Bindable
  protected String footer;

  protected ActionDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleLabel,
      TextView messageLabel, TextView actionLabel, ViewBoxBoxDetailsBinding bodyBinding,
      ConstraintLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleLabel = titleLabel;
    this.messageLabel = messageLabel;
    this.actionLabel = actionLabel;
    // Separate binding object; the body's own views are reached through it, not through this
    // class's fields.
    this.bodyBinding = bodyBinding;
    this.container = container;
  }

  public abstract void setPrimaryClick(@Nullable View.OnClickListener primaryClick);

  public abstract void setLoading(boolean loading);

  public abstract void setSecondaryClick(@Nullable View.OnClickListener secondaryClick);

  public abstract void setTitle(@Nullable String title);

  public abstract void setMessage(@Nullable String message);

  public abstract void setActionText(@Nullable String actionText);

  public abstract void setFooter(@Nullable String footer);
}
