/*
 * Holds a WebView, a loading view and a coordinator from one layout, with a slot for an
 * OnlineThreeDSecureViewModel.
 */
package dk.lorbelio.p2p.databinding;

import android.view.View;
import android.webkit.WebView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import dk.lorbelio.p2p.feature.online.payment.threedsecure.OnlineThreeDSecureViewModel;
import dk.lorbelio.p2p.widget.progress.LoadingView;

public abstract class ThreeDSecureWebBinding extends ViewDataBinding {
  public final LoadingView loadingView;

  public final CoordinatorLayout coordinator;

  /**
   * Exposed as a public field with nothing configured here, so WebView settings and the page to
   * load are left to the caller.
   */
  public final WebView webView;

  protected OnlineThreeDSecureViewModel mViewModel;

  protected ThreeDSecureWebBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LoadingView loadingView, CoordinatorLayout coordinator, WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loadingView = loadingView;
    this.coordinator = coordinator;
    this.webView = webView;
  }
}
