/*
 * Binds the health-card picture screen. It holds an action button, a content layout, four labels,
 * a scroll view that fades its bottom edge, and a nested DrawableTextBinding for the header.
 * Because of that nested binding, the header's own views are reached through headerView, not
 * through fields here. A text string and the HealthCardPictureViewModel are its two bindable
 * values.
 */
package dk.lorbelio.p2p.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import dk.lorbelio.p2p.feature.identification.fullid.healthcard.picture.HealthCardPictureViewModel;
import dk.lorbelio.p2p.widget.scroll.FadingBottomEdgeScrollView;

public abstract class HealthCardPictureBinding extends ViewDataBinding {
  public final Button actionButton;

  public final ConstraintLayout contentLayout;

  public final TextView labelOne;

  public final TextView labelTwo;

  public final TextView labelThree;

  public final TextView labelFour;

  /**
   * An included layout exposed as its own binding object, so its views and values are set through
   * that object.
   */
  public final DrawableTextBinding headerView;

  public final FadingBottomEdgeScrollView scrollView;

  protected String mText;

  /**
   * The screen's model; protected so subclasses can store it.
   */
  protected HealthCardPictureViewModel mViewModel;

  protected HealthCardPictureBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button actionButton, ConstraintLayout contentLayout, TextView labelOne, TextView labelTwo,
      TextView labelThree, TextView labelFour, DrawableTextBinding headerView,
      FadingBottomEdgeScrollView scrollView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = actionButton;
    this.contentLayout = contentLayout;
    this.labelOne = labelOne;
    this.labelTwo = labelTwo;
    this.labelThree = labelThree;
    this.labelFour = labelFour;
    this.headerView = headerView;
    this.scrollView = scrollView;
  }
}
