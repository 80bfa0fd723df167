/*
 * Exposes a LinearLayout container and its LoadingImageLayout as final references. The constructor
 * passes the root view and the observable count to ViewDataBinding, then stores both views. There
 * are no bound variables of its own.
 */
package dk.lorbelio.p2p.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import dk.lorbelio.p2p.widget.imageview.LoadingImageLayout;

public abstract class LoadingImageBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final LoadingImageLayout loadingImage;

  protected LoadingImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout container, LoadingImageLayout loadingImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.loadingImage = loadingImage;
  }
}
