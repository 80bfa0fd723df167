/*
 * Abstract binding for an icon beside a label: it holds an ImageView and a TextView as final
 * fields. It is filled only through the constructor after ViewDataBinding is initialised.
 */
package dk.lorbelio.p2p.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ImageLabelBinding extends ViewDataBinding {
  public final ImageView iconImage;

  public final TextView labelText;

  protected ImageLabelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iconImage, TextView labelText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconImage = iconImage;
    this.labelText = labelText;
  }
}
