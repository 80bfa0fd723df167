/*
 * Holds a rounded image with title, subtitle and extra texts; title and subtitle also have String
 * slots, each with an abstract setter.
 */
package dk.lorbelio.p2p.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.makeramen.roundedimageview.RoundedImageView;

public abstract class RoundedImageTextBinding extends ViewDataBinding {
  public final RoundedImageView image;

  public final TextView titleText;

  public final TextView subtitleText;

  /**
   * Unlike titleText and subtitleText, extraText has no matching slot or setter.
   */
  public final TextView extraText;

  protected String mTitle;

  protected String mSubtitle;

  protected RoundedImageTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RoundedImageView image, TextView titleText, TextView subtitleText, TextView extraText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.image = image;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.extraText = extraText;
  }

  /**
   * Abstract, so how the title and subtitle reach the views is up to the subclass.
   */
  public abstract void setTitle(String title);

  public abstract void setSubtitle(String subtitle);
}
