/*
 * Binds a rounded user image component, made of a card view, a relative layout container, a
 * UserImageView and a plain view, to a bindable RoundedUserImageViewModel; the constructor
 * forwards the binding component, root and local field count to ViewDataBinding and keeps each
 * view in a public final field.
 */
package dk.lorbelio.p2p.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import dk.lorbelio.p2p.feature.component.roundedUserImage.RoundedUserImageViewModel;
import dk.lorbelio.p2p.widget.imageview.UserImageView;

public abstract class RoundedUserImageBinding extends ViewDataBinding {
  @NonNull
  public final CardView cardView;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final UserImageView userImage;

  @NonNull
  public final View view;

  @Bindable
  protected RoundedUserImageViewModel viewModel;

  /**
   * The container parameter comes last, after userImage and view, unlike the field order.
   */
  protected RoundedUserImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardView, UserImageView userImage, View view, RelativeLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
    this.container = container;
    this.userImage = userImage;
    this.view = view;
  }
}
