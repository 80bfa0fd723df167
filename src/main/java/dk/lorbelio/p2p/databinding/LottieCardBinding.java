/*
 * Holds a Lottie animation view and its material card. With no variables, playback and styling are
 * driven through the two public fields.
 */
package dk.lorbelio.p2p.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.card.MaterialCardView;

public abstract class LottieCardBinding
  extends ViewDataBinding
{
  public final LottieAnimationView animationView;
  public final MaterialCardView cardView;
  
  /**
   * The animation view comes before the card in the argument list.
   */
  protected LottieCardBinding(Object paramObject, View paramView, int paramInt, LottieAnimationView paramLottieAnimationView, MaterialCardView paramMaterialCardView)
  {
    super(paramObject, paramView, paramInt);
    this.animationView = paramLottieAnimationView;
    this.cardView = paramMaterialCardView;
  }
}
