/*
 * Gives typed access to a detail box's views (images, name and detail texts, a root
 * ConstraintLayout and a content FrameLayout) and declares setters for a title, subtitle and
 * amount. The three protected String fields keep the bound values. This class only declares the
 * setters, so a concrete subclass implements them.
 */
package dk.lorbelio.p2p.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class BoxDetailsBinding extends ViewDataBinding {
  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView detailText;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final FrameLayout contentFrame;

  protected String title;

  protected String subtitle;

  protected String amount;

  protected BoxDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icon, ImageView avatar, TextView nameText, TextView detailText,
      ConstraintLayout rootLayout, FrameLayout contentFrame) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.avatar = avatar;
    this.nameText = nameText;
    this.detailText = detailText;
    this.rootLayout = rootLayout;
    this.contentFrame = contentFrame;
  }

  /**
   * All three setters accept null, so implementations must cope with a missing value.
   */
  public abstract void setTitle(@Nullable String title);

  public abstract void setSubtitle(@Nullable String subtitle);

  public abstract void setAmount(@Nullable String amount);
}
