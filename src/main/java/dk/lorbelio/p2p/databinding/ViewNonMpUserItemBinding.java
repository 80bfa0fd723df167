package dk.lorbelio.p2p.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import dk.lorbelio.p2p.ui.request.Recipient;

/**
 * Recipient row with an avatar, a badge and three texts laid out in one ConstraintLayout.
 */
public abstract class ViewNonMpUserItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView avatar;

  @NonNull
  public final ImageView badge;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView detailText;

  @NonNull
  public final TextView emailText;

  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * Protected with no setter here, so subclasses assign the recipient being shown.
   */
  protected Recipient recipient;

  protected ViewNonMpUserItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView avatar, ImageView badge, TextView nameText, TextView detailText, TextView emailText,
      ConstraintLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatar = avatar;
    this.badge = badge;
    this.nameText = nameText;
    this.detailText = detailText;
    this.emailText = emailText;
    this.rootLayout = rootLayout;
  }
}
