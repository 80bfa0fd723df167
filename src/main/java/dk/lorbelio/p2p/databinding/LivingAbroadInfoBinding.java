/*
 * Binds the living-abroad information screen. It keeps an action button, a constraint Group, an
 * icon, the root ConstraintLayout, six labels and a scroll view that fades its bottom edge.
 * Because contentGroup is a Group, setting its visibility changes every view it references at
 * once. LivingAbroadInfoViewModel is the only bindable value.
 */
package dk.lorbelio.p2p.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;

import dk.lorbelio.p2p.feature.identification.fullid.livingabroad.info.LivingAbroadInfoViewModel;
import dk.lorbelio.p2p.widget.scroll.FadingBottomEdgeScrollView;

public abstract class LivingAbroadInfoBinding extends ViewDataBinding {
  public final Button actionButton;

  /**
   * A Group draws nothing itself; it applies its visibility and elevation to each view listed in
   * its constraint_referenced_ids.
   */
  public final Group contentGroup;

  public final ImageView iconView;

  public final ConstraintLayout rootLayout;

  public final TextView labelOne;

  public final TextView labelTwo;

  public final TextView labelThree;

  public final TextView labelFour;

  public final TextView labelFive;

  public final TextView labelSix;

  public final FadingBottomEdgeScrollView scrollView;

  protected LivingAbroadInfoViewModel mViewModel;

  /**
   * The six labels are taken in a row of identical TextView parameters, so their order must follow
   * labelOne through labelSix exactly.
   */
  protected LivingAbroadInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button actionButton, Group contentGroup, ImageView iconView, ConstraintLayout rootLayout,
      TextView labelOne, TextView labelTwo, TextView labelThree, TextView labelFour,
      TextView labelFive, TextView labelSix, FadingBottomEdgeScrollView scrollView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = actionButton;
    this.contentGroup = contentGroup;
    this.iconView = iconView;
    this.rootLayout = rootLayout;
    this.labelOne = labelOne;
    this.labelTwo = labelTwo;
    this.labelThree = labelThree;
    this.labelFour = labelFour;
    this.labelFive = labelFive;
    this.labelSix = labelSix;
    this.scrollView = scrollView;
  }
}
