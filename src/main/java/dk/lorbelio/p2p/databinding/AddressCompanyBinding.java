/*
 * Gives typed access to the views of a company address row: an icon, six text lines, a divider and
 * the enclosing ListItemView. The constructor passes the root view and the observable count to
 * ViewDataBinding, then stores each view. The views are final, so they stay fixed for the life of
 * the binding. No setters are declared, so the company and itemModel slots only hold values that a
 * subclass or a class in this package writes.
 */
package dk.lorbelio.p2p.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import dk.lorbelio.p2p.feature.base.customview.BorderStyle;
import dk.lorbelio.p2p.feature.base.customview.ListItemView;
import dk.lorbelio.p2p.feature.online.delivery.repository.model.Address;

public abstract class AddressCompanyBinding extends ViewDataBinding {
  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView line1;

  @NonNull
  public final TextView line2;

  @NonNull
  public final TextView line3;

  @NonNull
  public final TextView line4;

  @NonNull
  public final TextView line5;

  @NonNull
  public final TextView line6;

  @NonNull
  public final View divider;

  @NonNull
  public final ListItemView listItem;

  /**
   * Nothing in this class assigns it, so it stays null until code outside the class sets it.
   */
  protected Address.Company company;

  protected BorderStyle itemModel;

  protected AddressCompanyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icon, TextView line1, TextView line2, TextView line3, TextView line4, TextView line5,
      TextView line6, View divider, ListItemView listItem) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.line1 = line1;
    this.line2 = line2;
    this.line3 = line3;
    this.line4 = line4;
    this.line5 = line5;
    this.line6 = line6;
    this.divider = divider;
    this.listItem = listItem;
  }
}
