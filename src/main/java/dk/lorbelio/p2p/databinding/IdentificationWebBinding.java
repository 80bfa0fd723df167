/*
 * Wraps the views of an identity web screen: a constraint layout, a plain background view and a
 * WebView. A protected slot holds the provider view model. The constructor forwards the shared
 * arguments to ViewDataBinding and then keeps each view.
 */
package dk.lorbelio.p2p.databinding;

import android.view.View;
import android.webkit.WebView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import dk.lorbelio.p2p.feature.identification.provider.IdentityProviderViewModel;

public abstract class IdentificationWebBinding extends ViewDataBinding {
   public final ConstraintLayout constraintLayout;

   /**
    * This field is typed as a plain View, so callers get no widget-specific methods on it without
    * casting.
    */
   public final View backgroundView;

   public final WebView webView;

   protected IdentityProviderViewModel viewModel;

   protected IdentificationWebBinding(Object _bindingComponent, View _root, int _localFieldCount,
       ConstraintLayout constraintLayout, View backgroundView, WebView webView) {
      super(_bindingComponent, _root, _localFieldCount);
      this.constraintLayout = constraintLayout;
      this.backgroundView = backgroundView;
      this.webView = webView;
   }
}
