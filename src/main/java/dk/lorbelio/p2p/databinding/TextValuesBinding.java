package dk.lorbelio.p2p.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the views of view_box_details: the box image with its bottom curve, the name and title
 * texts, and three String variables (title, subtitle, amount) that the implementing class binds.
 */
public abstract class TextValuesBinding extends ViewDataBinding {
  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView bottomCurveImage;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final FrameLayout bottomContainer;

  @Nullable
  protected String title;

  @Nullable
  protected String subtitle;

  @Nullable
  protected String amount;

  protected TextValuesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icon, ImageView bottomCurveImage, TextView nameText, TextView titleText,
      ConstraintLayout rootLayout, FrameLayout bottomContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.bottomCurveImage = bottomCurveImage;
    this.nameText = nameText;
    this.titleText = titleText;
    this.rootLayout = rootLayout;
    this.bottomContainer = bottomContainer;
  }

  public abstract void setTitle(@Nullable String title);

  public abstract void setSubtitle(@Nullable String subtitle);

  public abstract void setAmount(@Nullable String amount);
}
