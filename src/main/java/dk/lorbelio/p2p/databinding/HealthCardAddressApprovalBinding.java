/*
 * Holds the views of one layout bound to an AddressApprovalNameViewModel: a confirm button, a
 * standard edit text, a Group, an icon, title and message texts, two labels and a footer, inside a
 * container and a FadingBottomEdgeScrollView.
 */
package dk.lorbelio.p2p.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;

import dk.lorbelio.p2p.feature.identification.fullid.healthcard.addressapproval.name.AddressApprovalNameViewModel;
import dk.lorbelio.p2p.widget.scroll.FadingBottomEdgeScrollView;
import dk.lorbelio.p2p.widget.textview.EditTextStandard;

public abstract class HealthCardAddressApprovalBinding extends ViewDataBinding {
  public final Button confirmButton;

  public final EditTextStandard editText;

  /**
   * A Group, so the views it references in the layout share one visibility switch.
   */
  public final Group group;

  public final ImageView iconView;

  public final ConstraintLayout container;

  public final TextView titleText;

  public final TextView messageText;

  public final TextView firstLabel;

  public final TextView secondLabel;

  public final TextView footerText;

  public final FadingBottomEdgeScrollView scrollView;

  /**
   * Nothing in this class writes or reads the model slot.
   */
  protected AddressApprovalNameViewModel mViewModel;

  protected HealthCardAddressApprovalBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button confirmButton, EditTextStandard editText, Group group,
      ImageView iconView, ConstraintLayout container, TextView titleText, TextView messageText,
      TextView firstLabel, TextView secondLabel, TextView footerText,
      FadingBottomEdgeScrollView scrollView) {
    // The first three arguments go unchanged to ViewDataBinding; the other eleven are stored in
    // the order given.
    super(_bindingComponent, _root, _localFieldCount);
    this.confirmButton = confirmButton;
    this.editText = editText;
    this.group = group;
    this.iconView = iconView;
    this.container = container;
    this.titleText = titleText;
    this.messageText = messageText;
    this.firstLabel = firstLabel;
    this.secondLabel = secondLabel;
    this.footerText = footerText;
    this.scrollView = scrollView;
  }
}
