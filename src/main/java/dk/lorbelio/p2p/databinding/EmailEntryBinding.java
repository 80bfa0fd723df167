/*
 * Keeps typed handles to an email entry screen: a continue button, an email field of a custom text
 * type, a loading view, a scroll view, the constraint container, and title and subtitle texts. The
 * constructor passes the binding component, root and local field count up to ViewDataBinding
 * before storing each view in its final field.
 */
package dk.lorbelio.p2p.databinding;

import androidx.databinding.ViewDataBinding;

public abstract class EmailEntryBinding extends ViewDataBinding {

  public final android.widget.Button continueButton;
  public final android.widget.ScrollView scrollView;
  public final dk.lorbelio.p2p.widget.textview.EditTextStandard emailField;
  public final dk.lorbelio.p2p.widget.progress.LoadingView loadingView;
  public final androidx.constraintlayout.widget.ConstraintLayout container;
  public final android.widget.TextView titleText;
  public final android.widget.TextView subtitleText;
  /**
   * Protected, so subclasses reach the view model directly; nothing in this class assigns it.
   */
  protected dk.lorbelio.p2p.feature.onboarding.email.OnboardingEmailViewModel mViewModel;

  protected EmailEntryBinding(Object _bindingComponent, android.view.View _root,
      int _localFieldCount, android.widget.Button continueButton,
      android.widget.ScrollView scrollView, dk.lorbelio.p2p.widget.textview.EditTextStandard emailField,
      dk.lorbelio.p2p.widget.progress.LoadingView loadingView,
      androidx.constraintlayout.widget.ConstraintLayout container,
      android.widget.TextView titleText, android.widget.TextView subtitleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.continueButton = continueButton;
    this.scrollView = scrollView;
    this.emailField = emailField;
    this.loadingView = loadingView;
    this.container = container;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

}
