/*
 * Pairs a Lottie animation with a LoadingView and tracks three state flags, loading, error and
 * empty, which are updated through the abstract setters.
 */
package dk.lorbelio.p2p.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

import dk.lorbelio.p2p.widget.progress.LoadingView;

public abstract class LottieLoadingBinding extends ViewDataBinding {
  public final LottieAnimationView animationView;

  public final LoadingView loadingView;

  /**
   * These are primitive flags, so all three read false until their setter runs.
   */
  protected boolean loading;

  protected boolean error;

  protected boolean empty;

  protected LottieLoadingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LottieAnimationView animationView, LoadingView loadingView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.animationView = animationView;
    this.loadingView = loadingView;
  }

  /**
   * Declared abstract, so the state change and any view update live in the implementing subclass.
   */
  public abstract void setLoading(boolean loading);

  public abstract void setError(boolean error);

  public abstract void setEmpty(boolean empty);
}
