/*
 * Binds the smallest list row, one icon inside a ListItemView, with a BorderStyle and a nullable
 * selected flag as its bindable values.
 */
package dk.lorbelio.p2p.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import dk.lorbelio.p2p.feature.base.customview.BorderStyle;
import dk.lorbelio.p2p.feature.base.customview.ListItemView;

public abstract class ListItemIconBinding extends ViewDataBinding {
  public final ImageView iconView;

  public final ListItemView listItem;

  protected BorderStyle mViewModel;

  /**
   * A boxed Boolean, so null is a third state besides true and false.
   */
  protected Boolean mSelected;

  protected ListItemIconBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iconView, ListItemView listItem) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconView = iconView;
    this.listItem = listItem;
  }
}
