/*
 * Exposes the views of a badge layout (four icons, five texts, a barrier, a frame and a root
 * layout) and takes a badge number as its one bound variable. The views arrive once through the
 * constructor and stay fixed. The badge number changes only through setBadgeNumber, whose body a
 * concrete subclass provides.
 */
package dk.lorbelio.p2p.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class BadgeBinding extends ViewDataBinding {
  public final Barrier barrier;

  public final ImageView iconFour;

  public final ImageView iconThree;

  public final ImageView iconTwo;

  public final ImageView iconOne;

  public final TextView titleText;

  public final TextView subtitleText;

  public final TextView statusText;

  public final TextView dateText;

  public final TextView amountText;

  public final FrameLayout frame;

  public final ConstraintLayout rootLayout;

  /**
   * A boxed Integer, so null is a legal value distinct from zero, and null is also its starting
   * value since the constructor never sets it.
   */
  protected Integer badgeNumber;

  /**
   * Five TextView parameters sit together in an order unlike the fields, so a caller passing them
   * by position must follow this signature exactly.
   */
  protected BadgeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Barrier barrier, ImageView iconOne, ImageView iconTwo, ImageView iconThree,
      ImageView iconFour, TextView titleText, TextView subtitleText, TextView amountText,
      TextView dateText, TextView statusText, FrameLayout frame, ConstraintLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.barrier = barrier;
    this.iconFour = iconFour;
    this.iconThree = iconThree;
    this.iconTwo = iconTwo;
    this.iconOne = iconOne;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.amountText = amountText;
    this.dateText = dateText;
    this.statusText = statusText;
    this.frame = frame;
    this.rootLayout = rootLayout;
  }

  public abstract void setBadgeNumber(Integer badgeNumber);
}
