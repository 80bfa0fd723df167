package dk.lorbelio.p2p.databinding;

import androidx.databinding.ViewDataBinding;

/**
 * Holds the views of an input screen that has a custom keyboard, next to a protected view-model
 * field. These are an input field with a clear icon, the CustomKeyboardView, a keyboard container
 * frame layout, a save button, a loading view, a scroll view, and title, description and error
 * texts. The constructor hands the base values to ViewDataBinding and assigns each view once.
 */
public abstract class LoyaltyKeyboardBinding extends ViewDataBinding {

  public final android.widget.Button saveButton;
  public final android.widget.EditText inputField;
  public final android.widget.ImageView clearIcon;
  public final dk.lorbelio.p2p.widget.keyboard.CustomKeyboardView keyboard;
  public final dk.lorbelio.p2p.widget.progress.LoadingView loadingView;
  public final android.widget.ScrollView scrollView;
  public final android.widget.TextView titleText;
  public final android.widget.TextView descriptionText;
  public final android.widget.TextView errorText;
  public final android.widget.FrameLayout keyboardContainer;
  protected dk.lorbelio.p2p.feature.loyalty.LoyaltyMembershipDetailViewModel mViewModel;

  /**
   * keyboard and keyboardContainer differ in type, so they cannot be mixed up silently. The three
   * TextViews, however, are matched only by position: title, then description, then error.
   */
  protected LoyaltyKeyboardBinding(Object _bindingComponent, android.view.View _root,
      int _localFieldCount, android.widget.Button saveButton,
      android.widget.EditText inputField, android.widget.ImageView clearIcon,
      dk.lorbelio.p2p.widget.keyboard.CustomKeyboardView keyboard,
      dk.lorbelio.p2p.widget.progress.LoadingView loadingView,
      android.widget.ScrollView scrollView, android.widget.TextView titleText,
      android.widget.TextView descriptionText, android.widget.TextView errorText,
      android.widget.FrameLayout keyboardContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.saveButton = saveButton;
    this.inputField = inputField;
    this.clearIcon = clearIcon;
    this.keyboard = keyboard;
    this.loadingView = loadingView;
    this.scrollView = scrollView;
    this.titleText = titleText;
    this.descriptionText = descriptionText;
    this.errorText = errorText;
    this.keyboardContainer = keyboardContainer;
  }

}
