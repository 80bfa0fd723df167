/*
 * Binds a card registration info screen with a button, an image, two text views and a
 * bottom-fading scroll view, all backed by a bindable RegisterCardInfoViewModel; the constructor
 * passes the binding component, root and local field count to ViewDataBinding and stores each
 * view.
 */
package dk.lorbelio.p2p.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import dk.lorbelio.p2p.feature.onboarding.registercardinfo.RegisterCardInfoViewModel;
import dk.lorbelio.p2p.widget.scroll.FadingBottomEdgeScrollView;

public abstract class RegisterCardInfoBinding extends ViewDataBinding {
  @NonNull
  public final Button button;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView secondTextView;

  @NonNull
  public final TextView textView;

  @NonNull
  public final FadingBottomEdgeScrollView scrollView;

  @Bindable
  protected RegisterCardInfoViewModel viewModel;

  /**
   * secondTextView precedes textView in the parameters; both are TextViews, so swapping them still
   * compiles.
   */
  protected RegisterCardInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button button, ImageView imageView, TextView secondTextView, TextView textView,
      FadingBottomEdgeScrollView scrollView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
    this.imageView = imageView;
    this.secondTextView = secondTextView;
    this.textView = textView;
    this.scrollView = scrollView;
  }
}
