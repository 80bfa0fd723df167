/*
 * Abstract binding for a terms screen: a button, a LoadingView, a ConstraintLayout and an
 * ObservableWebView, plus an OnboardingTermsViewModel variable.
 */
package dk.lorbelio.p2p.databinding;

import android.view.View;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import dk.lorbelio.p2p.feature.onboarding.terms.OnboardingTermsViewModel;
import dk.lorbelio.p2p.widget.ObservableWebView;
import dk.lorbelio.p2p.widget.progress.LoadingView;

public abstract class TermsBinding extends ViewDataBinding {

  public final Button button;

  public final LoadingView loadingView;

  /**
   * This root field is the ConstraintLayout passed to the constructor; it is separate from the
   * _root View given to the base class.
   */
  public final ConstraintLayout root;

  public final ObservableWebView webView;

  /**
   * No setter is declared here; the value is null until a subclass or a same-package class assigns
   * it.
   */
  protected OnboardingTermsViewModel viewModel;

  protected TermsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button button, LoadingView loadingView, ConstraintLayout root,
      ObservableWebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
    this.loadingView = loadingView;
    this.root = root;
    this.webView = webView;
  }

}
