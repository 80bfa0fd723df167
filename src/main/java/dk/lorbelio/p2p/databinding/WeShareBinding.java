/*
 * Gives typed access to the views of a WeShare receipt: images and photo, a spacer, title,
 * subtitle, amount, date and status texts, two dividers, and content and footer layouts. It also
 * holds a nested P2bTransactionDetailsBinding and a slot for the WeShareReceiptResourcesModel. The
 * constructor passes the root view and the observable count to ViewDataBinding and stores every
 * reference. No setter is declared here.
 */
package dk.lorbelio.p2p.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.legacy.widget.Space;

import com.makeramen.roundedimageview.RoundedImageView;

import dk.lorbelio.p2p.feature.activity.general.p2p.weshare.WeShareReceiptResourcesModel;

public abstract class WeShareBinding extends ViewDataBinding {
  @NonNull
  public final ImageView icon;

  @Nullable
  public final P2bTransactionDetailsBinding avatar;

  @NonNull
  public final RoundedImageView photo;

  @NonNull
  public final Space spacer;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView amountText;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final View topDivider;

  @NonNull
  public final View bottomDivider;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ConstraintLayout footerLayout;

  /**
   * Nothing here writes it, so it stays null until code outside this class assigns it.
   */
  protected WeShareReceiptResourcesModel viewModel;

  protected WeShareBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icon, P2bTransactionDetailsBinding avatar, RoundedImageView photo, Space spacer,
      TextView titleText, TextView subtitleText, TextView amountText, TextView dateText,
      TextView statusText, View topDivider, View bottomDivider, ConstraintLayout contentLayout,
      ConstraintLayout footerLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.avatar = avatar;
    this.photo = photo;
    this.spacer = spacer;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.amountText = amountText;
    this.dateText = dateText;
    this.statusText = statusText;
    this.topDivider = topDivider;
    this.bottomDivider = bottomDivider;
    this.contentLayout = contentLayout;
    this.footerLayout = footerLayout;
  }
}
