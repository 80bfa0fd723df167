package dk.lorbelio.p2p.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.legacy.widget.Space;

import dk.lorbelio.p2p.feature.activity.general.p2b.online.receiptcontrol.ReceiptViewModel;

/**
 * Receipt layout for online payments. topSection is the binding of an included layout rather than
 * a view, and Space is the androidx legacy widget. The view model stays null until bound.
 */
public abstract class ViewOnlineReceiptSuccessBinding extends ViewDataBinding {
  public final ImageView iconImage;

  public final ClickableItemBinding topSection;

  public final SpaceDetailBinding bottomSection;

  public final Space spacer;

  public final TextView text1;

  public final TextView text2;

  public final TextView text3;

  public final TextView text4;

  public final TextView text5;

  public final TextView text6;

  public final TextView text7;

  public final View divider;

  public final ConstraintLayout topLayout;

  public final ConstraintLayout bottomLayout;

  protected ReceiptViewModel receiptControlViewModel;

  /**
   * The seven TextView parameters share one type, so their order must match the subclass call
   * exactly. A swap compiles silently.
   */
  protected ViewOnlineReceiptSuccessBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView iconImage, ClickableItemBinding topSection,
      SpaceDetailBinding bottomSection, Space spacer, TextView text1, TextView text2, TextView text3,
      TextView text4, TextView text5, TextView text6, TextView text7, View divider,
      ConstraintLayout topLayout, ConstraintLayout bottomLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconImage = iconImage;
    this.topSection = topSection;
    this.bottomSection = bottomSection;
    this.spacer = spacer;
    this.text1 = text1;
    this.text2 = text2;
    this.text3 = text3;
    this.text4 = text4;
    this.text5 = text5;
    this.text6 = text6;
    this.text7 = text7;
    this.divider = divider;
    this.topLayout = topLayout;
    this.bottomLayout = bottomLayout;
  }
}
