/*
 * Abstract binding that holds an icon, two spaces, two text views, a divider, a container and a
 * frame. It also holds startText and endText as SpannableString variables, which keep styling
 * spans with the text.
 */
package dk.lorbelio.p2p.databinding;

import android.text.SpannableString;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class SpannableBinding extends ViewDataBinding {

  public final ImageView icon;

  /**
   * Uses android.widget.Space, unlike the androidx legacy Space in the two Space bindings.
   */
  public final Space spaceOne;

  public final Space spaceTwo;

  public final TextView textOne;

  public final TextView textTwo;

  public final View divider;

  public final ConstraintLayout container;

  public final FrameLayout frame;

  /**
   * Neither startText nor endText has a setter in this class; subclasses or same-package code must
   * assign them.
   */
  protected SpannableString startText;

  protected SpannableString endText;

  /**
   * Two Spaces and two TextViews share types, so the argument order decides which one is first and
   * which second.
   */
  protected SpannableBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icon, Space spaceOne, Space spaceTwo, TextView textOne, TextView textTwo,
      View divider, ConstraintLayout container, FrameLayout frame) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.spaceOne = spaceOne;
    this.spaceTwo = spaceTwo;
    this.textOne = textOne;
    this.textTwo = textTwo;
    this.divider = divider;
    this.container = container;
    this.frame = frame;
  }

}
