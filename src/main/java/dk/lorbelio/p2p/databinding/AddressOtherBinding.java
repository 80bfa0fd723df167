/*
 * Gives typed access to the views of an editable non-company address row: icon, delete button,
 * chevron, five detail texts, divider and ListItemView. It also keeps protected slots for the
 * bound address, a checked flag, edit and delete listeners and a BorderStyle. The constructor
 * passes the root view and the observable count to ViewDataBinding, then stores each view. No
 * setters are declared, so filling the slots is left to subclasses.
 */
package dk.lorbelio.p2p.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import dk.lorbelio.p2p.feature.base.customview.BorderStyle;
import dk.lorbelio.p2p.feature.base.customview.ListItemView;
import dk.lorbelio.p2p.feature.online.delivery.repository.model.Address;

public abstract class AddressOtherBinding extends ViewDataBinding {
  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageButton deleteButton;

  @NonNull
  public final ImageView chevron;

  @NonNull
  public final TextView detailOne;

  @NonNull
  public final TextView detailTwo;

  @NonNull
  public final TextView detailThree;

  @NonNull
  public final TextView detailFour;

  @NonNull
  public final TextView detailFive;

  @NonNull
  public final View divider;

  @NonNull
  public final ListItemView listItem;

  /**
   * A boxed Boolean, so unlike a primitive it can be null, and it is null until assigned.
   */
  protected Boolean isChecked;

  protected Address.Other otherAddress;

  /**
   * The listeners are only held here; nothing in this class attaches them to deleteButton or the
   * row.
   */
  protected View.OnClickListener editClickListener;

  protected View.OnClickListener deleteClickListener;

  protected BorderStyle itemModel;

  protected AddressOtherBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icon, ImageButton deleteButton, ImageView chevron, TextView detailOne,
      TextView detailTwo, TextView detailThree, TextView detailFour, TextView detailFive, View divider,
      ListItemView listItem) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.deleteButton = deleteButton;
    this.chevron = chevron;
    this.detailOne = detailOne;
    this.detailTwo = detailTwo;
    this.detailThree = detailThree;
    this.detailFour = detailFour;
    this.detailFive = detailFive;
    this.divider = divider;
    this.listItem = listItem;
  }
}
