/*
 * Holds final references to a profile layout: a nested TextBinding, an avatar image, seven labels
 * and a container. It declares eleven protected layout variables, eight strings and three Boolean
 * flags. None of them has a setter or getter in this class, so only subclasses and code in this
 * package can write them.
 */
package dk.lorbelio.p2p.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class ProfileDetailsBinding extends ViewDataBinding {

  /**
   * Nested binding object; its own views are reached through it, not through this class.
   */
  @NonNull
  public final TextBinding profileComponent;
  @NonNull
  public final ImageView avatar;
  @NonNull
  public final TextView nameLabel;
  @NonNull
  public final TextView emailLabel;
  @NonNull
  public final TextView phoneLabel;
  @NonNull
  public final TextView streetLabel;
  @NonNull
  public final TextView cityLabel;
  @NonNull
  public final TextView zipLabel;
  @NonNull
  public final TextView countryLabel;
  @NonNull
  public final ConstraintLayout container;
  /**
   * Two name variables are declared, but the class holds a single nameLabel view.
   */
  @Bindable
  protected String firstName;
  @Bindable
  protected String lastName;
  @Bindable
  protected String email;
  @Bindable
  protected String phone;
  /**
   * Boxed Boolean, so this and the other verified flags can each be null as well as true or false.
   */
  @Bindable
  protected Boolean emailVerified;
  @Bindable
  protected String street;
  @Bindable
  protected Boolean phoneVerified;
  @Bindable
  protected String city;
  @Bindable
  protected String zipCode;
  @Bindable
  protected Boolean addressVerified;
  @Bindable
  protected String country;

  protected ProfileDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextBinding profileComponent,
      ImageView avatar, TextView nameLabel, TextView emailLabel, TextView phoneLabel,
      TextView streetLabel, TextView cityLabel, TextView zipLabel, TextView countryLabel,
      ConstraintLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.profileComponent = profileComponent;
    this.avatar = avatar;
    this.nameLabel = nameLabel;
    this.emailLabel = emailLabel;
    this.phoneLabel = phoneLabel;
    this.streetLabel = streetLabel;
    this.cityLabel = cityLabel;
    this.zipLabel = zipLabel;
    this.countryLabel = countryLabel;
    this.container = container;
  }
}
