/*
 * Abstract binding for a request receipt row with an image, a text and a plain view, plus slots
 * for the title, status, parties, reference, message, sender account, flags and click listener. A
 * subclass fills these slots; no setters are declared here.
 */
package dk.lorbelio.p2p.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import dk.lorbelio.p2p.feature.receipt.model.TransactionDetails;
import dk.lorbelio.p2p.feature.request.service.model.RequestReceiptStatus;

public abstract class RequestReceiptBinding extends ViewDataBinding {
  public final ImageView imageView;

  public final TextView textView;

  public final View view1;

  protected String title;

  protected RequestReceiptStatus status;

  protected String sender;

  protected String receiver;

  protected String reference;

  /**
   * Both flags start false until a subclass sets them.
   */
  protected boolean isCompleted;

  protected boolean isEditable;

  protected String message;

  /**
   * A nested type of TransactionDetails; it stays null until it is assigned.
   */
  protected TransactionDetails.SenderAccount senderAccount;

  /**
   * Null until a subclass assigns it, so nothing handles clicks before then.
   */
  protected View.OnClickListener clickListener;

  protected RequestReceiptBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageView, TextView textView, View view1) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.textView = textView;
    this.view1 = view1;
  }
}
