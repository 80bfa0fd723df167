/*
 * Abstract binding for a row made of an image, a title, a description and the LinearLayout that
 * contains them. All four references are final and assigned once in the constructor, after the
 * parent call.
 */
package dk.lorbelio.p2p.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ImageTextRowBinding extends ViewDataBinding {
  public final ImageView imageView;

  public final TextView titleText;

  public final TextView descriptionText;

  /**
   * The row's LinearLayout, kept separately from the other three views.
   */
  public final LinearLayout rootLayout;

  protected ImageTextRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageView, TextView titleText, TextView descriptionText,
      LinearLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.titleText = titleText;
    this.descriptionText = descriptionText;
    this.rootLayout = rootLayout;
  }
}
