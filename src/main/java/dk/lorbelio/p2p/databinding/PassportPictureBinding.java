/*
 * Holds final references to a content layout, five labels, a retry button, a scroll container and
 * a nested DrawableTextBinding header. It declares a PassportPictureViewModel and a title string
 * as layout variables, and neither has a setter or getter in this class, so only subclasses or
 * code in this package can assign them.
 */
package dk.lorbelio.p2p.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import dk.lorbelio.p2p.feature.identification.fullid.passport.picture.PassportPictureViewModel;

public abstract class PassportPictureBinding extends ViewDataBinding {

  public final Button retryButton;
  @NonNull
  public final ConstraintLayout contentLayout;
  @NonNull
  public final TextView titleLabel;
  @NonNull
  public final TextView subtitleLabel;
  @NonNull
  public final TextView hintLabel;
  @NonNull
  public final TextView footerLabel;
  @NonNull
  public final TextView counterLabel;
  /**
   * A DrawableTextBinding, so the header's icon, text and visibility are set through that
   * binding's own setters.
   */
  @NonNull
  public final DrawableTextBinding headerBinding;
  public final ScrollView scrollContainer;
  @Bindable
  protected PassportPictureViewModel mPassportPicture;
  @Bindable
  protected String title;

  protected PassportPictureBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button retryButton, ConstraintLayout contentLayout, TextView titleLabel,
      TextView subtitleLabel, TextView hintLabel, TextView footerLabel, TextView counterLabel,
      DrawableTextBinding headerBinding, ScrollView scrollContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.retryButton = retryButton;
    this.contentLayout = contentLayout;
    this.titleLabel = titleLabel;
    this.subtitleLabel = subtitleLabel;
    this.hintLabel = hintLabel;
    this.footerLabel = footerLabel;
    this.counterLabel = counterLabel;
    this.headerBinding = headerBinding;
    this.scrollContainer = scrollContainer;
  }
}
