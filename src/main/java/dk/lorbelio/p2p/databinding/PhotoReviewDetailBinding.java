/*
 * Binds the photo review detail layout, exposing its two image views, and offers static inflate
 * methods that create an instance from that layout.
 */
package dk.lorbelio.p2p.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import dk.lorbelio.mobilepay.R;

public abstract class PhotoReviewDetailBinding extends ViewDataBinding {
  public final ImageView imageOne;

  public final ImageView imageTwo;

  protected PhotoReviewDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageOne, ImageView imageTwo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageOne = imageOne;
    this.imageTwo = imageTwo;
  }

  public static PhotoReviewDetailBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Forwards with the default binding component, so callers needing no custom component can use
    // this shorter form.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PhotoReviewDetailBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent, Object component) {
    // Inflates R.layout.fragment_photo_review_detail through ViewDataBinding.inflateInternal,
    // which returns the binding object created for that layout.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_photo_review_detail, parent, attachToParent, component);
  }
}
