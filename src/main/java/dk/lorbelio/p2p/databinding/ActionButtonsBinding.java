/*
 * Abstract data-binding holder for a screen with a cancel and a confirm button, two icons, a
 * content frame, and a title and subtitle inside a root ConstraintLayout, plus an
 * InvoiceDirectConsentViewModel variable. A generated subclass builds it and assigns each view
 * once through the protected constructor.
 */
package dk.lorbelio.p2p.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import dk.lorbelio.p2p.feature.invoice.ui.direct.InvoiceDirectConsentViewModel;

public abstract class ActionButtonsBinding extends ViewDataBinding {
  public final Button cancelButton;
  
  public final ImageView leftIcon;
  
  public final Button confirmButton;
  
  public final ImageView rightIcon;
  
  public final FrameLayout contentFrame;
  
  public final TextView titleText;
  
  public final TextView subtitleText;
  
  public final ConstraintLayout rootLayout;
  
  protected InvoiceDirectConsentViewModel viewModel;
  
  /**
   * Views are assigned by position: the first Button becomes cancelButton, the first ImageView
   * leftIcon and the first TextView titleText, so callers must pass them in that order.
   */
  protected ActionButtonsBinding(Object paramObject, View paramView, int paramInt, Button paramButton1, Button paramButton2, ImageView paramImageView1, ImageView paramImageView2, FrameLayout paramFrameLayout, TextView paramTextView1, TextView paramTextView2, ConstraintLayout paramConstraintLayout) {
    super(paramObject, paramView, paramInt);
    this.cancelButton = paramButton1;
    this.confirmButton = paramButton2;
    this.leftIcon = paramImageView1;
    this.rightIcon = paramImageView2;
    this.contentFrame = paramFrameLayout;
    this.titleText = paramTextView1;
    this.subtitleText = paramTextView2;
    this.rootLayout = paramConstraintLayout;
  }
}
