/*
 * Gives typed access to the views of a health card information screen: a button, an image, and
 * title, subtitle and footer texts inside a scroll view with a fading bottom edge. It also carries
 * the view model that the layout binds to.
 */
package dk.lorbelio.p2p.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import dk.lorbelio.p2p.feature.identification.fullid.healthcard.info.HealthCardInfoViewModel;
import dk.lorbelio.p2p.widget.scroll.FadingBottomEdgeScrollView;

public abstract class HealthCardInfoBinding extends ViewDataBinding {
  public final Button button;

  public final ImageView imageView;

  public final ConstraintLayout rootLayout;

  public final TextView subtitleText;

  public final TextView titleText;

  protected HealthCardInfoViewModel viewModel;

  public final TextView footerText;

  public final FadingBottomEdgeScrollView scrollView;

  /**
   * Every view field is assigned here while viewModel stays null; subtitleText, titleText and
   * footerText are all TextView, so the positional order of the arguments must match this
   * signature.
   */
  protected HealthCardInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button button, ImageView imageView, ConstraintLayout rootLayout, TextView subtitleText,
      TextView titleText, TextView footerText, FadingBottomEdgeScrollView scrollView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
    this.imageView = imageView;
    this.rootLayout = rootLayout;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
    this.footerText = footerText;
    this.scrollView = scrollView;
  }
}
