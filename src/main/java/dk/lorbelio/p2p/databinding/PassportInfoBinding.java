/*
 * Binds a passport information screen: a button, an image, a constraint layout, four text views
 * and a scroll view that fades its bottom edge, all backed by a bindable PassportInfoViewModel. A
 * subclass passes the views through the protected constructor. That constructor forwards the
 * binding component, root and local field count to ViewDataBinding before storing the views in
 * public final fields.
 */
package dk.lorbelio.p2p.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import dk.lorbelio.p2p.feature.identification.fullid.passport.info.PassportInfoViewModel;
import dk.lorbelio.p2p.widget.scroll.FadingBottomEdgeScrollView;

public abstract class PassportInfoBinding extends ViewDataBinding {
  @NonNull
  public final Button button;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final TextView secondTextView;

  @NonNull
  public final TextView thirdTextView;

  @NonNull
  public final TextView fourthTextView;

  @NonNull
  public final TextView fifthTextView;

  @NonNull
  public final FadingBottomEdgeScrollView scrollView;

  @Bindable
  protected PassportInfoViewModel viewModel;

  /**
   * Text view parameters start at secondTextView, and this class has no plain textView field. The
   * four same-typed TextView arguments must stay in this order to land in the right fields.
   */
  protected PassportInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button button, ImageView imageView, ConstraintLayout layout, TextView secondTextView,
      TextView thirdTextView, TextView fourthTextView, TextView fifthTextView,
      FadingBottomEdgeScrollView scrollView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
    this.imageView = imageView;
    this.layout = layout;
    this.secondTextView = secondTextView;
    this.thirdTextView = thirdTextView;
    this.fourthTextView = fourthTextView;
    this.fifthTextView = fifthTextView;
    this.scrollView = scrollView;
  }
}
