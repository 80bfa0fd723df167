/*
 * Keeps final references to an email settings form's save button, email input, title and
 * description texts and scroll view, plus a protected view-model field. The references are set
 * once in the constructor, after ViewDataBinding is initialised.
 */
package dk.lorbelio.p2p.databinding;

import androidx.databinding.ViewDataBinding;

public abstract class EmailSettingsBinding extends ViewDataBinding {

  public final android.widget.Button saveButton;
  public final android.widget.EditText emailField;
  public final android.widget.TextView titleText;
  public final android.widget.TextView descriptionText;
  public final android.widget.ScrollView scrollView;
  protected dk.lorbelio.p2p.feature.settings.email.ui.SettingsEmailViewModel mViewModel;

  /**
   * The two TextViews are told apart only by parameter position, with title first and description
   * second.
   */
  protected EmailSettingsBinding(Object _bindingComponent, android.view.View _root,
      int _localFieldCount, android.widget.Button saveButton, android.widget.EditText emailField,
      android.widget.TextView titleText, android.widget.TextView descriptionText,
      android.widget.ScrollView scrollView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.saveButton = saveButton;
    this.emailField = emailField;
    this.titleText = titleText;
    this.descriptionText = descriptionText;
    this.scrollView = scrollView;
  }

}
