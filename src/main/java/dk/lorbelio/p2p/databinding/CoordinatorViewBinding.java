/*
 * Holds a content view, a coordinator and a bottom view from one layout, with a slot for a
 * MainActivityViewModel.
 */
package dk.lorbelio.p2p.databinding;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import dk.lorbelio.p2p.feature.MainActivityViewModel;

public abstract class CoordinatorViewBinding extends ViewDataBinding {
  /**
   * Typed as plain View, so callers must cast to use anything beyond View's own methods.
   */
  public final View contentView;

  public final CoordinatorLayout coordinator;

  public final View bottomView;

  protected MainActivityViewModel mViewModel;

  protected CoordinatorViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View contentView, CoordinatorLayout coordinator, View bottomView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentView = contentView;
    this.coordinator = coordinator;
    this.bottomView = bottomView;
  }
}
