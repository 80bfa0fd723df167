/*
 * Holds final references to a Lottie animation view and a caption text view, both assigned once in
 * the constructor; no bindable fields or setters are declared.
 */
package dk.lorbelio.p2p.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

public abstract class LottieCaptionBinding extends ViewDataBinding {

  @NonNull
  public final LottieAnimationView animationView;
  @NonNull
  public final TextView captionText;

  protected LottieCaptionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LottieAnimationView animationView, TextView captionText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.animationView = animationView;
    this.captionText = captionText;
  }
}
