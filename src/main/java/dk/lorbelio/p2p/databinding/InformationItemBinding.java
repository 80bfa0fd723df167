/*
 * Abstract binding that holds an icon and a text view for one InformationItem; the item is stored
 * in a protected field.
 */
package dk.lorbelio.p2p.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import dk.lorbelio.p2p.feature.component.info.model.InformationItem;

public abstract class InformationItemBinding extends ViewDataBinding {

  public final ImageView icon;

  public final TextView text;

  /**
   * No setter is declared here, so only subclasses can assign the item.
   */
  protected InformationItem item;

  protected InformationItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView icon, TextView text) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.text = text;
  }

}
