package dk.lorbelio.p2p.databinding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ViewGiftsMarketplaceActionButtonsBinding extends ViewDataBinding {

  @NonNull
  public final Button confirmButton;
  @NonNull
  public final Button cancelButton;

  /**
   * Both parameters are Buttons. Passing them in swapped order compiles, but confirm and cancel
   * trade places.
   */
  protected ViewGiftsMarketplaceActionButtonsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button confirmButton, Button cancelButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.confirmButton = confirmButton;
    this.cancelButton = cancelButton;
  }
}
