/*
 * Holds an icon view and a Lottie animation view, and declares a subtitle string and an enabled
 * flag that are passed in through abstract setters.
 */
package dk.lorbelio.p2p.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

public abstract class LottieSubtitleBinding extends ViewDataBinding {

  @NonNull
  public final ImageView icon;
  @NonNull
  public final LottieAnimationView animation;
  @Bindable
  protected String subtitle;
  /**
   * Boxed Boolean that setEnabled accepts as null, so code reading it has to handle null as a
   * third state alongside true and false.
   */
  @Bindable
  protected Boolean enabled;

  protected LottieSubtitleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icon, LottieAnimationView animation) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.animation = animation;
  }

  public abstract void setSubtitle(@Nullable String subtitle);

  public abstract void setEnabled(@Nullable Boolean enabled);
}
