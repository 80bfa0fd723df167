/*
 * Abstract binding for an info screen: primary and secondary buttons, title and body texts, a
 * scroll view, a LoadingView and a container. It also holds a RegainAccessInfoViewModel variable.
 * Views are stored once from the constructor, and only the view model field can change afterwards.
 */
package dk.lorbelio.p2p.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import dk.lorbelio.p2p.feature.regainaccess.info.RegainAccessInfoViewModel;
import dk.lorbelio.p2p.widget.progress.LoadingView;

public abstract class RegainAccessInfoBinding extends ViewDataBinding {

  public final Button primaryButton;

  public final Button secondaryButton;

  public final ScrollView scrollView;

  /**
   * Kept as a separate view from the scroll content, so callers can show or hide progress
   * independently of it.
   */
  public final LoadingView loadingView;

  public final ConstraintLayout container;

  public final TextView titleText;

  public final TextView bodyText;

  /**
   * Protected and without a setter here, so only subclasses or classes in this package can supply
   * it.
   */
  protected RegainAccessInfoViewModel viewModel;

  /**
   * The two Buttons and the two TextViews each share a type, so the argument order alone decides
   * which is primary and which is secondary.
   */
  protected RegainAccessInfoBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button primaryButton, Button secondaryButton,
      ScrollView scrollView, LoadingView loadingView, ConstraintLayout container,
      TextView titleText, TextView bodyText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.scrollView = scrollView;
    this.loadingView = loadingView;
    this.container = container;
    this.titleText = titleText;
    this.bodyText = bodyText;
  }

}
