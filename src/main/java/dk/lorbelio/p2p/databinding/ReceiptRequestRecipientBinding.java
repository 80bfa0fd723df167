/*
 * Holds a recipient row with avatar, name, phone and email views, plus protected variable fields
 * for amount, description, email, isPrimary, name and phone. The static inflate methods build an
 * instance from the view_receipt_request_recipient layout. Five abstract setters are left to the
 * implementing subclass.
 */
package dk.lorbelio.p2p.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.makeramen.roundedimageview.RoundedImageView;

import java.math.BigDecimal;

public abstract class ReceiptRequestRecipientBinding
  extends ViewDataBinding
{
  public final RoundedImageView avatar;
  public final LinearLayout contentLayout;
  public final TextView emailText;
  public final TextView nameText;
  public final TextView phoneText;
  public final ConstraintLayout rootLayout;
  /**
   * BigDecimal keeps the exact decimal value and scale, so an amount such as 10.50 is not rounded
   * through binary floating point.
   */
  protected BigDecimal amount;
  protected String description;
  protected String email;
  /**
   * This is a boxed Boolean, so it can be null as well as true or false. It is set through
   * setIsOwnNumber.
   */
  protected Boolean isPrimary;
  protected String name;
  protected String phone;
  
  protected ReceiptRequestRecipientBinding(Object paramObject, View paramView, int paramInt, RoundedImageView paramRoundedImageView, TextView paramTextView1, TextView paramTextView2, TextView paramTextView3, LinearLayout paramLinearLayout, ConstraintLayout paramConstraintLayout)
  {
    super(paramObject, paramView, paramInt);
    this.avatar = paramRoundedImageView;
    this.nameText = paramTextView1;
    this.phoneText = paramTextView2;
    this.emailText = paramTextView3;
    this.contentLayout = paramLinearLayout;
    this.rootLayout = paramConstraintLayout;
  }
  
  @Deprecated
  public static ReceiptRequestRecipientBinding inflate(LayoutInflater paramLayoutInflater, Object paramObject)
  {
    // Passing a null parent and false returns a detached view. The caller must add it to a
    // hierarchy, and the root's layout parameters are not resolved against a parent.
    return (ReceiptRequestRecipientBinding)ViewDataBinding.inflateInternal(paramLayoutInflater, dk.lorbelio.mobilepay.R.layout.view_receipt_request_recipient, null, false, paramObject);
  }
  
  public static ReceiptRequestRecipientBinding inflate(LayoutInflater paramLayoutInflater)
  {
    // Uses whatever component was registered with DataBindingUtil.setDefaultComponent, or null if
    // none was.
    return inflate(paramLayoutInflater, DataBindingUtil.getDefaultComponent());
  }
  
  public abstract void setAmount(BigDecimal paramBigDecimal);
  
  public abstract void setProfileId(String paramString);
  
  public abstract void setName(String paramString);
  
  public abstract void setAlias(String paramString);
  
  public abstract void setIsOwnNumber(Boolean paramBoolean);
}
