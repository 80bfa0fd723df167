/*
 * Holds an image view and two text views with no binding variables, so content is set directly on
 * the public fields.
 */
package dk.lorbelio.p2p.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ImageWithTwoTextBinding
  extends ViewDataBinding
{
  public final ImageView imageView;
  public final TextView subtitleText;
  public final TextView titleText;
  
  /**
   * The first TextView argument becomes titleText and the second becomes subtitleText.
   */
  protected ImageWithTwoTextBinding(Object paramObject, View paramView, int paramInt, ImageView paramImageView, TextView paramTextView1, TextView paramTextView2)
  {
    super(paramObject, paramView, paramInt);
    this.imageView = paramImageView;
    this.titleText = paramTextView1;
    this.subtitleText = paramTextView2;
  }
}
