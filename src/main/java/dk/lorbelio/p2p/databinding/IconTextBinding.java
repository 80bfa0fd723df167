/*
 * Abstract binding for a row with a left icon, a label and a right icon, driven by three
 * variables: a Drawable, a resource id and a title. The setters are abstract, so the generated
 * subclass decides how each value reaches the views.
 */
package dk.lorbelio.p2p.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class IconTextBinding extends ViewDataBinding {
  public final ImageView leftIcon;
  
  public final TextView label;
  
  public final ImageView rightIcon;
  
  protected Drawable icon;
  
  protected Integer iconResId;
  
  protected String title;
  
  /**
   * The second ImageView argument is rightIcon, and the TextView comes last.
   */
  protected IconTextBinding(Object paramObject, View paramView, int paramInt, ImageView paramImageView1, ImageView paramImageView2, TextView paramTextView) {
    super(paramObject, paramView, paramInt);
    this.leftIcon = paramImageView1;
    this.rightIcon = paramImageView2;
    this.label = paramTextView;
  }
  
  public abstract void setIcon(Drawable paramDrawable);
  
  public abstract void setIconResId(Integer paramInteger);
  
  public abstract void setTitle(String paramString);
}
