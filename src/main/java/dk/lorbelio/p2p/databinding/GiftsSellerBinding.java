/*
 * Holds the views of a seller details layout: twelve text views for name, address, contact,
 * registration, account, status and type data, inside two constraint layouts. Two GiftsSeller
 * variables, seller and sellerAlt, are kept as protected fields, and each has its own abstract
 * setter for a subclass to implement.
 */
package dk.lorbelio.p2p.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import dk.lorbelio.p2p.feature.gifts.model.GiftsSeller;

public abstract class GiftsSellerBinding
  extends ViewDataBinding
{
  public final TextView accountText;
  public final TextView cityText;
  public final ConstraintLayout contentLayout;
  public final TextView cvrText;
  public final TextView emailText;
  public final TextView ibanText;
  public final TextView nameText;
  public final TextView phoneText;
  public final TextView postalCodeText;
  public final TextView regNumberText;
  public final ConstraintLayout rootLayout;
  public final TextView statusText;
  public final TextView streetText;
  public final TextView typeText;
  protected GiftsSeller seller;
  protected GiftsSeller sellerAlt;
  
  /**
   * All twelve TextViews are passed by position and mapped in this order: nameText, streetText,
   * cityText, postalCodeText, phoneText, emailText, cvrText, ibanText, regNumberText, accountText,
   * statusText, typeText. A swap compiles silently.
   */
  protected GiftsSellerBinding(Object paramObject, View paramView, int paramInt, TextView paramTextView1, TextView paramTextView2, TextView paramTextView3, TextView paramTextView4, TextView paramTextView5, TextView paramTextView6, TextView paramTextView7, TextView paramTextView8, TextView paramTextView9, TextView paramTextView10, TextView paramTextView11, TextView paramTextView12, ConstraintLayout paramConstraintLayout1, ConstraintLayout paramConstraintLayout2)
  {
    super(paramObject, paramView, paramInt);
    this.nameText = paramTextView1;
    this.streetText = paramTextView2;
    this.cityText = paramTextView3;
    this.postalCodeText = paramTextView4;
    this.phoneText = paramTextView5;
    this.emailText = paramTextView6;
    this.cvrText = paramTextView7;
    this.ibanText = paramTextView8;
    this.regNumberText = paramTextView9;
    this.accountText = paramTextView10;
    this.statusText = paramTextView11;
    this.typeText = paramTextView12;
    this.contentLayout = paramConstraintLayout1;
    this.rootLayout = paramConstraintLayout2;
  }
  
  /**
   * Abstract, so what the seller value updates on screen depends on the implementing subclass.
   */
  public abstract void setSeller(GiftsSeller paramGiftsSeller);
  
  /**
   * Takes the same type as setSeller, so the compiler cannot catch a call to the wrong one of the
   * two.
   */
  public abstract void setSellerAlt(GiftsSeller paramGiftsSeller);
}
