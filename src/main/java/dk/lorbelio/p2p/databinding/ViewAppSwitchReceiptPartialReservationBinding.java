package dk.lorbelio.p2p.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.legacy.widget.Space;

import dk.lorbelio.p2p.feature.activity.general.p2b.appswitch.receiptcontrol.ReceiptViewModel;

/**
 * A receipt layout with nested header and footer bindings, so their views are reached through
 * those bindings. The view model here is the receiptcontrol ReceiptViewModel. It is not the same
 * class as the one in OnlineReceiptControlBinding.
 */
public abstract class ViewAppSwitchReceiptPartialReservationBinding extends ViewDataBinding {
  public final ImageView icon;

  public final ClickableTextBinding headerBinding;

  public final RoundedImageBinding footerBinding;

  public final Space spacer;

  public final TextView titleText;

  public final TextView subtitleText;

  public final TextView amountText;

  public final TextView statusText;

  public final View topDivider;

  public final View bottomDivider;

  public final ConstraintLayout contentLayout;

  public final ConstraintLayout footerLayout;

  @Bindable
  protected ReceiptViewModel viewModel;

  /**
   * Four TextViews, two Views and two ConstraintLayouts are passed by position. A swap among equal
   * types compiles silently and binds text or layout to the wrong view.
   */
  protected ViewAppSwitchReceiptPartialReservationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icon, ClickableTextBinding headerBinding, RoundedImageBinding footerBinding,
      Space spacer, TextView titleText, TextView subtitleText, TextView amountText,
      TextView statusText, View topDivider, View bottomDivider, ConstraintLayout contentLayout,
      ConstraintLayout footerLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.headerBinding = headerBinding;
    this.footerBinding = footerBinding;
    this.spacer = spacer;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.amountText = amountText;
    this.statusText = statusText;
    this.topDivider = topDivider;
    this.bottomDivider = bottomDivider;
    this.contentLayout = contentLayout;
    this.footerLayout = footerLayout;
  }
}
