package dk.lorbelio.p2p.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Exposes one TextView of its layout as a field.
 */
public abstract class ViewGiftsMarketplaceSectionHeaderBinding extends ViewDataBinding {
  public final TextView textView;

  /**
   * Held for subclasses; no setter is declared in this class.
   */
  protected String text;

  protected ViewGiftsMarketplaceSectionHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textView = textView;
  }
}
