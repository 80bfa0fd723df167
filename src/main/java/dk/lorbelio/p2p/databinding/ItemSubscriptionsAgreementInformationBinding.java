package dk.lorbelio.p2p.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import dk.lorbelio.p2p.feature.base.customview.BorderStyle;
import dk.lorbelio.p2p.feature.base.customview.ListItemView;

/**
 * Binds a ListItemView's label, value and hint texts plus its divider. The bound model is a
 * BorderStyle, not text.
 */
public abstract class ItemSubscriptionsAgreementInformationBinding extends ViewDataBinding {
  @NonNull
  public final TextView labelView;

  @NonNull
  public final TextView valueView;

  @NonNull
  public final TextView hintView;

  @NonNull
  public final View dividerView;

  @NonNull
  public final ListItemView listItemView;

  /**
   * Null until assigned. No setter is declared in this class.
   */
  protected BorderStyle mModel;

  protected ItemSubscriptionsAgreementInformationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView labelView, TextView valueView, TextView hintView, View dividerView,
      ListItemView listItemView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.labelView = labelView;
    this.valueView = valueView;
    this.hintView = hintView;
    this.dividerView = dividerView;
    this.listItemView = listItemView;
  }

}
