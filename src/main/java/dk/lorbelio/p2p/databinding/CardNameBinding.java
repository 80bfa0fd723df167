/*
 * Abstract binding for a card-naming form that exposes the save button, name input, two icons, two
 * switches, seven text views and two ConstraintLayouts, plus a CardNameViewModel variable. The
 * generated subclass passes every view into the protected constructor, which stores them in final
 * fields, so the view references stay fixed for the binding's lifetime.
 */
package dk.lorbelio.p2p.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import dk.lorbelio.p2p.feature.card.addnew.cardname.CardNameViewModel;

public abstract class CardNameBinding extends ViewDataBinding {
  public final Button saveButton;
  
  public final EditText nameInput;
  
  public final ImageView clearIcon;
  
  public final ImageView helpIcon;
  
  public final SwitchCompat primarySwitch;
  
  public final SwitchCompat secondarySwitch;
  
  public final TextView titleText;
  
  public final TextView descriptionText;
  
  public final TextView labelText;
  
  public final TextView errorText;
  
  public final TextView hintText;
  
  public final TextView counterText;
  
  public final TextView footerText;
  
  public final ConstraintLayout formLayout;
  
  public final ConstraintLayout buttonLayout;
  
  /**
   * Null until the subclass assigns it.
   */
  protected CardNameViewModel viewModel;
  
  /**
   * Mapping is purely positional: the ImageViews go to clearIcon then helpIcon, the switches to
   * primarySwitch then secondarySwitch, the seven TextViews to title, description, label, error,
   * hint, counter and footer, and the layouts to formLayout then buttonLayout.
   */
  protected CardNameBinding(Object paramObject, View paramView, int paramInt, Button paramButton, EditText paramEditText, ImageView paramImageView1, ImageView paramImageView2, SwitchCompat paramSwitchCompat1, SwitchCompat paramSwitchCompat2, TextView paramTextView1, TextView paramTextView2, TextView paramTextView3, TextView paramTextView4, TextView paramTextView5, TextView paramTextView6, TextView paramTextView7, ConstraintLayout paramConstraintLayout1, ConstraintLayout paramConstraintLayout2) {
    super(paramObject, paramView, paramInt);
    this.saveButton = paramButton;
    this.nameInput = paramEditText;
    this.clearIcon = paramImageView1;
    this.helpIcon = paramImageView2;
    this.primarySwitch = paramSwitchCompat1;
    this.secondarySwitch = paramSwitchCompat2;
    this.titleText = paramTextView1;
    this.descriptionText = paramTextView2;
    this.labelText = paramTextView3;
    this.errorText = paramTextView4;
    this.hintText = paramTextView5;
    this.counterText = paramTextView6;
    this.footerText = paramTextView7;
    this.formLayout = paramConstraintLayout1;
    this.buttonLayout = paramConstraintLayout2;
  }
}
