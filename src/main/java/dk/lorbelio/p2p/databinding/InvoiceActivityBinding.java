/*
 * Holds the views of one layout for an InvoiceActivityInfo: a rounded avatar, title, subtitle,
 * amount and date texts, a divider and a guideline.
 */
package dk.lorbelio.p2p.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.makeramen.roundedimageview.RoundedImageView;

import dk.lorbelio.p2p.feature.invoice.service.model.InvoiceActivityInfo;

public abstract class InvoiceActivityBinding extends ViewDataBinding {
  /**
   * A Guideline is an invisible ConstraintLayout helper that other views constrain to; it shows no
   * content of its own.
   */
  public final Guideline guideline;

  /**
   * RoundedImageView clips its image to rounded corners or a circle, as set in the layout.
   */
  public final RoundedImageView avatarImage;

  public final TextView titleText;

  public final TextView subtitleText;

  public final TextView amountText;

  public final TextView dateText;

  public final View divider;

  protected InvoiceActivityInfo mActivityInfo;

  protected InvoiceActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Guideline guideline, RoundedImageView avatarImage, TextView titleText, TextView subtitleText,
      TextView amountText, TextView dateText, View divider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.guideline = guideline;
    this.avatarImage = avatarImage;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.amountText = amountText;
    this.dateText = dateText;
    this.divider = divider;
  }
}
