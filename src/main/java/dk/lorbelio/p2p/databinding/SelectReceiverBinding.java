/*
 * Binds a receiver selection screen, exposing three text views and a bindable
 * ReceiveMoneyGiftSelectReceiverViewModel that backs them.
 */
package dk.lorbelio.p2p.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import dk.lorbelio.p2p.feature.gifts.money.receive.selectreceiver.ReceiveMoneyGiftSelectReceiverViewModel;

public abstract class SelectReceiverBinding extends ViewDataBinding {
  @NonNull
  public final TextView secondTextView;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView thirdTextView;

  @Bindable
  protected ReceiveMoneyGiftSelectReceiverViewModel viewModel;

  /**
   * The three TextView parameters share a type, so they must be passed in the order declared here
   * to reach the matching fields.
   */
  protected SelectReceiverBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView secondTextView, TextView textView, TextView thirdTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.secondTextView = secondTextView;
    this.textView = textView;
    this.thirdTextView = thirdTextView;
  }
}
