/*
 * Binds a rounded avatar, two texts and a LinearLayout. It takes name, email and phone strings
 * through abstract setters that a concrete subclass implements.
 */
package dk.lorbelio.p2p.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.makeramen.roundedimageview.RoundedImageView;

public abstract class ProfileImageBinding extends ViewDataBinding {
  public final RoundedImageView avatarImage;

  public final TextView titleText;

  public final TextView subtitleText;

  public final LinearLayout layout;

  /**
   * These start null until their setters run; nothing in this class maps them onto titleText or
   * subtitleText.
   */
  protected String name;

  protected String email;

  protected String phone;

  protected ProfileImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RoundedImageView avatarImage, TextView titleText, TextView subtitleText, LinearLayout layout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarImage = avatarImage;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.layout = layout;
  }

  /**
   * Abstract, so calling it only does anything on an instance of a concrete subclass.
   */
  public abstract void setName(String name);

  public abstract void setEmail(String email);

  public abstract void setPhone(String phone);
}
