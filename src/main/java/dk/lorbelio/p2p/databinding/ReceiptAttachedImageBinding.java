/*
 * Abstract binding for one attached image view, with an abstract setter for its path and static
 * helpers that inflate the layout. The one-argument inflate delegates to the two-argument form
 * with the default binding component, which inflates the fixed receipt image layout with no
 * parent.
 */
package dk.lorbelio.p2p.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import dk.lorbelio.mobilepay.R;

/**
 * Shows one attached image. imagePath holds the last value passed to setMainframeImageId and is null
 * before that.
 */
public abstract class ReceiptAttachedImageBinding extends ViewDataBinding {
  public final ImageView attachedImage;

  protected String imagePath;

  protected ReceiptAttachedImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView attachedImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.attachedImage = attachedImage;
  }

  /**
   * Each subclass implements how the path is stored and applied to the image.
   */
  public abstract void setMainframeImageId(String imagePath);

  public static ReceiptAttachedImageBinding inflate(LayoutInflater inflater) {
    // Passes the process-wide default component that DataBindingUtil holds.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ReceiptAttachedImageBinding inflate(LayoutInflater inflater, Object component) {
    // With a null parent and attachToParent false, the root is returned detached, and any parent
    // layout params are left for the caller to apply.
    return ViewDataBinding.<ReceiptAttachedImageBinding>inflateInternal(inflater, R.layout.view_receipt_attached_image, null, false, component);
  }
}
