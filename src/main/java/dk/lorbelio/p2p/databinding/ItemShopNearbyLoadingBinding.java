package dk.lorbelio.p2p.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.card.MaterialCardView;

/**
 * Pairs a Lottie animation view with its card. It declares no bindable variables, so callers set
 * content on the views directly.
 */
public abstract class ItemShopNearbyLoadingBinding extends ViewDataBinding {
  public final LottieAnimationView animationView;

  public final MaterialCardView cardView;

  protected ItemShopNearbyLoadingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LottieAnimationView animationView, MaterialCardView cardView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.animationView = animationView;
    this.cardView = cardView;
  }
}
