/*
 * Binds a connection row: final fields point at an avatar, the name, email and subtitle texts and
 * the enclosing RelativeLayout, and two bindable values, a title string and a Connection, sit
 * beside them. No setter is declared here, so both values stay null until a subclass stores them.
 */
package dk.lorbelio.p2p.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.makeramen.roundedimageview.RoundedImageView;

import dk.lorbelio.p2p.ui.settings.connect.Connection;

public abstract class ConnectionSettingsBinding extends ViewDataBinding {
  public final RoundedImageView avatarImage;

  public final TextView nameText;

  public final TextView emailText;

  public final TextView subtitleText;

  public final RelativeLayout container;

  protected String mTitle;

  /**
   * The Connection the row represents; protected so subclasses can store and read it.
   */
  protected Connection mConnection;

  protected ConnectionSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RoundedImageView avatarImage, TextView nameText, TextView emailText, TextView subtitleText,
      RelativeLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarImage = avatarImage;
    this.nameText = nameText;
    this.emailText = emailText;
    this.subtitleText = subtitleText;
    this.container = container;
  }
}
