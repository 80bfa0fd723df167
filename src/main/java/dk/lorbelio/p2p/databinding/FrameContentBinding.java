/*
 * Wraps a frame layout and a plain content view next to a protected view-model field. Both views
 * are stored once the ViewDataBinding base has the binding component, root and local field count.
 */
package dk.lorbelio.p2p.databinding;

import androidx.databinding.ViewDataBinding;

public abstract class FrameContentBinding extends ViewDataBinding {

  public final android.widget.FrameLayout frameLayout;
  public final android.view.View contentView;
  protected dk.lorbelio.p2p.feature.gifts.money.MoneyGiftViewModel mViewModel;

  protected FrameContentBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount
      , android.widget.FrameLayout frameLayout, android.view.View contentView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.frameLayout = frameLayout;
    this.contentView = contentView;
  }

}
