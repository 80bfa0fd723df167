/*
 * Holds a RoundedDrawableButton, a rounded image and five text views. It keeps seven variables,
 * one for each abstract setter: click listener, body, button text, icon text, visibility, subtitle
 * and title.
 */
package dk.lorbelio.p2p.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.makeramen.roundedimageview.RoundedImageView;

import dk.lorbelio.p2p.feature.component.RoundedDrawableButton;

public abstract class RoundedDrawableButtonBinding
  extends ViewDataBinding
{
  public final RoundedDrawableButton button;
  public final TextView bodyText;
  public final TextView buttonLabel;
  public final TextView iconLabel;
  public final RoundedImageView imageView;
  public final TextView subtitleText;
  public final TextView titleText;
  protected View.OnClickListener clickListener;
  protected String body;
  protected String buttonText;
  protected String iconText;
  /**
   * Boxed, so it can hold null as well as true or false. How null is shown depends on the
   * subclass's setVisible.
   */
  protected Boolean isVisible;
  protected String subtitle;
  protected String title;
  
  /**
   * The TextViews map in order to title, subtitle, body, button label and icon label.
   */
  protected RoundedDrawableButtonBinding(Object paramObject, View paramView, int paramInt, RoundedDrawableButton paramRoundedDrawableButton, RoundedImageView paramRoundedImageView, TextView paramTextView1, TextView paramTextView2, TextView paramTextView3, TextView paramTextView4, TextView paramTextView5)
  {
    super(paramObject, paramView, paramInt);
    this.button = paramRoundedDrawableButton;
    this.imageView = paramRoundedImageView;
    this.titleText = paramTextView1;
    this.subtitleText = paramTextView2;
    this.bodyText = paramTextView3;
    this.buttonLabel = paramTextView4;
    this.iconLabel = paramTextView5;
  }
  
  public abstract void setBody(String paramString);
  
  public abstract void setButtonText(String paramString);
  
  /**
   * The listener is a binding variable; attaching it to the button is left to the implementing
   * subclass.
   */
  public abstract void setClickListener(View.OnClickListener paramOnClickListener);
  
  public abstract void setIconText(String paramString);
  
  public abstract void setSubtitle(String paramString);
  
  public abstract void setTitle(String paramString);
  
  public abstract void setVisible(Boolean paramBoolean);
}
