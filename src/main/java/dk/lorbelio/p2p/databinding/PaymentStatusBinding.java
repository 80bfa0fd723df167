/*
 * Holds six text views for a payment's status, amount, date, reference, recipient and fee. It
 * keeps a ReceiptDeliveryData in the viewModelPayment field, and setPayment, abstract here, takes
 * data of that same type.
 */
package dk.lorbelio.p2p.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import dk.lorbelio.p2p.feature.online.payment.repository.OnlinePaymentReceiptState;

public abstract class PaymentStatusBinding
  extends ViewDataBinding
{
  public final TextView amountText;
  public final TextView dateText;
  public final TextView feeText;
  public final TextView recipientText;
  public final TextView referenceText;
  public final TextView statusText;
  protected OnlinePaymentReceiptState.ReceiptDeliveryData viewModelPayment;
  
  /**
   * All six arguments are TextViews, so only their position decides the mapping: status, amount,
   * date, reference, recipient, fee.
   */
  protected PaymentStatusBinding(Object paramObject, View paramView, int paramInt, TextView paramTextView1, TextView paramTextView2, TextView paramTextView3, TextView paramTextView4, TextView paramTextView5, TextView paramTextView6)
  {
    super(paramObject, paramView, paramInt);
    this.statusText = paramTextView1;
    this.amountText = paramTextView2;
    this.dateText = paramTextView3;
    this.referenceText = paramTextView4;
    this.recipientText = paramTextView5;
    this.feeText = paramTextView6;
  }
  
  public abstract void setPayment(OnlinePaymentReceiptState.ReceiptDeliveryData paramPaymentDetails);
}
