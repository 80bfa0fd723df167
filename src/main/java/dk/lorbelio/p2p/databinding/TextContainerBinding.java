/*
 * Binds a FrameLayout container and one text value whose setter each subclass must implement.
 */
package dk.lorbelio.p2p.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

public abstract class TextContainerBinding extends ViewDataBinding {
  public final FrameLayout container;

  protected String mText;

  protected TextContainerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
  }

  /**
   * Implemented by subclasses, which are expected to keep the value in mText.
   */
  public abstract void setText(String text);
}
