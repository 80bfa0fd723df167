/*
 * Holds an image, a text view and their frame from one layout, with a String slot named mText.
 */
package dk.lorbelio.p2p.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ImageTextFrameBinding extends ViewDataBinding {
  public final ImageView imageView;

  public final TextView textView;

  public final FrameLayout container;

  /**
   * No setter or read of this slot is declared here, so nothing in this class copies it into
   * textView.
   */
  protected String mText;

  protected ImageTextFrameBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageView, TextView textView, FrameLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.textView = textView;
    this.container = container;
  }
}
