package dk.lorbelio.p2p.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.legacy.widget.Space;

import dk.lorbelio.p2p.feature.activity.general.p2b.appswitch.receiptcontrol.ReceiptViewModel;

/**
 * Receipt layout for the app-switch flow. topBar and bottomBar are bindings of included layouts,
 * not views, so their views are reached through them. The view model is null until bound.
 */
public abstract class ViewAppSwitchReceiptReservationBinding extends ViewDataBinding {
  public final ImageView iconImage;

  public final ClickableTextBinding topBar;

  public final AvatarBadgeBinding bottomBar;

  public final Space spacer;

  public final TextView title;

  public final TextView subtitle;

  public final TextView amount;

  public final View divider1;

  public final View divider2;

  public final ConstraintLayout topLayout;

  public final ConstraintLayout bottomLayout;

  protected ReceiptViewModel receiptControlViewModel;

  /**
   * Space here is the androidx legacy widget, not android.widget.Space.
   */
  protected ViewAppSwitchReceiptReservationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iconImage, ClickableTextBinding topBar, AvatarBadgeBinding bottomBar,
      Space spacer, TextView title, TextView subtitle, TextView amount, View divider1,
      View divider2, ConstraintLayout topLayout, ConstraintLayout bottomLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconImage = iconImage;
    this.topBar = topBar;
    this.bottomBar = bottomBar;
    this.spacer = spacer;
    this.title = title;
    this.subtitle = subtitle;
    this.amount = amount;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.topLayout = topLayout;
    this.bottomLayout = bottomLayout;
  }
}
