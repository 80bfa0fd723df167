/*
 * Holds the views of one layout bound to an AccountViewModel: a custom keyboard, a bank account
 * edit field, a toolbar, a title, a loading view and a nested button panel binding, inside scroll,
 * constraint and coordinator layouts.
 */
package dk.lorbelio.p2p.databinding;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import com.galbeto.design.component.paymentsource.BankAccountEditText;

import dk.lorbelio.p2p.feature.settings.account.AccountViewModel;
import dk.lorbelio.p2p.widget.keyboard.CustomKeyboardView;
import dk.lorbelio.p2p.widget.progress.LoadingView;

public abstract class SettingsAccountBinding extends ViewDataBinding {
  /**
   * A separate view from accountEdit; nothing in this class connects the keyboard to the field.
   */
  public final CustomKeyboardView keyboard;

  public final ScrollView scrollView;

  public final LoadingView loadingView;

  public final ConstraintLayout container;

  public final Toolbar toolbar;

  public final TextView titleText;

  public final CoordinatorLayout coordinator;

  /**
   * A nested DrawableTextBinding rather than a view, so the panel's inner views are reached
   * through its fields.
   */
  public final DrawableTextBinding buttonPanel;

  public final BankAccountEditText accountEdit;

  protected AccountViewModel mViewModel;

  protected SettingsAccountBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomKeyboardView keyboard, ScrollView scrollView, LoadingView loadingView,
      ConstraintLayout container, Toolbar toolbar, TextView titleText, CoordinatorLayout coordinator,
      DrawableTextBinding buttonPanel, BankAccountEditText accountEdit) {
    // The first three arguments go unchanged to ViewDataBinding; the nine references that follow
    // are stored in declaration order.
    super(_bindingComponent, _root, _localFieldCount);
    this.keyboard = keyboard;
    this.scrollView = scrollView;
    this.loadingView = loadingView;
    this.container = container;
    this.toolbar = toolbar;
    this.titleText = titleText;
    this.coordinator = coordinator;
    this.buttonPanel = buttonPanel;
    this.accountEdit = accountEdit;
  }
}
