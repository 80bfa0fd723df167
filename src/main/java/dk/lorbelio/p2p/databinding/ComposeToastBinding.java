/*
 * Holds a ComposeView, the view that hosts Jetpack Compose content, together with a toast
 * container, both taken from one layout.
 */
package dk.lorbelio.p2p.databinding;

import android.view.View;

import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.ViewDataBinding;

import com.galbeto.design.component.toast.actionable.ActionableToastsContainer;

public abstract class ComposeToastBinding extends ViewDataBinding {
  public final ComposeView composeView;

  public final ActionableToastsContainer toastsContainer;

  protected ComposeToastBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ComposeView composeView, ActionableToastsContainer toastsContainer) {
    // The first three arguments go unchanged to ViewDataBinding; the two views are stored as
    // given.
    super(_bindingComponent, _root, _localFieldCount);
    this.composeView = composeView;
    this.toastsContainer = toastsContainer;
  }
}
