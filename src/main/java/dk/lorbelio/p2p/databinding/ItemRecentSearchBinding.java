package dk.lorbelio.p2p.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Icon, label and divider row. It declares no binding variable, so content is set on the views
 * directly.
 */
public abstract class ItemRecentSearchBinding extends ViewDataBinding {
  public final ImageView iconImage;

  public final TextView labelText;

  public final View divider;

  protected ItemRecentSearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iconImage, TextView labelText, View divider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconImage = iconImage;
    this.labelText = labelText;
    this.divider = divider;
  }
}
