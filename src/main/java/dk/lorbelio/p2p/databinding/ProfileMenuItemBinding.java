/*
 * Holds the views of one profile menu row, a card, icon, title, caption, divider and the layout
 * around them, each set once in the constructor, plus the ProfileMenuListItem bound to the row.
 */
package dk.lorbelio.p2p.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import dk.lorbelio.p2p.feature.profile.model.ProfileMenuListItem;

public abstract class ProfileMenuItemBinding extends ViewDataBinding {
  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView captionView;

  @NonNull
  public final View divider;

  @NonNull
  public final ConstraintLayout containerLayout;

  /**
   * Protected, so only subclasses and classes in this package can read or write it directly.
   */
  protected ProfileMenuListItem mItem;

  protected ProfileMenuItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardView, ImageView iconView, TextView titleView, TextView captionView,
      View divider, ConstraintLayout containerLayout) {
    // The local field count tells the base class how many observable fields it tracks for change
    // callbacks.
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
    this.iconView = iconView;
    this.titleView = titleView;
    this.captionView = captionView;
    this.divider = divider;
    this.containerLayout = containerLayout;
  }

}
