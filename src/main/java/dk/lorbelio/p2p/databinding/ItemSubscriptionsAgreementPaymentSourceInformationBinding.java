package dk.lorbelio.p2p.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import dk.lorbelio.p2p.feature.base.customview.BorderStyle;
import dk.lorbelio.p2p.feature.base.customview.ListItemView;
import dk.lorbelio.p2p.feature.repository.paymentsources.PaymentSource;

/**
 * One payment source row. It can show either a sending account or a card, held in the two separate
 * fields below.
 */
public abstract class ItemSubscriptionsAgreementPaymentSourceInformationBinding extends ViewDataBinding {
  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView badge;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView amountText;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final FrameLayout leadingFrame;

  @NonNull
  public final ListItemView listItem;

  @NonNull
  public final FrameLayout trailingFrame;

  @NonNull
  public final RelativeLayout bottomRow;

  protected PaymentSource.SendingAccount sendingAccount;

  protected PaymentSource.Card card;

  /**
   * Boxed Boolean, so null is a possible state separate from false. Unboxing it without a null
   * check throws NullPointerException.
   */
  protected Boolean selected;

  protected Boolean enabled;

  /**
   * Holds the BorderStyle of the row. It starts as null until assigned.
   */
  protected BorderStyle itemModel;

  protected ItemSubscriptionsAgreementPaymentSourceInformationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icon, ImageView badge, TextView titleText, TextView subtitleText,
      TextView amountText, ConstraintLayout rootLayout, FrameLayout leadingFrame,
      ListItemView listItem, FrameLayout trailingFrame, RelativeLayout bottomRow) {
    // Java requires super to run first. The local field count tells the base class how many
    // observable fields it tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.badge = badge;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.amountText = amountText;
    this.rootLayout = rootLayout;
    this.leadingFrame = leadingFrame;
    this.listItem = listItem;
    this.trailingFrame = trailingFrame;
    this.bottomRow = bottomRow;
  }
}
