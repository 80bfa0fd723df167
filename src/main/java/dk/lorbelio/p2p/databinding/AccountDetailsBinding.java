/*
 * Holds the views of an account details layout, each assigned once in the constructor, together
 * with the account values meant for them: first and last name, note, street, zip, country, phone,
 * email and three flags. The class is abstract and declares no setters, so its protected m-fields
 * are reached only from subclasses or the same package.
 */
package dk.lorbelio.p2p.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class AccountDetailsBinding extends ViewDataBinding {
  /**
   * The header is a nested binding object for an included layout, not a plain view, so that
   * layout's own views are reached through it.
   */
  @NonNull
  public final TextBinding header;

  @NonNull
  public final ImageView avatarView;

  @NonNull
  public final TextView nameView;

  @NonNull
  public final TextView addressLabelView;

  @NonNull
  public final TextView streetView;

  @NonNull
  public final TextView zipView;

  @NonNull
  public final TextView cityView;

  @NonNull
  public final TextView countryView;

  @NonNull
  public final TextView phoneView;

  @NonNull
  public final ConstraintLayout containerLayout;

  protected String mFirstName;

  protected String mLastName;

  protected String mNote;

  protected String mZip;

  protected String mPhone;

  /**
   * Boxed Boolean flags start as null, so each of the three flags can be true, false or not yet
   * set.
   */
  protected Boolean mPrimary;

  protected String mStreet;

  protected String mCountry;

  protected String mEmail;

  protected Boolean mVerified;

  protected Boolean mDefaultFlag;

  protected AccountDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextBinding header, ImageView avatarView, TextView nameView, TextView addressLabelView,
      TextView streetView, TextView zipView, TextView cityView, TextView countryView,
      TextView phoneView, ConstraintLayout containerLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.header = header;
    this.avatarView = avatarView;
    this.nameView = nameView;
    this.addressLabelView = addressLabelView;
    this.streetView = streetView;
    this.zipView = zipView;
    this.cityView = cityView;
    this.countryView = countryView;
    this.phoneView = phoneView;
    this.containerLayout = containerLayout;
  }

}
