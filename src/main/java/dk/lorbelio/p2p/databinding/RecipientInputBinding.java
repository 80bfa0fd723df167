/*
 * Holds the views of a recipient input: an EditText with icon and clear button, label, hint and
 * error texts, an inner input container and the root layout, plus the Recipient bound to it. The
 * views are final and assigned once; the recipient field is protected and has no setter in this
 * class.
 */
package dk.lorbelio.p2p.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import dk.lorbelio.p2p.ui.request.Recipient;

public abstract class RecipientInputBinding extends ViewDataBinding {
  @NonNull
  public final EditText inputField;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView clearButton;

  @NonNull
  public final TextView labelView;

  @NonNull
  public final TextView hintView;

  @NonNull
  public final TextView errorView;

  @NonNull
  public final ConstraintLayout inputContainer;

  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * Left null until assigned, so code reading it must allow for null.
   */
  protected Recipient mRecipient;

  protected RecipientInputBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText inputField, ImageView icon, ImageView clearButton, TextView labelView,
      TextView hintView, TextView errorView, ConstraintLayout inputContainer,
      ConstraintLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.inputField = inputField;
    this.icon = icon;
    this.clearButton = clearButton;
    this.labelView = labelView;
    this.hintView = hintView;
    this.errorView = errorView;
    this.inputContainer = inputContainer;
    this.rootLayout = rootLayout;
  }

}
