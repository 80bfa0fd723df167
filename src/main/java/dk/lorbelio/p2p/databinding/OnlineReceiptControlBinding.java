/*
 * Holds the views of an online receipt-control screen and one bindable ReceiptViewModel. The views
 * are a nested toolbar binding, a title, a subtitle, five text rows, two dividers and a content
 * layout. The constructor stores each reference once in a final field, and this class declares no
 * setters or binding logic, so the view model is only held here.
 */
package dk.lorbelio.p2p.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import dk.lorbelio.p2p.feature.activity.general.p2b.online.receiptcontrol.ReceiptViewModel;

/**
 * The view model is the online receiptcontrol ReceiptViewModel, which shares only its simple name
 * with the one in ViewAppSwitchReceiptPartialReservationBinding.
 */
public abstract class OnlineReceiptControlBinding extends ViewDataBinding {
  /**
   * Toolbar views are reached through this nested binding of the package rather than through a
   * plain view.
   */
  public final SpaceDetailBinding toolbarBinding;

  public final TextView titleText;

  public final TextView subtitleText;

  /**
   * The five text rows are named only by position, first to fifth, and their order matches the
   * constructor's parameter order.
   */
  public final TextView firstText;

  public final TextView secondText;

  public final TextView thirdText;

  public final TextView fourthText;

  public final TextView fifthText;

  public final View topDivider;

  public final View bottomDivider;

  public final ConstraintLayout contentLayout;

  @Bindable
  protected ReceiptViewModel viewModel;

  protected OnlineReceiptControlBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SpaceDetailBinding toolbarBinding, TextView titleText, TextView subtitleText,
      TextView firstText, TextView secondText, TextView thirdText, TextView fourthText,
      TextView fifthText, View topDivider, View bottomDivider, ConstraintLayout contentLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbarBinding = toolbarBinding;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
    this.fourthText = fourthText;
    this.fifthText = fifthText;
    this.topDivider = topDivider;
    this.bottomDivider = bottomDivider;
    this.contentLayout = contentLayout;
  }
}
