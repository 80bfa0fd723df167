/*
 * Binds a view with header, body and footer texts around a transaction-details layout. Its
 * abstract setters for a title, a description and two click listeners leave to subclasses how the
 * stored values reach the views. The primary and secondary listeners are kept apart, so two
 * separate actions can be bound.
 */
package dk.lorbelio.p2p.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class TwoActionBinding extends ViewDataBinding {
  public final TextView headerText;

  public final TextView bodyText;

  public final TextView footerText;

  public final ConstraintLayout transactionDetails;

  protected String mTitle;

  protected String mDescription;

  /**
   * Starts as null; whether the view reacts to clicks depends on what the subclass does with this
   * value.
   */
  protected View.OnClickListener mPrimaryClickListener;

  protected View.OnClickListener mSecondaryClickListener;

  protected TwoActionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView headerText, TextView bodyText, TextView footerText, ConstraintLayout transactionDetails) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headerText = headerText;
    this.bodyText = bodyText;
    this.footerText = footerText;
    this.transactionDetails = transactionDetails;
  }

  /**
   * Subclasses implement this and are expected to keep the listener in mPrimaryClickListener.
   */
  public abstract void setPrimaryClickListener(
      View.OnClickListener primaryClickListener);

  public abstract void setSecondaryClickListener(
      View.OnClickListener secondaryClickListener);

  public abstract void setTitle(String title);

  public abstract void setDescription(String description);
}
