/*
 * Holds a custom keyboard, a tab row, a ViewPager2 pager, a toast container and a frame from one
 * layout; no model slot is declared.
 */
package dk.lorbelio.p2p.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.galbeto.design.component.toast.actionable.ActionableToastsContainer;

import dk.lorbelio.p2p.widget.keyboard.CustomKeyboardView;

public abstract class CustomKeyboardPagerBinding extends ViewDataBinding {
  public final CustomKeyboardView keyboard;

  /**
   * Tabs and pager are separate views here; nothing in this class links tab selection to pages,
   * for example through TabLayoutMediator.
   */
  public final TabLayout tabs;

  public final ViewPager2 pager;

  public final ActionableToastsContainer toastsContainer;

  public final FrameLayout container;

  protected CustomKeyboardPagerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomKeyboardView keyboard, TabLayout tabs, ViewPager2 pager,
      ActionableToastsContainer toastsContainer, FrameLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.keyboard = keyboard;
    this.tabs = tabs;
    this.pager = pager;
    this.toastsContainer = toastsContainer;
    this.container = container;
  }
}
