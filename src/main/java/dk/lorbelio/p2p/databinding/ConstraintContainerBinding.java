/*
 * Binds a ConstraintLayout and a divider view, and keeps a GiftsViewModel slot for bound
 * expressions. That slot starts null because no setter is declared here.
 */
package dk.lorbelio.p2p.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import dk.lorbelio.p2p.feature.gifts.ui.GiftsViewModel;

public abstract class ConstraintContainerBinding extends ViewDataBinding {
  public final ConstraintLayout layout;

  public final View divider;

  protected GiftsViewModel viewModel;

  protected ConstraintContainerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout layout, View divider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layout = layout;
    this.divider = divider;
  }
}
